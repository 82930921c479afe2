/*
 * Checks each CentiLib measure on a test graph against a reference vector that TestUtilities loads
 * for the same graph. The comparison goes vertex by vertex, with a tolerance chosen per measure. A
 * last case checks that a vector whose vertex count differs from the graph's is refused with an
 * IOException.
 */
package de.mirira.ag_nw.centibin.centralities;

import de.mirira.ag_nw.centibin.TestUtilities;
import de.mirira.ag_nw.centilib.CentiLib;
import de.mirira.ag_nw.centilib.centralities.FileBasedRanker;

import edu.uci.ics.jung.algorithms.scoring.VertexScorer;
import edu.uci.ics.jung.graph.Graph;

import java.io.IOException;

import junit.framework.TestCase;

/**
 * Each measure of CentiLib against its reference vector.
 */
public class CentralityTests extends TestCase {

	/**
	 * The vertex serves as the failure message, so a mismatch names the vertex it happened on. A
	 * vertex missing from expected yields a null score, which cannot unbox to a double.
	 */
	private static void assertScores(Graph<String, String> graph, FileBasedRanker<String, String> expected,
			VertexScorer<String, ? extends Number> actual, double delta) {
		for (String v : graph.getVertices())
			assertEquals(v, expected.getVertexScore(v), actual.getVertexScore(v).doubleValue(), delta);
	}

	public void testDegreeOnDirectedGraph() throws IOException {
		Graph<String, String> g = TestUtilities.getDirectedGraph("6x9", true);
		// Degrees are whole numbers, so they must match exactly.
		assertScores(g, TestUtilities.getVertexCentrality(g, "6x9", "Degree", true),
				new CentiLib<String, String>(g).getDegree(), 0);
	}

	public void testClosenessOnUndirectedGraph() throws IOException {
		Graph<String, String> g = TestUtilities.getUndirectedGraph("6x9", true);
		assertScores(g, TestUtilities.getVertexCentrality(g, "6x9", "Closeness", false),
				new CentiLib<String, String>(g).getCloseness(), 1e-12);
	}

	public void testWeightedPageRank() throws IOException {
		Graph<String, String> g = TestUtilities.getWeightedDirectedGraph();
		// PageRank iterates only until it is within a tolerance, hence a looser delta than for
		// closeness.
		assertScores(g, TestUtilities.getWeightedVertexCentrality(g, "PageRank"),
				new CentiLib<String, String>(g).getPageRank(), 1e-8);
	}

	public void testVectorOfOtherVertexCountIsRefused() {
		try {
			TestUtilities.getVertexCentrality(TestUtilities.getWeightedDirectedGraph(), "6x9", "Degree", true);
			fail("6 values were loaded for 50 vertices");
		} catch (IOException expected) {
		}
	}
}
