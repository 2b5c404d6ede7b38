/*
 * A confirmation dialog for bulk deletion of team member bills. Clicking OK reads the "ids"
 * parameter, closing the dialog at once when it is missing or empty. It then re-queries those
 * bills, runs batch delete validation, and runs the "delete" operation on the bills that passed.
 * It writes an app log entry per deleted bill and opens a result page listing successes and
 * failures. When that result page, action "ptmm_listresult", closes, this dialog closes too.
 */
package kd.hr.ptmm.formplugin.web.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.Button;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.hr.ptmm.business.domain.repository.TeamMemberBillRepository;
import kd.hr.ptmm.business.domain.service.ITeamMemBillValidateService;
import kd.hr.ptmm.business.domain.validator.DyObjValidateContext;
import kd.hr.ptmm.business.domain.validator.ValidateProducer;
import kd.hr.ptmm.common.util.AppLogUtils;
import kd.hr.ptmm.formplugin.web.common.PtmmShowPageUtil;

public class MulDeleteConfirmPlugin extends HRDataBaseEdit implements MulConfirmPluginCommon {

	private static final String BTN_OK = "btnok";

	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);

		// Only the OK button gets this plugin as its click listener, so click needs no check of
		// which control fired.
		Button button = this.getControl(BTN_OK);
		button.addClickListener(this);
	}

	@Override
	public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
		super.closedCallBack(closedCallBackEvent);
		// 结果列表弹框关闭后关闭当前页面
		if (closedCallBackEvent.getActionId().equals("ptmm_listresult")) {
			getView().close();
		}
	}

	@Override
	public void click(EventObject evt) {
		// The ids are expected as a JSONArray, and the cast fails for any other type.
		JSONArray ids = (JSONArray)this.getView().getFormShowParameter().getCustomParam("ids");
		if (Objects.isNull(ids) || ids.size() == 0) {
			this.getView().close();
			return;
		}


		this.deleteAdjustBill(ids);
	}


	/**
	 * Deletion has two stages: validation first, then the delete operation. A bill that passed
	 * validation but is not among the operation's success pk ids is moved to the fail list.
	 */
	private void deleteAdjustBill(JSONArray ids) {
		List<DynamicObject> firSuccessList = new ArrayList<>();
		List<Long> firSuccessIds = new ArrayList<>();
		List<DynamicObject> successList = new ArrayList<>();
		List<DynamicObject> failList = new ArrayList<>();
		Map<String, String> failId2ErrorMsg = Maps.newHashMapWithExpectedSize(4);

		QFilter qFilter = new QFilter("id", "in", ids);
		String queryProperties = String.join(",", Lists.newArrayList("id", "billno", "adjuststatus", "projectteam", "adjustnum",
				"adjustnumadd", "adjustnumadj", "adjustnumend", "adjustnumquit"));
		DynamicObject[] reQueryDataList = TeamMemberBillRepository.getInstance().query(queryProperties, new QFilter[]{qFilter});
		// The app id comes from the parent view. It is passed both to validation and to the
		// operation as the "currbizappid" variable.
		String curAppId = this.getView().getParentView().getFormShowParameter().getAppId();
		List<DyObjValidateContext> dyObjValidateContexts = ITeamMemBillValidateService.getInstance().batchDeleteValidate(Arrays.asList(reQueryDataList),
				ValidateProducer.init(Arrays.asList(reQueryDataList)), curAppId);

		// The lists passed here are the ones read afterwards: firSuccessIds drives the delete, and
		// firSuccessList is split by the operation's outcome.
		this.buildValidateResult(firSuccessList, firSuccessIds, failList, failId2ErrorMsg, dyObjValidateContexts);

		Object[] idArray = firSuccessIds.toArray();
		OperateOption option = OperateOption.create();
		option.setVariableValue("currbizappid", curAppId);
		OperationResult opResult = OperationServiceHelper.executeOperate("delete", "ptmm_teammemberbill", idArray, option);
		log.info("MulDeleteConfirmPlugin deleteAdjustBill opResult: {}", JSONObject.toJSONString(opResult));
		List<Object> successPkIds = opResult.getSuccessPkIds();
		for (DynamicObject firSuccess : firSuccessList) {
			if (successPkIds.contains(firSuccess.getLong("id"))) {
				successList.add(firSuccess);
			} else {
				failList.add(firSuccess);
			}
		}

		// Operation-level failures are handled with the same message map that the result page
		// later receives.
		this.handleFailedOpMsg(failId2ErrorMsg, opResult);

		for (DynamicObject success : successList) {
			String opName = ResManager.loadKDString("删除", "MulDeleteConfirmPlugin_0", "hr-ptmm-formplugin");
			MultiLangEnumBridge opDesc = new MultiLangEnumBridge("编号%s，删除成功", "MulDeleteConfirmPlugin_1", "hr-ptmm-formplugin");
			// Each successful bill gets one app log entry, with its billno substituted into the
			// "%s" of the message.
			AppLogUtils.record("ptmm_teammemberbill", "delete", opName, opDesc,new String[]{success.getString("billno")});
		}

		HashMap<String, List<DynamicObject>> operationResult = Maps.newHashMapWithExpectedSize(4);
		operationResult.put("success", successList);
		operationResult.put("fail", failList);

		String secondConfirmExportName = (String)getView().getFormShowParameter().getCustomParam("secondconfirm_exporttitle");
		// The result page receives both lists, their counts, the error messages and the export
		// title passed in as "secondconfirm_exporttitle".
		PtmmShowPageUtil.showAdjustBillSecondConfirmForDelete(this, operationResult, successList.size(), failList.size(),secondConfirmExportName, "hr-ptmm-formplugin", failId2ErrorMsg);
	}


}
