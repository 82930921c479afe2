package de.mirira.ag_nw.centilib;

import de.mirira.ag_nw.centilib.utils.GraphCachingUtils;
import de.mirira.ag_nw.centilib.utils.UniformWeightedOutEdges;

import edu.uci.ics.jung.algorithms.scoring.ClosenessCentrality;
import edu.uci.ics.jung.algorithms.scoring.DegreeScorer;
import edu.uci.ics.jung.algorithms.scoring.PageRank;
import edu.uci.ics.jung.algorithms.scoring.VertexScorer;
import edu.uci.ics.jung.graph.Graph;

import java.util.Map;

/**
 * Computes vertex centralities on its current Graph. Check the current Graph with
 * GraphPreconditionChecks before calling a measure.
 */
public class CentiLib<V,E> {

	private Graph<V,E> currentGraph;

	public CentiLib(Graph<V,E> graph) {
		currentGraph = graph;
	}

	public Graph<V,E> getCurrentGraph() { return currentGraph; }

	public void setCurrentGraph(Graph<V,E> graph) { currentGraph = graph; }

	/**
	 * @return the degree of every vertex (in- plus out-degree on directed graphs)
	 */
	public VertexScorer<V, Integer> getDegree() {
		// Built on the graph as it is now. A later setCurrentGraph does not affect this scorer.
		return new DegreeScorer<V>(currentGraph);
	}

	/**
	 * @return 1 / average shortest path distance to the other vertices
	 */
	public VertexScorer<V, Double> getCloseness() {
		return new ClosenessCentrality<V,E>(currentGraph);
	}

	/**
	 * PageRank with jump probability 0.15, run to convergence. Edge weights stored for the current
	 * Graph in GraphCachingUtils are normalized per source vertex and used as transition weights.
	 */
	public VertexScorer<V, Double> getPageRank() {
		// Null means no weights are stored for this graph, so PageRank runs unweighted.
		Map<E, ? extends Number> weights = GraphCachingUtils.getEdgeWeights(currentGraph);
		PageRank<V,E> pageRank = (weights == null) ? new PageRank<V,E>(currentGraph, 0.15)
				: new PageRank<V,E>(currentGraph, new UniformWeightedOutEdges<V,E>(currentGraph, weights), 0.15);
		// Iteration stops when the change drops below 1e-10, or after 1000 steps.
		pageRank.setTolerance(1e-10);
		pageRank.setMaxIterations(1000);
		// evaluate runs here, so callers receive finished scores.
		pageRank.evaluate();
		return pageRank;
	}
}
