package de.mirira.ag_nw.centilib.utils;

import edu.uci.ics.jung.algorithms.cluster.WeakComponentClusterer;
import edu.uci.ics.jung.graph.Graph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Little collection of some required graph functions
 * 
 */
public class GraphUtils {

	/**
	 * This method returns a set of connected components of a given graph (if it has
	 * any connected components)
	 * 
	 * @param graph: from which to gather the connected components
	 * @return set of set of vertices which define a connected component
	 */
	public static <V,E> Set<Set<V>> getConnectedComponents(Graph<V,E> graph){
		// A null graph yields null rather than an empty set.
		WeakComponentClusterer<V, E> clusterer = new WeakComponentClusterer<V, E>();
		if (graph != null) 
			return clusterer.transform(graph);
		else
			return null;
	}

	/**
	 * Getter for all edges of a given set of vertices
	 * 
	 * @param graph from which to get set of edges
	 * @param vertices: whose incident edges will be added to
	 * 					the resulting set of edges
	 * @return set of edges incident to set of vertices
	 */
	public static <V, E>  Set<E> getAllEdgesOfVertices(Graph<V,E> graph, Set<V> vertices) {
		if(graph == null || vertices == null) return null;

		// Edges that lead outside the vertex set are included, and an edge shared by two given
		// vertices appears once.
		Set<E> edges = new HashSet<E>();

		for(V vertex : vertices) {
			if (graph.getIncidentEdges(vertex) == null) continue; // getIncidentEdges may return null
			edges.addAll(graph.getIncidentEdges(vertex));
		}

		return edges;
	}

	/**
	 * Getter for all edges, which are only between the given set of vertices,
	 * so only edges, which connect any of the given vertices
	 * 
	 * @param graph from which to get set of edges which keep in the vertex set
	 * @param vertices: of which the edges should be gathered from the graph 
	 * @return set of edges, only between a set of given vertices
	 */
	public static <V, E>  Set<E> getEdgesBetweenVertices(Graph<V,E> graph, Set<V> vertices) {
		if(graph == null || vertices == null) return null;

		Set<E> edges = new HashSet<E>();

		// An edge is kept only if its opposite endpoint is also in the set. Internal edges are
		// seen from both ends, and the set removes the duplicate.
		for(V vertex : vertices) {
			for(E edge : graph.getIncidentEdges(vertex))
				if(vertices.contains(graph.getOpposite(vertex, edge)))
					edges.add(edge);
		}

		return edges;
	}
	
	/**
	 * Computes the strongly connected components of a graph with Tarjan's algorithm
	 * 
	 * @param graph from which to gather the strongly connected components
	 * @return set of set of vertices which define a strongly connected component
	 */
	public static <V, E> Set<Set<V>> getStrongConnectedComponents(Graph<V,E> graph) {
		
		if(graph == null) return null;
		
		Map<V, Integer> indices = new HashMap<V, Integer>();
		Map<V, Integer> lowlinks = new HashMap<V, Integer>();
		Stack<V> stack = new Stack<V>();
		Integer index = 0;
		Set<Set<V>> SCC = new HashSet<Set<V>>();
	
		for(V vertex : graph.getVertices()) {
			if(indices.get(vertex) == null)
				tarjan(graph, vertex, indices, lowlinks, index, stack, SCC);
		}
		
		return SCC;
	}
	
	/**
	 * The counter is an Integer passed by value, so updates inside this call are not seen by the
	 * caller. It is handed back through the return value and reassigned at each recursive call.
	 */
	private static <V, E> int tarjan(Graph<V,E> graph, V vertex, Map<V, Integer> indices, Map<V, Integer> lowlinks, Integer index, Stack<V> stack, Set<Set<V>> SCC) {

		indices.put(vertex, index);
		lowlinks.put(vertex, index);
		index += 1;
		stack.push(vertex);
		
		for(V suc : graph.getSuccessors(vertex)) {
			if(indices.get(suc) == null) {
				index = tarjan(graph, suc, indices, lowlinks, index, stack, SCC);
				// The lowlink takes the minimum of the child's lowlink; a successor still on the
				// stack contributes its index instead.
				lowlinks.put(vertex, (lowlinks.get(vertex) < lowlinks.get(suc)) ? lowlinks.get(vertex) : lowlinks.get(suc));
			}
			else if(stack.contains(suc))
				lowlinks.put(vertex, (lowlinks.get(vertex) < indices.get(suc)) ? lowlinks.get(vertex) : indices.get(suc));
		}
		
		// vertex is the root of a component: pop the whole component from the stack
		if(indices.get(vertex).equals(lowlinks.get(vertex))) {
			Set<V> comp = new HashSet<V>();
			V temp;
			do {
				temp = stack.pop();
				comp.add(temp);
			} while (temp != vertex);
			SCC.add(comp);
		}
		
		return index;
	}
}
