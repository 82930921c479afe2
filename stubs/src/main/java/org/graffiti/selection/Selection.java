/* Stand-in for the host editor's API: the selected elements of a session. */
package org.graffiti.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.graffiti.graph.GraphElement;
import org.graffiti.graph.Node;

public class Selection {

	private final Set<GraphElement> elements = new LinkedHashSet<GraphElement>();

	public void clear() {
		elements.clear();
	}

	public void addAll(Collection<? extends GraphElement> selected) {
		elements.addAll(selected);
	}

	public List<Node> getNodes() {
		List<Node> nodes = new ArrayList<Node>();
		for (GraphElement element : elements)
			if (element instanceof Node)
				nodes.add((Node) element);
		return nodes;
	}
}
