/*
 * Tests the components and edge sets of GraphUtils on test graphs, comparing results as sets so
 * that their order does not matter. It also tests the per-source normalization of
 * UniformWeightedOutEdges, including its refusal of undirected graphs.
 */
package de.mirira.ag_nw.centibin.utils;

import de.mirira.ag_nw.centibin.TestUtilities;
import de.mirira.ag_nw.centilib.utils.GraphUtils;
import de.mirira.ag_nw.centilib.utils.UniformWeightedOutEdges;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

/**
 * GraphUtils' components and edge sets, and UniformWeightedOutEdges.
 */
public class GraphUtilsTests extends TestCase {

	/**
	 * Sets of sets compare by content, since HashSet relies on the elements' equals and hashCode.
	 */
	private static <T> Set<T> set(T... elements) {
		return new HashSet<T>(Arrays.asList(elements));
	}

	public void testWeakComponents() {
		// The chain joins the vertices in index order, so the isolated one is found by its degree.
		Graph<String, String> g = TestUtilities.getUndirectedGraph("4x4", false);
		Set<String> chain = new HashSet<String>(g.getVertices());
		for (String v : g.getVertices())
			if (g.degree(v) == 0)
				chain.remove(v);
		Set<String> isolated = new HashSet<String>(g.getVertices());
		isolated.removeAll(chain);
		// Expects exactly two weak components: the vertices that have edges, and the rest.
		assertEquals(set(isolated, chain), GraphUtils.getConnectedComponents(g));
		assertEquals(1, isolated.size());
	}

	public void testStrongComponentsOfChain() {
		assertEquals(set(set("Vertex 0"), set("Vertex 1"), set("Vertex 2"), set("Vertex 3")),
				GraphUtils.getStrongConnectedComponents(TestUtilities.getDirectedGraph("4x4c", false)));
	}

	public void testEdgesBetweenVerticesAgainstAllTheirEdges() {
		Graph<String, String> g = TestUtilities.getUndirectedGraph("4x4c", false);
		Set<String> vertices = new HashSet<String>(g.getIncidentVertices("Edge 1"));
		assertEquals(set("Edge 1"), GraphUtils.getEdgesBetweenVertices(g, vertices));
		// Edge 1's endpoints also touch Edge 0 and Edge 2. So these three edges have at least one
		// end in the set, while only Edge 1 has both.
		assertEquals(set("Edge 0", "Edge 1", "Edge 2"), GraphUtils.getAllEdgesOfVertices(g, vertices));
	}

	public void testOutWeightsAreNormalized() {
		Graph<String, String> g = new DirectedSparseGraph<String, String>();
		g.addEdge("ab", "a", "b");
		g.addEdge("ac", "a", "c");
		g.addEdge("ba", "b", "a");
		Map<String, Integer> weights = new HashMap<String, Integer>();
		weights.put("ab", 1);
		weights.put("ac", 3);
		weights.put("ba", 0);
		UniformWeightedOutEdges<String, String> uniform = new UniformWeightedOutEdges<String, String>(g, weights);
		// Out of a the weights sum to 1 + 3 = 4, so ab gets 1/4 and ac gets 3/4. The boxed values
		// are compared with equals, so the result must be a Double.
		assertEquals(0.25, uniform.transform("ab"));
		assertEquals(0.75, uniform.transform("ac"));
		// b's only out-edge has weight 0, so its sum is 0 and the expected share is 0.0 rather
		// than NaN.
		assertEquals(0.0, uniform.transform("ba"));
	}

	public void testUndirectedGraphIsRefused() {
		try {
			// The refusal must come from the constructor itself, before any transform call.
			new UniformWeightedOutEdges<String, String>(TestUtilities.getUndirectedGraph("4x4", false),
					new HashMap<String, Integer>());
			fail("an undirected graph was normalized");
		} catch (IllegalArgumentException expected) {
		}
	}
}
