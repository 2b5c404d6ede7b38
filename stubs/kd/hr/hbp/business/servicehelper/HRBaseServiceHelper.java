// Host platform stand-in.
package kd.hr.hbp.business.servicehelper;

import java.util.*;
import java.util.stream.*;
import kd.bos.dataentity.entity.*;
import kd.bos.orm.query.*;

public class HRBaseServiceHelper {
	private static final Map<String, Map<Long, DynamicObject>> TABLES = new HashMap<>();
	private static long lastId;
	private final String entity;

	public HRBaseServiceHelper(String entity) { this.entity = entity; }
	private Map<Long, DynamicObject> table() { return TABLES.computeIfAbsent(entity, key -> new LinkedHashMap<>()); }
	public synchronized void saveOne(DynamicObject obj) {
		if (obj.getLong("id") == 0) {
			obj.set("id", ++lastId);
		}
		table().put(obj.getLong("id"), obj);
	}

	public DynamicObject[] query(String select, QFilter[] filters) { return query(select, filters, null); }

	/**
	 * Select is ignored and whole stored objects come back, where the platform loads only the
	 * listed fields.
	 */
	public DynamicObject[] query(String select, QFilter[] filters, String orderBy) {
		Stream<DynamicObject> rows = table().values().stream()
				.filter(obj -> Arrays.stream(filters).allMatch(filter -> filter == null || filter.match(obj)));
		if (orderBy != null) {
			// Only the first field sorts here.
			String field = orderBy.split(" ")[0];
			Comparator<DynamicObject> order = (a, b) -> ((Comparable<Object>) a.get(field)).compareTo(b.get(field));
			rows = rows.sorted(orderBy.endsWith(" desc") ? order.reversed() : order);
		}
		return rows.toArray(DynamicObject[]::new);
	}

	public boolean deleteOne(Object id) { return table().remove(((Number) id).longValue()) != null; }
}
