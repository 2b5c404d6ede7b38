// Host platform stand-in.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.*;

public class DateTimeProp extends DynamicProperty {
	public DateTimeProp(String name) { super(name); }
}
