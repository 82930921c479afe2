/* Stand-in for the host editor's API: a graph of nodes and edges that tells its listeners of every change. */
package org.graffiti.graph;

import java.util.Collection;
import java.util.List;

import org.graffiti.event.ListenerManager;

public interface Graph {

	Node addNode();

	/** Adds the given node itself. */
	void addNode(Node node);

	/** Adds a node carrying a copy of the attributes of node. */
	Node addNodeCopy(Node node);

	Edge addEdge(Node source, Node target, boolean directed);

	/** Adds an edge from source to target, directed as edge, carrying a copy of its attributes. */
	Edge addEdgeCopy(Edge edge, Node source, Node target);

	/** Deletes the node and its edges. */
	void deleteNode(Node node);

	void deleteEdge(Edge edge);

	boolean containsNode(Node node);

	boolean containsEdge(Edge edge);

	List<Node> getNodes();

	Collection<Edge> getEdges();

	/** @return the edges that lead from source to target, undirected ones either way */
	Collection<Edge> getEdges(Node source, Node target);

	int getNumberOfNodes();

	int getNumberOfEdges();

	int getNumberOfDirectedEdges();

	int getNumberOfUndirectedEdges();

	/** @return true if the graph has edges, all directed */
	boolean isDirected();

	String getName();

	void setName(String name);

	void setModified(boolean modified);

	ListenerManager getListenerManager();
}
