// Host platform stand-in.
package kd.bos.orm.query;

import java.util.*;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
	private Predicate<DynamicObject> test;

	public QFilter(String property, String compare, Object value) {
		// Any compare other than in acts as equals here, unlike the platform's operators such as
		// >.
		test = obj -> "in".equals(compare) ? ((Collection<?>) value).stream().anyMatch(v -> Objects.equals(key(obj.get(property)), key(v)))
				: Objects.equals(key(obj.get(property)), key(value));
	}

	public QFilter and(QFilter filter) {
		test = test.and(filter.test);
		return this;
	}

	public boolean match(DynamicObject obj) { return test.test(obj); }

	// Base data compares by its id, a boolean as "1"/"0", a number by its value.
	private static Object key(Object value) {
		if (value instanceof DynamicObject) {
			return key(((DynamicObject) value).get("id"));
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		}
		return value instanceof Number ? ((Number) value).longValue() : value;
	}
}
