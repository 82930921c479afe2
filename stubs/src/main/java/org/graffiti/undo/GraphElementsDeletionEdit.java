/* Stand-in for the host editor's API: deletes nodes and edges of a graph in one transaction, with itself as the events' source. */
package org.graffiti.undo;

import java.util.Collection;

import org.graffiti.graph.Edge;
import org.graffiti.graph.Graph;
import org.graffiti.graph.GraphElement;
import org.graffiti.graph.Node;

public class GraphElementsDeletionEdit {

	private final Collection<? extends GraphElement> elements;
	private final Graph graph;

	public GraphElementsDeletionEdit(Collection<? extends GraphElement> elements, Graph graph) {
		this.elements = elements;
		this.graph = graph;
	}

	public void execute() {
		graph.getListenerManager().transactionStarted(this);
		for (GraphElement element : elements) {
			if (element instanceof Edge && graph.containsEdge((Edge) element))
				graph.deleteEdge((Edge) element);
			if (element instanceof Node && graph.containsNode((Node) element))
				graph.deleteNode((Node) element);
		}
		graph.getListenerManager().transactionFinished(this);
	}
}
