// Host platform stand-in.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.*;

public class DynamicProperty implements IDataEntityProperty {
	private final String name;

	public DynamicProperty(String name) { this.name = name; }
	@Override
	public String getName() { return name; }
}
