// Host platform stand-in.
package kd.bos.dataentity.entity;

import java.util.*;
import kd.bos.dataentity.metadata.dynamicobject.*;

public class DynamicObject {
	private final DynamicObjectType type;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public DynamicObject(DynamicObjectType type) { this.type = type; }
	public DynamicObjectType getDynamicObjectType() { return type; }
	// "a.b" is b of the object in a.
	public Object get(String name) {
		int dot = name.indexOf('.');
		if (dot < 0) {
			return values.get(name);
		}
		DynamicObject ref = getDynamicObject(name.substring(0, dot));
		return ref == null ? null : ref.get(name.substring(dot + 1));
	}

	public void set(String name, Object value) { values.put(name, value); }
	public String getString(String name) { return Objects.toString(get(name), null); }

	public long getLong(String name) {
		Object value = get(name);
		return value == null ? 0L : ((Number) value).longValue();
	}

	public boolean getBoolean(String name) { return Boolean.TRUE.equals(get(name)); }
	public Date getDate(String name) { return (Date) get(name); }
	public DynamicObject getDynamicObject(String name) { return (DynamicObject) get(name); }
	@Override
	public String toString() { return values.toString(); }
}
