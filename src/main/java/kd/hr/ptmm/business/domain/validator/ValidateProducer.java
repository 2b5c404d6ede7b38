/*
 * Wraps each entity in a new context with no errors, keeping the order; an empty list gives an
 * empty list.
 */
package kd.hr.ptmm.business.domain.validator;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;

public class ValidateProducer {

	public static List<DyObjValidateContext> init(List<DynamicObject> dataEntities) {
		return dataEntities.stream().map(DyObjValidateContext::new).collect(Collectors.toList());
	}
}
