// Host platform stand-in.
package kd.bos.entity;

import com.alibaba.fastjson.*;
import com.alibaba.fastjson.parser.Feature;

import java.util.*;

import kd.bos.dataentity.metadata.dynamicobject.*;
import kd.bos.entity.property.*;

public class EntityMetadataCache {
	/**
	 * Reads the metadata once, when the class loads, from a bundled metadata.json resource, not
	 * from the platform's form metadata.
	 */
	private static final JSONObject METADATA = JSON.parseObject(new Scanner(EntityMetadataCache.class.getResourceAsStream("/metadata.json"), "UTF-8")
			.useDelimiter("\\A").next(), Feature.OrderedField);
	private static final Map<String, DynamicObjectType> TYPES = new HashMap<>();

	// An undeclared form has no fields.
	public static synchronized DynamicObjectType getDataEntityType(String number) {
		return TYPES.computeIfAbsent(number, key -> build(METADATA.getJSONObject("entities").getJSONObject(key)));
	}
	public static JSONObject getControls(String formId) {
		JSONObject controls = METADATA.getJSONObject("controls").getJSONObject(formId);
		return controls == null ? new JSONObject() : controls;
	}

	private static DynamicObjectType build(Map<String, Object> fields) {
		DynamicObjectType type = new DynamicObjectType();
		if (fields != null) {
			fields.forEach((name, kind) -> type.addProperty(kind instanceof Map ? new DynamicCollectionProperty(name, build((Map<String, Object>) kind))
					: "date".equals(kind) ? new DateTimeProp(name)
					: Arrays.asList("text", "boolean", "long").contains(kind) ? new DynamicProperty(name) : new BasedataProp(name)));
		}
		return type;
	}
}
