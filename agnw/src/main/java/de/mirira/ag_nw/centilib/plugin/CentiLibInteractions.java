package de.mirira.ag_nw.centilib.plugin;

import edu.uci.ics.jung.graph.Graph;

import java.util.Set;

/**
 * What the host of a CentiLibPlugin does for it: graphs G with vertices V and edges E.
 */
public interface CentiLibInteractions<G,V,E> {

	void selectGraph(G graph);

	/**
	 * CentiLibPlugin passes vertices taken from the graph returned by getCurrentGraph.
	 */
	void selectNodesOfCurrentGraph(Set<V> vertices);

	boolean addCentralityAttribute(V node, String centrality, Double value);

	void deleteCentralityAttribute(V node, String cent);

	/**
	 * CentiLibPlugin passes as edges only those with both ends in nodes.
	 */
	G createSubGraph(G graph, Set<V> nodes, Set<E> edges, String name);

	Set<DoubleAttribute<V>> getNumericNodeAttributes(G graph);

	Set<DoubleAttribute<E>> getNumericEdgeAttributes(G graph);

	G getCurrentGraph();

	Set<G> getGraphs();

	/**
	 * @return the graph as a JUNG graph
	 */
	Graph<V,E> getWrapper(G graph);
}
