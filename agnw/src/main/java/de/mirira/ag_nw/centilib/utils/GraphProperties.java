package de.mirira.ag_nw.centilib.utils;

import edu.uci.ics.jung.algorithms.shortestpath.Distance;
import edu.uci.ics.jung.algorithms.shortestpath.UnweightedShortestPath;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Static graph property tests on JUNG graphs.
 */
public class GraphProperties {

	/**
	 * checks if a graph is (weakly) connected, using a breadth-first search over neighbors
	 * @param graph
	 * @return true if all vertices are reachable from the first vertex
	 */
	public static <V,E> boolean isConnected(Graph<V,E> graph) {
		// A graph without vertices counts as connected.
		if(graph.getVertices().isEmpty()) return true;
		
		Collection<V> visited = new HashSet<V>();
		Collection<V> seen = new HashSet<V>();
		Collection<V> tempseen = new HashSet<V>();
		
		// The search uses getNeighbors, which ignores edge direction, so this tests weak
		// connectivity.
		seen.add(graph.getVertices().iterator().next());
		while (!seen.isEmpty()) {
			for (V v : seen) {
				visited.add(v);
				for (V w : graph.getNeighbors(v)) {
					if (!visited.contains(w) && !seen.contains(w))
						tempseen.add(w);
				}
			}
			// The buffers are cleared and then swapped, so the next pass reads the new frontier
			// and collects into an empty set. For example, a path a-b-c started at a has frontiers
			// {a}, then {b}, then {c}.
			seen.clear();
			Collection<V> temp = seen;
			seen = tempseen;
			tempseen = temp;
		}
		if(visited.size() == graph.getVertexCount()) return true;
		else return false;
	}
	
	/**
	 * check if a graph is directed
	 * @param graph
	 * @return true if graph is directed
	 */
	public static <V,E> boolean isDirected(Graph<V,E> graph){
		// An edgeless graph passes both isDirected and isUndirected.
		if(graph.getEdges(EdgeType.UNDIRECTED).size() != 0)
			return false;
		else
			return true;
	}

	/**
	 * check if a graph is undirected
	 * @param graph
	 * @return true if graph is undirected
	 */
	public static boolean isUndirected(Graph<?,?> graph){
		if(graph.getEdges(EdgeType.DIRECTED).size() != 0)
			return false;
		else
			return true;
	}

	/**
	 * checks if a graph contains loops
	 * @param graph
	 * @return true if graph contains any loops
	 */
	public static <V,E> boolean containsSelfLoops(Graph<V,E> graph) {

		Iterator<V> iterator;

		for(E e : graph.getEdges()) {		
			iterator = graph.getIncidentVertices(e).iterator();
			// Each edge is taken to have exactly two incident vertices; a self-loop is detected
			// when they are equal.
			V v1 = iterator.next();
			V v2 = iterator.next();
			if(v1.equals(v2)) return true;
		}		
		return false;
	}

	/**
	 * checks if a graph contains parallel edges. Parallel edges are multiple edges that share
	 * the same pair of endpoints
	 * @param graph
	 * @return true if graph contains parallel edges
	 */
	public static <V,E> boolean containsParallelEdges(Graph<V,E> graph) {

		V v1;
		V v2;
		Collection<E> found; 

		for(E e : graph.getEdges()) {		
			Pair<V> endpoints = graph.getEndpoints(e);
			v1 = endpoints.getFirst();
			v2 = endpoints.getSecond();
			// Only edges between the same endpoints are compared. Endpoints are matched by equality
			// in the same order, or in either order when both edges are undirected.
			found = graph.findEdgeSet(v1, v2);
			for(E e1 : found)
				for(E e2 : found) {
					if(e1 == e2) continue;
					Pair<V> p1 = graph.getEndpoints(e1);
					Pair<V> p2 = graph.getEndpoints(e2);
					if( (p1.getFirst().equals(p2.getFirst()) && 
							p1.getSecond().equals(p2.getSecond())) ||
						(graph.getEdgeType(e1) == EdgeType.UNDIRECTED &&
							graph.getEdgeType(e2) == EdgeType.UNDIRECTED &&
							p1.getFirst().equals(p2.getSecond()) &&
							p1.getSecond().equals(p2.getFirst())) )
						return true;				
				}
		}		
		return false;
	}	

	/**
	 * checks if a graph is strong connected
	 * @param g
	 * @return true if graph is strong connected
	 */
	public static <V,E> boolean isStrongConnected(Graph<V,E> g) {
		Distance<V> d = new UnweightedShortestPath<V, E>(g);
		return isStrongConnected(g, d);		
	}

	/**
	 * checks if a graph is strong connected with a given distance calculator
	 * 
	 * @param graph
	 * @param distance calculator
	 * @return true if graph is strong connected
	 */
	public static <V,E> boolean isStrongConnected(Graph<V,E> graph, Distance<V> distance) {

		// This makes one distance query for every ordered pair of distinct vertices, n*(n-1) in
		// total. A null distance means w cannot be reached from v.
		for(V v : graph.getVertices())
			for(V w : graph.getVertices()) {
				if(v == w) continue;
				if(distance.getDistance(v, w) == null) return false;
			}
		return true;
	}
}
