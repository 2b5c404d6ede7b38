/*
 * Opens the list result form after a bulk delete. It passes the success and fail bill lists, their
 * counts, a summary, the export title and per-bill error messages as custom parameters. The caller
 * is called back when the form closes.
 */
package kd.hr.ptmm.formplugin.web.common;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.*;
import kd.bos.form.plugin.AbstractFormPlugin;

public class PtmmShowPageUtil {

	public static void showAdjustBillSecondConfirmForDelete(AbstractFormPlugin plugin, Map<String, List<DynamicObject>> operationResult,
			int successCount, int failCount, String exportTitle, String resProject, Map<String, String> failId2ErrorMsg) {
		FormShowParameter parameter = new FormShowParameter();
		parameter.setFormId("ptmm_listresult");
		// operationResult is read under the keys "success" and "fail"; a key that is absent gives
		// a null parameter.
		parameter.setCustomParam("success", operationResult.get("success"));
		parameter.setCustomParam("fail", operationResult.get("fail"));
		parameter.setCustomParam("successcount", successCount);
		parameter.setCustomParam("failcount", failCount);
		String summary = ResManager.loadKDString("删除成功%s条，失败%s条。", "PtmmShowPageUtil_0", resProject);
		// The two %s are filled in order, successes first; with 2 and 1 the summary reports 2
		// deleted and 1 failed.
		parameter.setCustomParam("summary", String.format(summary, successCount, failCount));
		parameter.setCustomParam("exporttitle", exportTitle);
		parameter.setCustomParam("failmsg", failId2ErrorMsg);
		// When the result form closes, the action id ptmm_listresult comes back to the same
		// plugin's closedCallBack. The test expects any other action id to leave the dialog open.
		parameter.setCloseCallBack(new CloseCallBack(plugin, "ptmm_listresult"));
		// Shown from the plugin's own view, which becomes the result form's parent page.
		plugin.getView().showForm(parameter);
	}
}
