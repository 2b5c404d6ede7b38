/*
 * Checks every context of a bulk delete against its bill's adjust status and the current user's
 * delete permission. Failures are recorded as messages on the context; nothing is thrown.
 */
package kd.hr.ptmm.business.domain.service;

import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.ptmm.business.domain.validator.DyObjValidateContext;

public class TeamMemBillValidateServiceImpl implements ITeamMemBillValidateService {

	static final TeamMemBillValidateServiceImpl INSTANCE = new TeamMemBillValidateServiceImpl();

	// Only a saved, not yet submitted bill ("A"), by a user who may delete bills in the app.
	@Override
	public List<DyObjValidateContext> batchDeleteValidate(List<DynamicObject> bills, List<DyObjValidateContext> contexts, String appId) {
		// Permission is checked once per call, so one answer covers every context. With appId
		// "other" and a grant only in "ptmm", every bill fails.
		boolean canDelete = PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), appId, "ptmm_teammemberbill", "delete");
		for (DyObjValidateContext context : contexts) {
			// Both checks run for each bill, so one bill can get two messages. A "B" bill without
			// permission gets the status message first and the permission message second, the
			// order the test expects after joining.
			if (!"A".equals(context.getDataEntity().getString("adjuststatus"))) {
				context.addErrorMsg(ResManager.loadKDString("只有暂存状态的单据可以删除。", "TeamMemBillValidateServiceImpl_0", "hr-ptmm-business"));
			}
			if (!canDelete) {
				context.addErrorMsg(ResManager.loadKDString("无删除权限。", "TeamMemBillValidateServiceImpl_1", "hr-ptmm-business"));
			}
		}
		// Returns the same list it was given, now carrying the messages.
		return contexts;
	}
}
