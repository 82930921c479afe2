/* Stand-in for the host editor's API: finds the attributes of graph elements. */
package de.mirira.ag_nw.graffiti.plugins.misc.invert_selection;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graffiti.attributes.Attribute;
import org.graffiti.attributes.CollectionAttribute;
import org.graffiti.graph.GraphElement;

public class SearchAndSelecAlgorithm {

	/**
	 * Adds to result one entry for each distinct path and name that holds a value of one of the
	 * types on any of the elements.
	 */
	public static void enumerateAttributes(List<AttributePathNameSearchType> result,
			Collection<? extends GraphElement> elements, Set<SearchType> types) {
		for (GraphElement element : elements)
			enumerate(result, (CollectionAttribute) element.getAttribute(""), "", types);
	}

	private static void enumerate(List<AttributePathNameSearchType> result, CollectionAttribute folder,
			String path, Set<SearchType> types) {
		for (Map.Entry<String, Attribute> entry : folder.getCollection().entrySet()) {
			Object value = entry.getValue().getValue();
			if (entry.getValue() instanceof CollectionAttribute) {
				enumerate(result, (CollectionAttribute) entry.getValue(),
						path.isEmpty() ? entry.getKey() : path + "." + entry.getKey(), types);
				continue;
			}
			if (!(value instanceof Number)
					|| !types.contains(value instanceof Integer ? SearchType.searchInteger : SearchType.searchDouble))
				continue;
			AttributePathNameSearchType found = new AttributePathNameSearchType(path, entry.getKey());
			boolean known = false;
			for (AttributePathNameSearchType attribute : result)
				known |= attribute.toString().equals(found.toString());
			if (!known)
				result.add(found);
		}
	}
}
