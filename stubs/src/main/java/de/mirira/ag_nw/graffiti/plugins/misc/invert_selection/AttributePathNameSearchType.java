/* Stand-in for the host editor's API: an attribute found by a search, by its folder path and name. */
package de.mirira.ag_nw.graffiti.plugins.misc.invert_selection;

import org.graffiti.attributes.Attribute;
import org.graffiti.graph.GraphElement;

public class AttributePathNameSearchType {

	private final String path;
	private final String name;

	public AttributePathNameSearchType(String path, String name) {
		this.path = path;
		this.name = name;
	}

	public String getAttributeName() {
		return name;
	}

	/**
	 * @return the number this attribute holds on element, else defaultValue
	 */
	public double getAttributeValue(GraphElement element, double defaultValue) {
		Attribute attribute = element.getAttribute(path + "." + name);
		if (attribute == null || !(attribute.getValue() instanceof Number))
			return defaultValue;
		return ((Number) attribute.getValue()).doubleValue();
	}

	@Override
	public String toString() {
		return path.isEmpty() ? name : path + "." + name;
	}
}
