package de.mirira.ag_nw.centibin;

import de.mirira.ag_nw.centilib.centralities.FileBasedRanker;
import de.mirira.ag_nw.centilib.io.PajekVectorFiler;
import de.mirira.ag_nw.centilib.utils.GraphCachingUtils;

import edu.uci.ics.jung.algorithms.util.Indexer;
import edu.uci.ics.jung.graph.DirectedGraph;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.SparseMultigraph;
import edu.uci.ics.jung.graph.UndirectedGraph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.io.MatrixFile;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.Factory;

/**
 *
 * This class provides utility methods for different tests. Its main task is
 * providing graphs, vertex scores and graph scores given certain parameters.
 * Some graphs are loaded once and kept in memory, others are generated anew
 * on every request.
 * 
 * For now it provides various undirected, directed, parallel and weighted graphs.
 *
 */
public class TestUtilities {

    /*
     * The graphs kept in memory, keyed by an identifier string. The map is
     * filled lazily on the first graph request.
     */
    private static Map<String, Graph<String, String>> graphs;

    /**
     * @param fingerprint
     *            identifier of the requested graph
     * @param cached
     *            If true, the graph is taken from the graphs kept in memory,
     *            if false, a fresh graph will be generated.
     * @return graph
     */
    public static DirectedGraph<String, String> getDirectedGraph(String fingerprint,
	    boolean cached) {
	// The "D" suffix keeps the directed variant apart from the undirected one of the same
	// fingerprint, e.g. "6x9" becomes key "6x9D". An unknown key yields null, which passes through
	// the cast.
	return (DirectedGraph<String, String>) getGraph(fingerprint + "D", cached);
    }

    /*
     * Returns the weighted directed graph used for the tests on weighted
     * centrality indices from the graphs kept in memory.
     */
    public static DirectedGraph<String, String> getWeightedDirectedGraph()
	    throws IOException {
	// "weightedD" exists only in the in-memory map, so a fresh lookup would return null.
	return (DirectedGraph<String, String>) getGraph("weightedD", true);
    }

    /**
     * Pass the instance from getWeightedDirectedGraph so the loaded scores refer to that graph's
     * vertices. Centrality "X" reads ".../v50_e612_dw_X.vec".
     */
    public static FileBasedRanker<String, String> getWeightedVertexCentrality(
	    Graph<String, String> graph, String centrality) throws IOException {
	PajekVectorFiler<String, String> filer = new PajekVectorFiler<String, String>();
	FileBasedRanker<String, String> r = filer
		.load(graph,
			"tests/data/graphs/weighted/ComputeWeightedCents/v50_e612_dw_"
				+ centrality + ".vec");
	return r;
    }

    /**
     * @param fingerprint
     *            identifier of the requested graph
     * @param cached
     *            If true, the graph is taken from the graphs kept in memory,
     *            if false, a fresh graph will be generated.
     * @return graph
     */
    public static UndirectedGraph<String, String> getUndirectedGraph(
	    String fingerprint, boolean cached) {
	// The "U" suffix selects the undirected variant, e.g. "4x4c" becomes "4x4cU".
	return (UndirectedGraph<String, String>) getGraph(fingerprint + "U", cached);
    }

    /**
     * @param fingerprint
     *            identifier of the requested graph
     * @param cached
     *            If true, the graph is taken from the graphs kept in memory,
     *            if false, a fresh graph will be generated.
     * @return graph
     */
    @SuppressWarnings("unchecked")
    public static SparseMultigraph<String, String> getParallelGraph(String fingerprint,
	    boolean cached) {
	// The "P" suffix appears only among fresh keys, e.g. "4x4cU" becomes "4x4cUP". With cached set
	// to true this returns null.
	return (SparseMultigraph<String, String>) getGraph(fingerprint + "P", cached);
    }

    /**
     * @param graph
     *            centralized graph whose vertices and edges will be used,
     *            ensuring we work on the same instance of the graph
     * @param fingerprint
     *            identifier of the graph the requested vertex centrality
     *            belongs to.
     * @param centrality
     *            centrality score used or to be loaded
     * @param directed
     *            Whether graph was directed
     * @return vertex centrality
     * @throws IOException
     *             when file was not opened correctly
     */
    public static FileBasedRanker<String, String> getVertexCentrality(
	    Graph<String, String> graph, String fingerprint, String centrality,
	    boolean directed) throws IOException {
	// Fingerprint "6x9", centrality "Degree" and directed give
	// "tests/data/graphs/6x9/Directed6x9Degree.vec".
	String filename = "tests/data/graphs/" + fingerprint + "/"
		+ (directed ? "Directed" : "Undirected") + fingerprint
		+ centrality + ".vec";
	PajekVectorFiler<String, String> filer = new PajekVectorFiler<String, String>();
	return filer.load(graph, filename);
    }

    /**
     * @param fingerprint
     *            identifier of the graph the requested graph centrality
     *            belongs to.
     * @param centrality
     *            centrality score used or to be loaded
     * @param directed
     *            Whether graph was directed
     * @return graph centrality
     * @throws IOException
     *             when file was not opened correctly
     */
    public static double getGraphCentrality(String fingerprint, String centrality,
	    boolean directed) throws IOException {
	// Same naming scheme as the vertex files, but only the first line is read.
	String filename = "tests/data/graphs/" + fingerprint + "/"
		+ (directed ? "Directed" : "Undirected") + fingerprint
		+ centrality + ".vec";
	Double res;

	BufferedReader br = new BufferedReader(new FileReader(filename));
	try {
	    String centStr = br.readLine();
	    // The literal "Inf" is compared before trimming. An empty file makes readLine return null,
	    // and this call then throws.
	    if (centStr.equals("Inf")) {
		res = new Double(Double.POSITIVE_INFINITY);
	    } else {
		// Anything other than a number throws NumberFormatException.
		res = new Double(centStr.trim());
	    }
	} finally {
	    br.close();
	}

	return res.doubleValue();
    }

    /**
     *
     * @param fp
     *            identifier of the requested graph
     * @param cached
     *            whether graph is taken from the graphs kept in memory
     * @return graph with matching identifier, or null if there is none
     *
     *         Creates the map of in-memory graphs on the first call.
     */
    private static Graph<String, String> getGraph(String fp, boolean cached) {
	// Lazy graph initialization
	if (graphs == null)
	    initializeGraphMap(fp);

	// The map is built before either branch runs, so even the first fresh request loads every
	// file.
	if (cached)
	    return getCachedGraph(fp);
	return getFreshGraph(fp);
    }

    /*
     * Retrieves a graph from the graphs kept in memory, or null if there is
     * none for the identifier.
     */
    private static Graph<String, String> getCachedGraph(String fp) {
	// An unknown identifier only prints a message; callers get null rather than an exception.
	if (!graphs.containsKey(fp)) {
	    System.err
		    .println("Requested an illegal cached graph: " + fp);
	    return null;
	}
	return graphs.get(fp);
    }

    /*
     * Generates a new graph for the identifier instead of taking it from
     * memory. Returns null for unknown identifiers.
     */
    private static Graph<String, String> getFreshGraph(String fp) {
	Graph<String, String> g = null;

	// Key letters follow the arguments: "l" adds the self-loop, "c" joins index 0 to the chain.
	// The trailing U, D or P picks the builder. Keys are distinct, so at most one branch matches.
	if (fp.equals("4x4cU"))
	    g = createUndirectedGraph(false, true, 4);
	if (fp.equals("4x4lcU"))
	    g = createUndirectedGraph(true, true, 4);
	if (fp.equals("4x4lU"))
	    g = createUndirectedGraph(true, false, 4);
	if (fp.equals("4x4U"))
	    g = createUndirectedGraph(false, false, 4);
	if (fp.equals("4x4cD"))
	    g = createDirectedGraph(false, true, 4);
	if (fp.equals("4x4lcD"))
	    g = createDirectedGraph(true, true, 4);
	if (fp.equals("4x4lD"))
	    g = createDirectedGraph(true, false, 4);
	if (fp.equals("4x4D"))
	    g = createDirectedGraph(false, false, 4);
	if (fp.equals("7x7U"))
	    g = createUndirectedGraph(false, false, 7);
	if (fp.equals("7x7lU"))
	    g = createUndirectedGraph(true, false, 7);
	if (fp.equals("7x7D"))
	    g = createDirectedGraph(false, false, 7);
	if (fp.equals("7x7lD"))
	    g = createDirectedGraph(true, false, 7);
	if (fp.equals("4x4cUP"))
	    g = createUndirectedParallelSparseGraph(4);
	if (fp.equals("7x7cUP"))
	    g = createUndirectedParallelSparseGraph(7);
	if (fp.equals("10x10cUP"))
	    g = createUndirectedParallelSparseGraph(10);
	if (fp.equals("4x4cDP"))
	    g = createDirectedParallelSparseGraph(4);
	if (fp.equals("7x7cDP"))
	    g = createDirectedParallelSparseGraph(7);
	if (fp.equals("10x10cDP"))
	    g = createDirectedParallelSparseGraph(10);

	if (g == null) {
	    System.err
		    .println("Requested an illegal fresh graph: " + fp);
	    return null;
	}

	return g;
    }

    /**
     *
     * @param fp
     *            identifier of the first requested graph
     *
     *            Initializes the map of graphs kept in memory on the first
     *            graph request.
     */
    private static void initializeGraphMap(String fp) {
	System.err.println("Creating the graph map for test utils!");

	GraphCachingUtils.setUseCache(true);

	// Each factory keeps its counter across every create call, so one factory never repeats a
	// name. The same two instances serve all readers below.
	Factory<String> vfac = new Factory<String>() {
	    Integer i = 0;

	    @Override
	    public String create() {
		i++;
		return "Vertex " + i.toString();
	    }
	};
	Factory<String> efac = new Factory<String>() {
	    Integer i = 0;

	    @Override
	    public String create() {
		i++;
		return "Edge " + i.toString();
	    }
	};
	MatrixFile<String, String> mfu = new MatrixFile<String, String>(
		null, UndirectedSparseGraph.<String, String> getFactory(),
		vfac, efac);
	MatrixFile<String, String> mfd = new MatrixFile<String, String>(
		null, DirectedSparseGraph.<String, String> getFactory(), vfac,
		efac);
	try {
	    // The map is assigned before loading. Any IOException ends the JVM, so a half-filled map
	    // is never used.
	    graphs = new HashMap<String, Graph<String, String>>();
	    graphs.put(
		    "50x77D",
		    mfd.load(new BufferedReader(
			    new FileReader(
				    "tests/data/graphs/50x77/Directed50x77Graph.mat"))));
	    graphs.put("50x77U", mfu.load(new BufferedReader(new FileReader(
		    "tests/data/graphs/50x77/Undirected50x77Graph.mat"))));
	    graphs.put(
		    "6x9D",
		    mfd.load(new BufferedReader(new FileReader(
			    "tests/data/graphs/6x9/Directed6x9Graph.mat"))));
	    graphs.put(
		    "6x9U",
		    mfu.load(new BufferedReader(new FileReader(
			    "tests/data/graphs/6x9/Undirected6x9Graph.mat"))));

	    // A malformed weighted file makes this null, and null is then stored under "weightedD".
	    graphs.put("weightedD", readWeightedDirectedGraph());
	} catch (IOException e) {
	    e.printStackTrace();
	    // One missing data file stops the whole test run with exit status -1.
	    System.exit(-1);
	}
    }

    /*
     * Reads a directed and edge-weighted graph and returns it.
     */
    private static DirectedGraph<String, String> readWeightedDirectedGraph()
	    throws IOException {
	DirectedGraph<String, String> g = new DirectedSparseGraph<String, String>();

	/*
	 * Read the graph from the Pajek example file.
	 */
	BufferedReader br = null;
	try {
	    br = new BufferedReader(
		    new FileReader(
			    "tests/data/graphs/weighted/ComputeWeightedCents/v50_e612_dw.net"));

	    String line = br.readLine();
	    // The first line must be a header such as "*Vertices 50". Splitting on single spaces makes
	    // token 1 the count, here 50 vertices named v1 to v50.
	    if (line.toLowerCase().trim().startsWith("*vertices")) {
		int nrNodes = Integer.parseInt(line.split(" ")[1]);

		/*
		 * Creates a bidirectional map for names by index or vice versa
		 */
		for (int i = 1; i <= nrNodes; i++)
		    g.addVertex("v" + i);
		// Indices start at 1 to match the 1-based vertex numbers in the arc lines.
		BidiMap<String, Integer> id = Indexer.create(g
			.getVertices(), 1);

		/*
		 * Just skip to the arcs for now, working with directed graphs only.
		 */
		while (line != null) {
		    // Everything up to the "*arcs" line is skipped. Afterwards line holds the first arc,
		    // or null if the file has none.
		    if (line.toLowerCase().trim().startsWith("*arcs")) {
			line = br.readLine();
			break;
		    }
		    line = br.readLine();
		}

		/*
		 * Read the edges with 2 node and 1 weight number in every line.
		 */
		int nrEdges = 0;
		Map<String, Number> weights = new HashMap<String, Number>();
		while (line != null) {
		    String[] elems = line.split(" ");
		    // Each arc line needs exactly three single-space-separated tokens: source, target,
		    // weight. A blank line returns null, and the finally block still closes the reader.
		    if (elems.length != 3) {
			System.err.println("Wrong graph file format!");
			return null;
		    }

		    /*
		     * Add the edge to the graph and save its weight.
		     */
		    nrEdges++;
		    // Edges are named edge1, edge2 and so on in file order. These names are also the keys
		    // of the weight map.
		    String edge = "edge" + nrEdges;
		    int start = Integer.parseInt(elems[0].trim());
		    int end = Integer.parseInt(elems[1].trim());
		    g.addEdge(edge, id.getKey(start), id.getKey(end));
		    weights.put(edge, new Double(elems[2].trim()));
		    line = br.readLine();
		}
		// Weights are handed over only after every edge has been added.
		GraphCachingUtils.setEdgeWeights(g, weights);
	    } else {
		System.err.println("Wrong graph file format!");
		return null;
	    }
	} finally {
	    if (br != null)
		br.close();
	}

	return g;
    }

    /*
     * Creates a chain (from 1 to size-1, optionally starting at 0) undirected
     * graph with given size that optionally contains a self-loop on vertex 0.
     */
    private static UndirectedGraph<String, String> createUndirectedGraph(
	    boolean loop, boolean connected, int size) {
	// Assertions are checked only when the JVM runs with -ea.
	assert (size > 2);

	/*
	 * This graph will be returned.
	 */
	UndirectedSparseGraph<String, String> undirGraph = new UndirectedSparseGraph<String, String>();

	/*
	 * Create the vertices of the graph.
	 */
	for (int i = 0; i < size; i++)
	    undirGraph.addVertex(new String("Vertex " + i));

	/*
	 * Create the wanted edges of the graph, we need at least 2 vertices in order
	 * to make the chain work.
	 */
	BidiMap<String, Integer> id = Indexer.create(undirGraph
		.getVertices());
	// For size 4 with loop and connected: a self-loop on index 0, then Edge 0 (0-1), Edge 1 (1-2)
	// and Edge 2 (2-3). Without connected, index 0 has no chain edge.
	if (loop)
	    undirGraph.addEdge(new String("self-loop-edge"), id.getKey(0), id
		    .getKey(0));
	if (connected) // The first edge, connecting vertex 0 to the chain
	    undirGraph.addEdge(new String("Edge 0"), id.getKey(0), id.getKey(1));
	// Edge i-1 joins indices i-1 and i, so edge names stay consecutive whether or not Edge 0
	// exists.
	for (int i = 2; i < size; i++)
	    undirGraph.addEdge(new String("Edge " + (i - 1)),
		    id.getKey(i - 1), id.getKey(i));

	return undirGraph;
    }

    /*
     * Creates a chain (from 1 to size-1, optionally starting at 0) directed
     * graph with given size that optionally contains a self-loop on vertex 0.
     */
    private static DirectedGraph<String, String> createDirectedGraph(
	    boolean loop, boolean connected, int size) {
	assert (size > 2);
	/*
	 * This graph will be returned
	 */
	DirectedSparseGraph<String, String> dirGraph = new DirectedSparseGraph<String, String>();

	/*
	 * Create the vertices of the graph
	 */
	for (int i = 0; i < size; i++)
	    dirGraph.addVertex(new String("Vertex " + i));

	/*
	 * Create the wanted edges of the graph, we need at least 2 vertices in order
	 * to make the chain work.
	 */
	BidiMap<String, Integer> id = Indexer.create(dirGraph
		.getVertices());
	if (loop)
	    dirGraph.addEdge(new String("self-loop-edge"), id.getKey(0), id
		    .getKey(0));
	if (connected) // The first edge, connecting vertex 0 to the chain
	    dirGraph.addEdge(new String("Edge 0"), id.getKey(0), id.getKey(1));
	for (int i = 2; i < size; i++)
	    dirGraph.addEdge(new String("Edge " + (i - 1)), id.getKey(i - 1),
		    id.getKey(i));

	return dirGraph;
    }

    /*
     * Create an undirected parallel graph, i.e. create a chain of size nodes and
     * add for any pair of adjacent nodes 2 edges, a twofold parallel edge.
     */
    private static SparseMultigraph<String, String> createUndirectedParallelSparseGraph(
	    int size) {
	assert (size > 2);
	SparseMultigraph<String, String> g = new SparseMultigraph<String, String>();

	/* Add all vertices to the graph. */
	for (int i = 0; i < size; i++)
	    g.addVertex(new String("Vertex " + i));

	/*
	 * Add 2 parallel edges between any pair of adjacent nodes.
	 */
	BidiMap<String, Integer> id = Indexer.create(g
		.getVertices());
	// Pair i uses names 2i and 2i+1 so no two names collide. Size 4 gives Edge 0 to Edge 5.
	for (int i = 0; i < size - 1; i++) {
	    g.addEdge(new String("Edge " + (i * 2)), id.getKey(i), id
		    .getKey(i + 1), EdgeType.UNDIRECTED);
	    g.addEdge(new String("Edge " + (i * 2 + 1)), id.getKey(i),
		    id.getKey(i + 1), EdgeType.UNDIRECTED);
	}

	return g;
    }

    /*
     * Create a directed parallel graph, i.e. create a chain of size nodes and add
     * for any pair of adjacent nodes 2 edges, a twofold parallel directed edge.
     */
    private static SparseMultigraph<String, String> createDirectedParallelSparseGraph(
	    int size) {
	assert (size > 2);
	SparseMultigraph<String, String> g = new SparseMultigraph<String, String>();

	/*
	 * Add all vertices to the graph.
	 */
	for (int i = 0; i < size; i++)
	    g.addVertex(new String("Vertex " + i));

	/*
	 * Add 2 parallel edges between any pair of adjacent nodes
	 */
	BidiMap<String, Integer> id = Indexer.create(g
		.getVertices());
	for (int i = 0; i < size - 1; i++) {
	    // Both edges of a pair point from index i to i+1. The type is passed explicitly because
	    // SparseMultigraph accepts either kind, and parallel edges.
	    g.addEdge(new String("Edge " + (i * 2)), id.getKey(i), id
		    .getKey(i + 1), EdgeType.DIRECTED);
	    g.addEdge(new String("Edge " + (i * 2 + 1)), id.getKey(i),
		    id.getKey(i + 1), EdgeType.DIRECTED);
	}

	return g;
    }
}
