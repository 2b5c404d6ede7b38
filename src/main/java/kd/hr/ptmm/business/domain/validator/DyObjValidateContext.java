/*
 * Pairs one data entity with the error messages gathered for it. An empty list means the entity
 * passed, which is how buildValidateResult sorts it.
 */
package kd.hr.ptmm.business.domain.validator;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;

public class DyObjValidateContext {

	private final DynamicObject dataEntity;

	private final List<String> errorMsgs = new ArrayList<>();

	public DyObjValidateContext(DynamicObject dataEntity) { this.dataEntity = dataEntity; }

	public DynamicObject getDataEntity() { return dataEntity; }

	/**
	 * Returns the live list, so what a caller adds here shows up in later reads.
	 */
	public List<String> getErrorMsgs() { return errorMsgs; }

	public void addErrorMsg(String errorMsg) { errorMsgs.add(errorMsg); }
}
