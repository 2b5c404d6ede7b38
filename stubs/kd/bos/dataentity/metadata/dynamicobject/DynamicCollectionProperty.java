// Host platform stand-in.
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicCollectionProperty extends DynamicProperty {
	private final DynamicObjectType itemType;

	public DynamicCollectionProperty(String name, DynamicObjectType itemType) {
		super(name);
		this.itemType = itemType;
	}

	public DynamicObjectType getDynamicCollectionItemPropertyType() { return itemType; }
}
