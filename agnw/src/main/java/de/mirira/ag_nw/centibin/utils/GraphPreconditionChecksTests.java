/*
 * Runs the static checks of GraphPreconditionChecks on CentiLib objects that wrap test graphs, and
 * reads getErrorMessage right after each check. The assertions expect that message to hold only
 * the failures of the latest check. Each failure sits on its own line, indented by six spaces, and
 * the message is empty when the check passes.
 */
package de.mirira.ag_nw.centibin.utils;

import de.mirira.ag_nw.centibin.TestUtilities;
import de.mirira.ag_nw.centilib.CentiLib;
import de.mirira.ag_nw.centilib.utils.GraphPreconditionChecks;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.graph.UndirectedSparseMultigraph;

import junit.framework.TestCase;

/**
 * GraphPreconditionChecks on the current Graph of a CentiLib object.
 */
public class GraphPreconditionChecksTests extends TestCase {

	private static CentiLib<String, String> centiLib(Graph<String, String> graph) {
		return new CentiLib<String, String>(graph);
	}

	public void testSuitableGraphPasses() {
		assertTrue(GraphPreconditionChecks.checkPreconditionsConUndirLFSimple(
				centiLib(TestUtilities.getUndirectedGraph("6x9", true))));
		assertEquals("", GraphPreconditionChecks.getErrorMessage());
	}

	public void testEveryFailureIsListed() {
		assertFalse(GraphPreconditionChecks.checkPreconditionsConUndirLFSimple(
				centiLib(TestUtilities.getUndirectedGraph("4x4l", false))));
		// Both failures are reported, loops before connectivity, joined by a newline with none at
		// the end.
		assertEquals("      Graph contains loops.\n      Graph is not connected.",
				GraphPreconditionChecks.getErrorMessage());
	}

	public void testEmptyGraphFails() {
		assertFalse(GraphPreconditionChecks.checkPreconditionsSimple(
				centiLib(new UndirectedSparseGraph<String, String>())));
		// An empty graph reports only the missing vertices, nothing about loops or connectivity.
		assertEquals("      No Vertices found.", GraphPreconditionChecks.getErrorMessage());
	}

	public void testParallelEdgesFail() {
		assertFalse(GraphPreconditionChecks.checkPreconditionsSimple(
				centiLib(TestUtilities.getParallelGraph("4x4cU", false))));
		assertEquals("      Graph contains parallel edges.", GraphPreconditionChecks.getErrorMessage());
		Graph<String, String> g = new UndirectedSparseMultigraph<String, String>();
		g.addEdge("ab", "a", "b");
		// The second endpoint is an equal but distinct String, and the edge runs the other way.
		// The check must still see the pair as parallel, by vertex equality and regardless of
		// endpoint order.
		g.addEdge("ba", new String("b"), "a");
		assertFalse(GraphPreconditionChecks.checkPreconditionsSimple(centiLib(g)));
	}

	public void testDirectedChainIsNotStrongConnected() {
		assertFalse(GraphPreconditionChecks.checkPreconditionsStrongConSimple(
				centiLib(TestUtilities.getDirectedGraph("4x4c", false))));
		assertEquals("      Graph is not strong connected.", GraphPreconditionChecks.getErrorMessage());
	}
}
