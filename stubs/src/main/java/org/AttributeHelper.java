/* Stand-in for the host editor's API: reads and writes the attributes of graph elements. A path names nested folders, split by dots. */
package org;

import org.graffiti.attributes.Attribute;
import org.graffiti.attributes.CollectionAttribute;
import org.graffiti.graph.GraphElement;

public class AttributeHelper {

	public static String getLabel(GraphElement element, String defaultValue) {
		Attribute label = element.getAttribute("label");
		return label == null ? defaultValue : String.valueOf(label.getValue());
	}

	/**
	 * Stores value as attribute name in the folder at path, creating the folders on the way.
	 */
	public static void setAttribute(GraphElement element, String path, String name, Object value) {
		CollectionAttribute folder = (CollectionAttribute) element.getAttribute("");
		for (String part : path.split("\\.")) {
			if (part.isEmpty())
				continue;
			if (!(folder.getCollection().get(part) instanceof CollectionAttribute))
				folder.getCollection().put(part, new CollectionAttribute());
			folder = (CollectionAttribute) folder.getCollection().get(part);
		}
		folder.getCollection().put(name, new Attribute(value));
	}

	public static boolean hasAttribute(GraphElement element, String path, String name) {
		return element.getAttribute(path + "." + name) != null;
	}

	public static boolean hasAttribute(GraphElement element, String path) {
		return element.getAttribute(path) != null;
	}

	/**
	 * A name ending in '*' deletes every attribute at path whose name starts with the rest.
	 */
	public static void deleteAttribute(GraphElement element, String path, String name) {
		Attribute folder = element.getAttribute(path);
		if (!(folder instanceof CollectionAttribute))
			return;
		if (name.endsWith("*")) {
			String prefix = name.substring(0, name.length() - 1);
			((CollectionAttribute) folder).getCollection().keySet().removeIf(key -> key.startsWith(prefix));
		} else
			((CollectionAttribute) folder).getCollection().remove(name);
	}
}
