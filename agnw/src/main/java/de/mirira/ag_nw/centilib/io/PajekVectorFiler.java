package de.mirira.ag_nw.centilib.io;

import de.mirira.ag_nw.centilib.centralities.FileBasedRanker;

import edu.uci.ics.jung.graph.Graph;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads vertex scores in Pajek vector format: a line "*Vertices n", then one number a line.
 * The k-th number belongs to the k-th vertex of graph.getVertices().
 */
public class PajekVectorFiler<V,E> {

	public FileBasedRanker<V,E> load(Graph<V,E> graph, String filename) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(filename));
		try {
			String line = br.readLine();
			if (line == null || !line.toLowerCase().trim().startsWith("*vertices"))
				throw new IOException(filename + ": no *Vertices line");
			// Any run of whitespace separates the header tokens, so "*Vertices   6" reads as 6.
			int count = Integer.parseInt(line.trim().split("\\s+")[1]);
			if (count != graph.getVertexCount())
				throw new IOException(filename + ": " + count + " vertices, the graph has " + graph.getVertexCount());
			Map<V, Double> scores = new HashMap<V, Double>();
			// Values are assigned in getVertices() order. Lines beyond the declared count are
			// never read.
			for (V v : graph.getVertices()) {
				line = br.readLine();
				if (line == null)
					throw new IOException(filename + ": fewer than " + count + " values");
				scores.put(v, Double.valueOf(line.trim()));
			}
			return new FileBasedRanker<V,E>(scores);
		} finally {
			br.close();
		}
	}
}
