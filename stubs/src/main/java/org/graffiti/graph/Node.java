/* Stand-in for the host editor's API: a node. An undirected edge counts as an in- and an out-edge of both its nodes. */
package org.graffiti.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class Node extends GraphElement {

	final List<Edge> edges = new ArrayList<Edge>();

	Node(Graph graph) {
		super(graph);
	}

	public Collection<Edge> getEdges() {
		return new ArrayList<Edge>(edges);
	}

	public Collection<Edge> getAllInEdges() {
		Collection<Edge> in = new ArrayList<Edge>();
		for (Edge edge : edges)
			if (edge.getTarget() == this || !edge.isDirected())
				in.add(edge);
		return in;
	}

	public Collection<Edge> getAllOutEdges() {
		Collection<Edge> out = new ArrayList<Edge>();
		for (Edge edge : edges)
			if (edge.getSource() == this || !edge.isDirected())
				out.add(edge);
		return out;
	}

	public Collection<Node> getAllInNeighbors() {
		return opposites(getAllInEdges());
	}

	public Collection<Node> getAllOutNeighbors() {
		return opposites(getAllOutEdges());
	}

	public Collection<Node> getNeighbors() {
		return opposites(edges);
	}

	public int getInDegree() {
		return getAllInEdges().size();
	}

	public int getOutDegree() {
		return getAllOutEdges().size();
	}

	public int getDegree() {
		return edges.size();
	}

	private Collection<Node> opposites(Collection<Edge> incident) {
		Collection<Node> nodes = new LinkedHashSet<Node>();
		for (Edge edge : incident)
			nodes.add(edge.getSource() == this ? edge.getTarget() : edge.getSource());
		return nodes;
	}
}
