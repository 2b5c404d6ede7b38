/*
 * Shared steps for bulk confirm plugins. One sorts validated contexts into success and fail lists,
 * and the other copies a platform operation's error info into the same id-to-message map. Both
 * fill the caller's collections in place.
 */
package kd.hr.ptmm.formplugin.web.template;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.hr.ptmm.business.domain.validator.DyObjValidateContext;

import org.slf4j.*;

public interface MulConfirmPluginCommon {

	Logger log = LoggerFactory.getLogger(MulConfirmPluginCommon.class);

	default void buildValidateResult(List<DynamicObject> successList, List<Long> successIds, List<DynamicObject> failList,
			Map<String, String> failId2ErrorMsg, List<DyObjValidateContext> contexts) {
		for (DyObjValidateContext context : contexts) {
			DynamicObject bill = context.getDataEntity();
			// A context with no messages is a success. A failed bill's messages are joined with no
			// separator, so messages "a" and "b" give "ab".
			if (context.getErrorMsgs().isEmpty()) {
				successList.add(bill);
				successIds.add(bill.getLong("id"));
			} else {
				failList.add(bill);
				failId2ErrorMsg.put(String.valueOf(bill.getLong("id")), String.join("", context.getErrorMsgs()));
			}
		}
	}

	default void handleFailedOpMsg(Map<String, String> failId2ErrorMsg, OperationResult opResult) {
		// Keys go through String.valueOf so they match the string ids written by
		// buildValidateResult. An operation error for a bill already in the map replaces its
		// message.
		opResult.getAllErrorInfo().forEach((pkValue, message) -> failId2ErrorMsg.put(String.valueOf(pkValue), message));
	}
}
