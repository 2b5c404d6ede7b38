// Host platform stand-in.
package kd.bos.entity.datamodel;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.*;
import kd.bos.entity.datamodel.events.*;
import kd.bos.form.IFormView;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.plugin.AbstractFormPlugin;

public class AbstractFormDataModel {
	private final DynamicObject dataEntity;
	private final Map<String, List<DynamicObject>> entries = new HashMap<>();
	private final IFormView view;
	private final AbstractFormPlugin plugin;

	public AbstractFormDataModel(DynamicObjectType type, IFormView view, AbstractFormPlugin plugin) {
		this.dataEntity = new DynamicObject(type);
		this.view = view;
		this.plugin = plugin;
	}

	public DynamicObjectType getDataEntityType() { return dataEntity.getDynamicObjectType(); }
	// Only setValue, as the user's edit, tells the plugin of a change.
	public void beginInit() {}
	public void endInit() {}
	/**
	 * Calls propertyChanged even between beginInit and endInit, which do nothing here, unlike the
	 * platform, where values set during init raise no change event.
	 */
	public void setValue(String name, Object value) {
		dataEntity.set(name, value);
		plugin.propertyChanged(new PropertyChangedArgs(getDataEntityType().getProperty(name), new ChangeData(value)));
	}

	public List<DynamicObject> getEntryEntity(String key) { return entries.computeIfAbsent(key, k -> new ArrayList<>()); }
	// The cards go with their rows.
	public void deleteEntryData(String key) {
		getEntryEntity(key).clear();
		if (view.getControl(key) instanceof CardEntry) {
			view.<CardEntry>getControl(key).clear();
		}
	}

	public void batchCreateNewEntryRow(String key, TableValueSetter setter) {
		DynamicObjectType rowType = ((DynamicCollectionProperty) getDataEntityType().getProperty(key)).getDynamicCollectionItemPropertyType();
		int count = setter.values().stream().mapToInt(List::size).max().orElse(0);
		for (int i = 0; i < count; i++) {
			int index = i;
			DynamicObject row = new DynamicObject(rowType);
			setter.forEach((field, values) -> row.set(field, values.get(index)));
			getEntryEntity(key).add(row);
		}
	}
}
