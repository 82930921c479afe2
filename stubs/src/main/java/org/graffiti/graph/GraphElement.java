/* Stand-in for the host editor's API: a node or an edge of a graph, with its attributes. */
package org.graffiti.graph;

import org.graffiti.attributes.Attribute;
import org.graffiti.attributes.CollectionAttribute;

public abstract class GraphElement {

	private final Graph graph;
	CollectionAttribute attributes = new CollectionAttribute();

	GraphElement(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}

	/**
	 * @param path folder names split by dots; "" is the root folder
	 * @return the attribute at path, or null if there is none
	 */
	public Attribute getAttribute(String path) {
		Attribute attribute = attributes;
		for (String part : path.split("\\.")) {
			if (part.isEmpty())
				continue;
			if (!(attribute instanceof CollectionAttribute))
				return null;
			attribute = ((CollectionAttribute) attribute).getCollection().get(part);
		}
		return attribute;
	}
}
