/* Stand-in for the host editor's API: a directed or undirected edge. */
package org.graffiti.graph;

public class Edge extends GraphElement {

	private final Node source;
	private final Node target;
	private final boolean directed;

	Edge(Graph graph, Node source, Node target, boolean directed) {
		super(graph);
		this.source = source;
		this.target = target;
		this.directed = directed;
	}

	public Node getSource() {
		return source;
	}

	public Node getTarget() {
		return target;
	}

	public boolean isDirected() {
		return directed;
	}
}
