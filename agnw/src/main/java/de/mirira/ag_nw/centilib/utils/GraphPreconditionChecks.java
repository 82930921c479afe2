package de.mirira.ag_nw.centilib.utils;

import de.mirira.ag_nw.centilib.CentiLib;

import edu.uci.ics.jung.graph.Graph;

/**
 * This class allows you to check current Graphs in your CentiLib object to see if they fulfill
 * certain properties, which might be needed to compute specific centrality measures.
 * 
 */
public class GraphPreconditionChecks {
	/**
	 * Error message string, which will be filled with check failure messages after a check (can be accessed via getErrorMessage())
	 */
	private static String	errorMessage	= "";

	/**
	 * Getter for last error message from a check
	 * @return the error Message for the last check
	 */
	public static String getErrorMessage() { return errorMessage; }

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it checks that your graph is simple and loop free. 
	 * This check is suited for any type of graph.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, false, false, false, false, true, true)
	 * 
	 */
	public static boolean checkPreconditionsLFSimple(CentiLib<?,?> centibin){
		// The flags are, in order: connected, strongly connected, undirected, directed, loop-free,
		// simple.
		return checkPreconditions(centibin, false, false, false, false, true, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it only checks that your graph is simple. 
	 * Loops in the graph are possible for this check.
	 * This check is suited for any type of graph.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, false, false, false, false, false, true)
	 * 
	 */
	public static boolean checkPreconditionsSimple(CentiLib<?,?> centibin){
		// Only the parallel-edge check is requested, so self-loops do not cause a failure.
		return checkPreconditions(centibin, false, false, false, false, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is not simple, because it checks for three different properties of graph. 
	 * First it checks if your graph is undirected, then it checks if it is connected and has no self-loops.
	 * This check is suited for undirected graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, false, true, false, true, true)
	 * 
	 */
	public static boolean checkPreconditionsConUndirLFSimple(CentiLib<?,?> centibin){
		// A directed graph fails the undirected check and is also tested for connectivity, loops
		// and parallel edges, so every failure is listed.
		return checkPreconditions(centibin, true, false, true, false, true, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it only check the property of your graph to be undirected. 
	 * This check is suited for undirected graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, false, false, true, false, false, true)
	 * 
	 */
	public static boolean checkPreconditionsUndirSimple(CentiLib<?,?> centibin){
		return checkPreconditions(centibin, false, false, true, false, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it checks for two properties of graph. 
	 * First it checks if your graph is undirected, then it checks if it is connected.
	 * Self-Loops on the graph are possible for this check.
	 * This check is suited for undirected graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, false, true, false, false, true)
	 * 
	 */
	public static boolean checkPreconditionsConUndirSimple(CentiLib<?,?> centibin){
		return checkPreconditions(centibin, true, false, true, false, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is not simple, because it checks for three different properties of graph. 
	 * First it checks if your graph is directed, then it checks if it is weakly connected, and has no self-loops.
	 * This check is suited for directed graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, false, false, true, true, true)
	 * 
	 */
	public static boolean checkPreconditionsConDirLFSimple(CentiLib<?,?> centibin){
		// A graph that has any undirected edge fails the directed check.
		return checkPreconditions(centibin, true, false, false, true, true, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it checks for two properties of graph. 
	 * First it checks if your graph is directed, then it checks if it is weakly connected.
	 * This check is suited for directed graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, false, false, true, false, true)
	 * 
	 */
	public static boolean checkPreconditionsConDirSimple(CentiLib<?,?> centibin){
		return checkPreconditions(centibin, true, false, false, true, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it checks for two properties of graph. 
	 * It checks if your graph is weakly connected, and has no self-loops.
	 * The graph does not have to have the property to be directed.
	 * This check is suited for any type of graph.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, false, false, false, true, true)
	 * 
	 */
	public static boolean checkPreconditionsConLFSimple(CentiLib<?,?> centibin){
		// No direction is requested, so mixed graphs pass as long as they are weakly connected,
		// loop-free and simple.
		return checkPreconditions(centibin, true, false, false, false, true, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it only check the property of your graph to be weakly connected. 
	 * Self-Loops on the graph are possible for this check.
	 * The graph does not have to have the property to be directed.
	 * This check is suited for any type of graph.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, false, false, false, false, true)
	 * 
	 */
	public static boolean checkPreconditionsConSimple(CentiLib<?,?> centibin){
		return checkPreconditions(centibin, true, false, false, false, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it checks for two properties of graph. 
	 * It checks if your graph is strongly connected, and has no self-loops.
	 * This check is suited for any type of graph.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, true, false, false, true, true)
	 * 
	 */
	public static boolean checkPreconditionsStrongConLFSimple(CentiLib<?,?> centibin){
		// Weak connectivity is also requested, so a graph with separate components reports both
		// "not connected" and "not strong connected".
		return checkPreconditions(centibin, true, true, false, false, true, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it only check the property of your graph to be strongly connected. 
	 * Self-Loops on the graph are possible for this check.
	 * This check is suited for any type of graph.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, true, false, false, false, true)
	 * 
	 */
	public static boolean checkPreconditionsStrongConSimple(CentiLib<?,?> centibin){
		// Every wrapper in this class passes checkGraphSimple as true, so parallel edges always
		// cause a failure.
		return checkPreconditions(centibin, true, true, false, false, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is not simple, because it checks for three different properties of graph. 
	 * First it checks if your graph is directed, then it checks if it is strongly connected, and has no self-loops.
	 * This check is suited for directed graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, true, false, true, true, true)
	 * 
	 */
	public static boolean checkPreconditionsStrongConDirLFSimple(CentiLib<?,?> centibin){
		return checkPreconditions(centibin, true, true, false, true, true, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is simple, because it checks for two properties of graph. 
	 * First it checks if your graph is directed, then it checks if it is strongly connected.
	 * This check is suited for directed graphs.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @return checkPreconditions(centibin, true, true, false, true, false, true)
	 * 
	 */
	public static boolean checkPreconditionsStrongConDirSimple(CentiLib<?,?> centibin){
		return checkPreconditions(centibin, true, true, false, true, false, true);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is complex, but you have to specify each property your graph of centibin must have for that check.
	 * 
	 * @param centibin: CentiLib object for which to check current Graph
	 * @param checkConnected: specify true if need to check if graph is weakly connected,
	 * 							or if you don't care, then false
	 * @param checkStrongConnected: specify true if need to check if graph is strongly connected,
	 * 							or if you don't care, then false
	 * @param checkUndirected: specify true if need to check if graph is undirected,
	 * 							or if you don't care, then false
	 * @param checkDirected: specify true if need to check is graph is directed,
	 * 							or if you don't care, then false
	 * @param checkLoopFree: specify true if graph must be loop-free,
	 * 							or if you don't care, then false
	 * @param checkGraphSimple: specify true if graph must be simple (i. e. no parallel edges),
	 * 							or if you don't care, then false
	 * @return see checkPreconditions(Graph<?, ?> graph, boolean checkConnected,
	 *			boolean checkStrongConnected, boolean checkUndirected, boolean checkDirected, 
	 *			boolean checkLoopFree, boolean checkGraphSimple)
	 *
	 * @see GraphPreconditionChecks#checkPreconditions(Graph, boolean, boolean, boolean, boolean, boolean, boolean)
	 */
	public static boolean checkPreconditions(CentiLib<?,?> centibin, boolean checkConnected,
			boolean checkStrongConnected, boolean checkUndirected, boolean checkDirected, boolean checkLoopFree,
			boolean checkGraphSimple)
	{
		// A null centibin throws NullPointerException here, but a null current graph is handled by
		// the overload below.
		return checkPreconditions(centibin.getCurrentGraph(), checkConnected, checkStrongConnected, checkUndirected, checkDirected, checkLoopFree, checkGraphSimple);
	}

	/**
	 * Before you call a measure of your CentiLib object, you need to check if the current Graph of that object is suitable
	 * to compute that measure, otherwise the measure might return no answer, bad answers or exceptions.
	 * 
	 * This check is complex, but you have to specify each property your graph must have for that check.
	 * 
	 * @param graph: Graph to check
	 * @param checkConnected: specify true if need to check if graph is weakly connected,
	 * 							or if you don't care, then false
	 * @param checkStrongConnected: specify true if need to check if graph is strongly connected,
	 * 							or if you don't care, then false
	 * @param checkUndirected: specify true if need to check if graph is undirected,
	 * 							or if you don't care, then false
	 * @param checkDirected: specify true if need to check if graph is directed,
	 * 							or if you don't care, then false
	 * @param checkLoopFree: specify true if graph must be loop-free,
	 * 							or if you don't care, then false
	 * @param checkGraphSimple: specify true if graph must be simple (i. e. no parallel edges),
	 * 							or if you don't care, then false
	 * @return returns true if check succeeds, which means if parameter of graph matches parameter
	 * 						specified in function call, else false.
	 * 			The error message of check can be found in errorMessage variable.
	 *
	 * @see GraphPreconditionChecks#getErrorMessage()
	 */
	public static boolean checkPreconditions(Graph<?, ?> graph, boolean checkConnected,
			boolean checkStrongConnected, boolean checkUndirected, boolean checkDirected, boolean checkLoopFree,
			boolean checkGraphSimple)
	{
		boolean result = true;
		// Six spaces mark "nothing reported yet" and indent each message; the per-check tests
		// below compare against this exact value, so change them together.
		errorMessage = "      ";

		// A null or empty graph fails at once with only this message, and no requested property is
		// tested.
		if(graph == null || graph.getVertexCount() == 0){
			errorMessage += "No Vertices found.";
			return false;
		}

		// The checks do not stop at the first failure: every requested property that fails adds
		// its own line, so the caller sees all problems at once.
		if(checkUndirected && !GraphCachingUtils.isUndirected(graph)){
			// A newline is added only before the second and later messages, so one failure gives a
			// single indented line with no line break.
			if(!errorMessage.equals("      ")) errorMessage += "\n      ";
			errorMessage += "Graph is directed.";
			result = false;
		}

		// If both checkUndirected and checkDirected are set, the graph must pass both tests to
		// succeed.
		if(checkDirected && !GraphCachingUtils.isDirected(graph)){
			if(!errorMessage.equals("      ")) errorMessage += "\n      ";
			errorMessage += "Graph is undirected.";
			result = false;
		}

		if(checkLoopFree && GraphCachingUtils.containsSelfLoops(graph)){
			if(!errorMessage.equals("      ")) errorMessage += "\n      ";
			errorMessage += "Graph contains loops.";
			result = false;
		}

		if(checkGraphSimple && GraphCachingUtils.containsParallelEdges(graph)){
			if(!errorMessage.equals("      ")) errorMessage += "\n      ";
			errorMessage += "Graph contains parallel edges.";
			result = false;
		}

		// This runs after the direction checks, so its message follows theirs when several checks
		// fail.
		if(checkConnected && !GraphCachingUtils.isConnected(graph)){
			if(!errorMessage.equals("      ")) errorMessage += "\n      ";
			errorMessage += "Graph is not connected.";
			result = false;
		}

		if(checkStrongConnected && !GraphCachingUtils.isStrongConnected(graph)){
			if(!errorMessage.equals("      ")) errorMessage += "\n      ";
			errorMessage += "Graph is not strong connected.";
			result = false;
		}
			
		// When every check passes, the sentinel is cleared and getErrorMessage() returns an empty
		// string.
		if(errorMessage.equals("      ")) errorMessage = "";
			
		return result;			
	}
}
