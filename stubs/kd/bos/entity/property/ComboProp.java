// Host platform stand-in.
package kd.bos.entity.property;

import java.util.*;
import kd.bos.dataentity.metadata.dynamicobject.*;

public class ComboProp extends DynamicProperty {
	private final Map<String, String> items;

	public ComboProp(String name, Map<String, String> items) {
		super(name);
		this.items = items;
	}

	public String getItemByName(String value) { return items.get(value); }
}
