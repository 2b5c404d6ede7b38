// Host platform stand-in.
package kd.bos.entity.datamodel;

import java.util.*;

public class TableValueSetter extends LinkedHashMap<String, List<Object>> {
	public void addField(String name, Object value) { computeIfAbsent(name, key -> new ArrayList<>()).add(value); }
}
