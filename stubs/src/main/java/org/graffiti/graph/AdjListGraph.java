/* Stand-in for the host editor's API: a graph kept as lists of nodes and edges, each node with its incident edges. */
package org.graffiti.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.graffiti.event.GraphEvent;
import org.graffiti.event.ListenerManager;

public class AdjListGraph implements Graph {

	private final List<Node> nodes = new ArrayList<Node>();
	private final List<Edge> edges = new ArrayList<Edge>();
	private final ListenerManager listenerManager = new ListenerManager();
	private String name = "";
	private boolean modified;

	public Node addNode() {
		Node node = new Node(this);
		addNode(node);
		return node;
	}

	public void addNode(Node node) {
		GraphEvent event = new GraphEvent(node);
		listenerManager.fire(l -> l.preNodeAdded(event));
		nodes.add(node);
		modified = true;
		listenerManager.fire(l -> l.postNodeAdded(event));
	}

	public Node addNodeCopy(Node node) {
		Node copy = addNode();
		copy.attributes = node.attributes.copy();
		return copy;
	}

	public Edge addEdge(Node source, Node target, boolean directed) {
		Edge edge = new Edge(this, source, target, directed);
		GraphEvent event = new GraphEvent(edge);
		listenerManager.fire(l -> l.preEdgeAdded(event));
		edges.add(edge);
		source.edges.add(edge);
		if (target != source)
			target.edges.add(edge);
		modified = true;
		listenerManager.fire(l -> l.postEdgeAdded(event));
		return edge;
	}

	public Edge addEdgeCopy(Edge edge, Node source, Node target) {
		Edge copy = addEdge(source, target, edge.isDirected());
		copy.attributes = edge.attributes.copy();
		return copy;
	}

	public void deleteNode(Node node) {
		for (Edge edge : node.getEdges())
			deleteEdge(edge);
		GraphEvent event = new GraphEvent(node);
		listenerManager.fire(l -> l.preNodeRemoved(event));
		nodes.remove(node);
		modified = true;
		listenerManager.fire(l -> l.postNodeRemoved(event));
	}

	public void deleteEdge(Edge edge) {
		GraphEvent event = new GraphEvent(edge);
		listenerManager.fire(l -> l.preEdgeRemoved(event));
		edges.remove(edge);
		edge.getSource().edges.remove(edge);
		edge.getTarget().edges.remove(edge);
		modified = true;
		listenerManager.fire(l -> l.postEdgeRemoved(event));
	}

	public boolean containsNode(Node node) {
		return nodes.contains(node);
	}

	public boolean containsEdge(Edge edge) {
		return edges.contains(edge);
	}

	public List<Node> getNodes() {
		return new ArrayList<Node>(nodes);
	}

	public Collection<Edge> getEdges() {
		return new ArrayList<Edge>(edges);
	}

	public Collection<Edge> getEdges(Node source, Node target) {
		Collection<Edge> between = new ArrayList<Edge>();
		for (Edge edge : source.getAllOutEdges())
			if ((edge.getSource() == source ? edge.getTarget() : edge.getSource()) == target)
				between.add(edge);
		return between;
	}

	public int getNumberOfNodes() {
		return nodes.size();
	}

	public int getNumberOfEdges() {
		return edges.size();
	}

	public int getNumberOfDirectedEdges() {
		int directed = 0;
		for (Edge edge : edges)
			if (edge.isDirected())
				directed++;
		return directed;
	}

	public int getNumberOfUndirectedEdges() {
		return edges.size() - getNumberOfDirectedEdges();
	}

	public boolean isDirected() {
		return !edges.isEmpty() && getNumberOfUndirectedEdges() == 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public ListenerManager getListenerManager() {
		return listenerManager;
	}
}
