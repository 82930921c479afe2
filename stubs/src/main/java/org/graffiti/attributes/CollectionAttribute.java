/* Stand-in for the host editor's API: a folder of attributes, by name. */
package org.graffiti.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionAttribute extends Attribute {

	private final Map<String, Attribute> collection = new LinkedHashMap<String, Attribute>();

	public CollectionAttribute() {
		super(null);
	}

	public Map<String, Attribute> getCollection() {
		return collection;
	}

	@Override
	public Object getValue() {
		return collection;
	}

	@Override
	public CollectionAttribute copy() {
		CollectionAttribute copy = new CollectionAttribute();
		for (Map.Entry<String, Attribute> entry : collection.entrySet())
			copy.collection.put(entry.getKey(), entry.getValue().copy());
		return copy;
	}
}
