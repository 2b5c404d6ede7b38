// Host platform stand-in.
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.*;

public class DynamicObjectType extends LinkedHashMap<String, DynamicProperty> {
	public DynamicProperty getProperty(String name) { return get(name); }
	public Collection<DynamicProperty> getProperties() { return values(); }
	public void addProperty(DynamicProperty property) { put(property.getName(), property); }
}
