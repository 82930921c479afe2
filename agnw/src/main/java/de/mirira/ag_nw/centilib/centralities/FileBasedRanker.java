package de.mirira.ag_nw.centilib.centralities;

import edu.uci.ics.jung.algorithms.scoring.VertexScorer;

import java.util.Map;

/**
 * Vertex scores read from a file, e.g. by PajekVectorFiler.
 */
public class FileBasedRanker<V,E> implements VertexScorer<V, Double> {

	private Map<V, Double> scores;

	public FileBasedRanker(Map<V, Double> scores) {
		this.scores = scores;
	}

	@Override
	public Double getVertexScore(V v) {
		// A vertex that is not in the map gives null, not 0.
		return scores.get(v);
	}
}
