package de.mirira.ag_nw.centilib.utils;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections15.Transformer;

/**
 * computes an uniform edge weighting of a directed weighted graph.
 * The weights of all the edges whose source is the same node v
 * will be normalized such that their sum is 1
 */
public class UniformWeightedOutEdges<V,E> implements Transformer<E, Double> {

	Map<E, Double> output = new HashMap<E, Double>();
	
	/**
	 * Normalization happens once here. A null graph or weights map, or any undirected edge, throws
	 * IllegalArgumentException.
	 */
	public UniformWeightedOutEdges(Graph<V,E> graph, Map<E, ? extends Number> edgeWeights) {
		normalizeEdgeWeights(graph, edgeWeights);
	}
	
	@Override
	public Double transform(E edge) {
		// Returns null for edges that were not given a normalized weight.
		return output.get(edge);
	}


	private void normalizeEdgeWeights(Graph<V,E> graph, Map<E, ? extends Number> weights) throws IllegalArgumentException{
		if(graph == null || weights == null)
			throw new IllegalArgumentException("No graph or no edge weights specified");
		if (graph.getEdges(EdgeType.UNDIRECTED).size() != 0)
			throw new IllegalArgumentException("Graph is not directed.");
		
		for(V v : graph.getVertices()) {
			Collection<E> edges =  graph.getOutEdges(v);
			if(edges == null || edges.size() == 0) // prevent sinks
				continue;
			Double sum = 0D;
			for(E edge : edges)
				sum += weights.get(edge).doubleValue();
			// If all out-weights are zero, the divisor becomes 1 so the edges keep weight 0
			// instead of dividing by zero.
			if(sum == 0D)
				sum = 1D;
			for(E edge : edges) {
				// For example, out-weights 1 and 3 give a sum of 4, so the edges become 0.25 and
				// 0.75.
				output.put(edge, (weights.get(edge).doubleValue() / sum));
			}
		}					
	}
}
