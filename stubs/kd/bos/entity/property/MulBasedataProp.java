// Host platform stand-in.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.*;

public class MulBasedataProp extends DynamicProperty {
	public MulBasedataProp(String name) { super(name); }
}
