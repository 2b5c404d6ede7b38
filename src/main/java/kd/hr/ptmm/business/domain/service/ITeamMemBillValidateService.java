/*
 * Contract for validating a bulk bill delete. getInstance returns the single
 * TeamMemBillValidateServiceImpl, and batchDeleteValidate returns the contexts with any error
 * messages added.
 */
package kd.hr.ptmm.business.domain.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.ptmm.business.domain.validator.DyObjValidateContext;

public interface ITeamMemBillValidateService {

	static ITeamMemBillValidateService getInstance() { return TeamMemBillValidateServiceImpl.INSTANCE; }

	List<DyObjValidateContext> batchDeleteValidate(List<DynamicObject> bills, List<DyObjValidateContext> contexts, String appId);
}
