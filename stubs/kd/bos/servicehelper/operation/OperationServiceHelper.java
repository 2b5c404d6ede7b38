// Host platform stand-in.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.*;
import kd.bos.entity.operate.result.*;
import kd.hr.hbp.business.servicehelper.*;

public class OperationServiceHelper {
	/**
	 * Every operation key deletes here, unlike the platform, which runs the named operation.
	 */
	public static OperationResult executeOperate(String operationKey, String entity, Object[] ids, OperateOption option) {
		HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
		OperationResult result = new OperationResult();
		for (Object id : ids) {
			if (helper.deleteOne(id)) {
				result.getSuccessPkIds().add(id);
			} else {
				result.getAllErrorInfo().put(id, "数据不存在或已被删除。");
			}
		}
		return result;
	}
}
