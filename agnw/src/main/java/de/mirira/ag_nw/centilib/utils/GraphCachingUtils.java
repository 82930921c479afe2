/*
 * Memoizes the boolean answers of GraphProperties per graph instance and property key while the
 * static useCache flag is on. It also keeps one edge-weight map per graph for CentiLib.getPageRank
 * to read. All state is static and shared by every caller. Once an answer is stored, it is
 * returned until clearCache drops that graph's entries, even if the graph has changed meanwhile.
 */
package de.mirira.ag_nw.centilib.utils;

import edu.uci.ics.jung.graph.Graph;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The GraphProperties checks, with their answers remembered per graph instance while the cache
 * is in use, and the edge weights stored for a graph.
 */
public class GraphCachingUtils {

	private static boolean useCache = false;
	/**
	 * Identity keys mean a graph keeps finding its entries after it is mutated, and two distinct
	 * graphs with equal content never share answers.
	 */
	private static Map<Graph<?,?>, Map<String, Boolean>> properties = new IdentityHashMap<Graph<?,?>, Map<String, Boolean>>();
	private static Map<Graph<?,?>, Map<?, ? extends Number>> edgeWeights = new IdentityHashMap<Graph<?,?>, Map<?, ? extends Number>>();

	/**
	 * Switching off leaves stored answers in place, so switching back on returns them again.
	 */
	public static void setUseCache(boolean use) { useCache = use; }

	/**
	 * Forgets the remembered properties of graph, e.g. after it changed.
	 */
	public static void clearCache(Graph<?,?> graph) { properties.remove(graph); }

	/**
	 * Replaces any earlier map. Storing null makes getEdgeWeights return null, which is the
	 * unweighted case.
	 */
	public static <E> void setEdgeWeights(Graph<?,E> graph, Map<E, ? extends Number> weights) {
		edgeWeights.put(graph, weights);
	}

	@SuppressWarnings("unchecked")
	public static <E> Map<E, ? extends Number> getEdgeWeights(Graph<?,E> graph) {
		return (Map<E, ? extends Number>) edgeWeights.get(graph);
	}

	public static boolean isUndirected(Graph<?,?> graph) {
		return check(graph, "undirected", () -> GraphProperties.isUndirected(graph));
	}

	public static boolean isDirected(Graph<?,?> graph) {
		return check(graph, "directed", () -> GraphProperties.isDirected(graph));
	}

	public static boolean containsSelfLoops(Graph<?,?> graph) {
		return check(graph, "loops", () -> GraphProperties.containsSelfLoops(graph));
	}

	public static boolean containsParallelEdges(Graph<?,?> graph) {
		return check(graph, "parallel", () -> GraphProperties.containsParallelEdges(graph));
	}

	public static boolean isConnected(Graph<?,?> graph) {
		return check(graph, "connected", () -> GraphProperties.isConnected(graph));
	}

	public static boolean isStrongConnected(Graph<?,?> graph) {
		return check(graph, "strong", () -> GraphProperties.isStrongConnected(graph));
	}

	private static boolean check(Graph<?,?> graph, String property, BooleanSupplier test) {
		if (!useCache)
			return test.getAsBoolean();
		// For example, the first isConnected call with the cache on runs the test and stores its
		// answer under "connected"; a second call returns the stored value without running the
		// test. A null Boolean tells an absent answer from a stored false.
		Map<String, Boolean> answers = properties.get(graph);
		if (answers == null)
			properties.put(graph, answers = new HashMap<String, Boolean>());
		Boolean answer = answers.get(property);
		if (answer == null)
			answers.put(property, answer = test.getAsBoolean());
		return answer;
	}
}
