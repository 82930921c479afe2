/*
 * Adapts an editor graph to the JUNG Graph interface so that JUNG-based algorithms can read and
 * change it. Each query is forwarded to the wrapped graph or to the node and edge objects
 * themselves. The graph is held by reference, so additions and removals made through the wrapper
 * change the editor's graph directly. Edge direction comes from each edge's own flag, or from the
 * graph's directed setting for the default type and the plain three-argument add.
 */
package plugin;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.ErrorMsg;
import org.graffiti.graph.Edge;
import org.graffiti.graph.Node;

public class VantedNetworkWrapper<V extends Node, E extends Edge> implements Graph<Node, Edge>
{
	/**
	 * Only assigned in the constructor; every forwarded call goes to this graph.
	 */
	protected org.graffiti.graph.Graph graph;
	
	public VantedNetworkWrapper(org.graffiti.graph.Graph graph)
	{
		this.graph = graph;
	}
	/**
	 * The passed edge object is not inserted: the graph creates a new edge between source and
	 * target, directed only when the graph is directed. Any exception is logged and reported as
	 * false.
	 */
	public boolean addEdge(Edge edge, Node source, Node target)
	{
		boolean directed = true;
    	
    	if (!graph.isDirected())
    	{
    		directed = false;
    	}
    	
    	try
    	{
    		graph.addEdge(source, target, directed);
    		return true;
    	} catch (Exception e)
    	{
    		ErrorMsg.addErrorMessage(e);
    		return false;
    	}
	}
	
	/**
	 * Works like the three-argument form, except that only EdgeType.UNDIRECTED gives an undirected
	 * edge, whatever the graph's setting.
	 */
	public boolean addEdge(Edge edge, Node source, Node target, EdgeType type)
	{
		boolean directed = true;
    	
    	if (type.equals(EdgeType.UNDIRECTED))
    	{
    		directed = false;
    	}
    	
    	try
    	{
    		graph.addEdge(source, target, directed);
    		return true;
    	} catch (Exception e)
    	{
    		ErrorMsg.addErrorMessage(e);
    		return false;
    	}
	}
	
	public Node getDest(Edge edge)
	{
		return edge.getTarget();
	}
	
	public Pair<Node> getEndpoints(Edge edge)
	{
		return new Pair<>(edge.getSource(), edge.getTarget());
	}
	
	public Collection<Edge> getInEdges(Node node)
	{
		return node.getAllInEdges();
	}
	/**
	 * Returns the source when node is the target and the target otherwise, so a self-loop returns
	 * the node itself.
	 */
	public Node getOpposite(Node node, Edge edge)
	{
		 return (edge.getTarget() == node)? edge.getSource() : edge.getTarget();
	}
	
	public Collection<Edge> getOutEdges(Node node) 
	{
		return node.getAllOutEdges();
	}
	
	public int getPredecessorCount(Node node)
	{
		return node.getAllInNeighbors().size();
	}
	
	public Collection<Node> getPredecessors(Node node)
	{
		return node.getAllInNeighbors();
	}
	
	public Node getSource(Edge edge)
	{
		return edge.getSource();
	}
	
	public int getSuccessorCount(Node node)
	{
		return node.getAllOutNeighbors().size();
	}
	
	public Collection<Node> getSuccessors(Node node)
	{
		return node.getAllOutNeighbors();
	}
	
	public int inDegree(Node node)
	{
		return node.getInDegree();
	}
	
	public boolean isDest(Node node, Edge edge)
	{
		return (edge.getTarget() == node);
	}
	
	/**
	 * Tests whether the first node is among the second node's in-neighbours.
	 */
	public boolean isPredecessor(Node source, Node target)
	{
		return target.getAllInNeighbors().contains(source);
	}
	
	public boolean isSource(Node node, Edge edge)
	{
		return (edge.getSource() == node);
	}
	
	/**
	 * The argument order is reversed here: tests whether the first node is among the second node's
	 * out-neighbours.
	 */
	public boolean isSuccessor(Node target, Node source)
	{
		return source.getAllOutNeighbors().contains(target);
	}
	
	public int outDegree(Node node)
	{
		return node.getOutDegree();
	}
	
	/**
	 * The JUNG type is taken from the edge's own direction flag before delegating.
	 */
	public boolean addEdge(Edge edge, Collection<? extends Node> nodes)
	{
		if (edge.isDirected())
			return addEdge(edge, nodes, EdgeType.DIRECTED);
		
		return addEdge(edge, nodes, EdgeType.UNDIRECTED);
	}
	
	public boolean addEdge(Edge edge, Collection<? extends Node> nodes,
			EdgeType edgetype) 
	{
		// Only a two-element collection is accepted, and iteration order decides the ends, so a
		// list [a, b] adds an edge from a to b.
		if (nodes.size() != 2)
			return false;
		
		Iterator<? extends Node> it = nodes.iterator();
		return addEdge(edge, it.next(), it.next(), edgetype);
	}
	
	public boolean addVertex(Node node)
	{
		// The given node itself is added, unless the graph holds it already.
		if (graph.containsNode(node))
			return false;
		graph.addNode(node);
		return true;
	}
	
	public boolean containsEdge(Edge edge)
	{
		return graph.containsEdge(edge);
	}
	
	public boolean containsVertex(Node node)
	{
		return graph.containsNode(node);
	}
	
	public int degree(Node node)
	{
		return node.getDegree();
	}
	
	public Edge findEdge(Node source, Node target)
	{
		// With no edge between the two nodes, the answer is null.
		Collection<Edge> edges = graph.getEdges(source, target);
		return edges.isEmpty() ? null : edges.iterator().next();
	}
	
	public Collection<Edge> findEdgeSet(Node source, Node target)
	{
		return graph.getEdges(source, target);
	}
	
	public int getEdgeCount()
	{
		return graph.getNumberOfEdges();
	}
	
	/**
	 * Any type other than DIRECTED counts undirected edges.
	 */
	public int getEdgeCount(EdgeType edgetype)
	{
		if (edgetype == EdgeType.DIRECTED)
			return graph.getNumberOfDirectedEdges();
		return graph.getNumberOfUndirectedEdges();
	}
	
	public EdgeType getEdgeType(Edge edge)
	{
		if (edge.isDirected())
			return EdgeType.DIRECTED;
		return EdgeType.UNDIRECTED;
	}
	
	public Collection<Edge> getEdges()
	{
		return graph.getEdges();
	}
	
	/**
	 * Builds a new list by filtering every edge on its isDirected flag; any type other than
	 * DIRECTED returns the undirected edges.
	 */
	public Collection<Edge> getEdges(EdgeType edgetype)
	{
		if (edgetype == EdgeType.DIRECTED)
		{
			Collection<Edge> edges = new ArrayList<>();
			for (Edge edge : graph.getEdges())
			{
				if (edge.isDirected())
					edges.add(edge);
			}
			return edges;
		}
		
		Collection<Edge> edges = new ArrayList<>();
		for (Edge edge : graph.getEdges())
		{
			if (!edge.isDirected())
				edges.add(edge);
		}
		return edges;
	}
	
	/**
	 * A self-loop touches one vertex and counts 1, while any other edge counts 2.
	 */
	public int getIncidentCount(Edge edge)
	{
		if (edge.getSource() == edge.getTarget())
			return 1;
		return 2;
	}
	
	public Collection<Edge> getIncidentEdges(Node node)
	{
		return node.getEdges();
	}
	
	public Collection<Node> getIncidentVertices(Edge edge)
	{
		// Source first, then target, so a self-loop lists the same node twice even though its
		// incident count is 1.
		Collection<Node> nodes = new ArrayList<>();
		nodes.add(edge.getSource());
		nodes.add(edge.getTarget());
		
		return nodes;
	}
	
	public int getNeighborCount(Node node)
	{
		return node.getNeighbors().size();
	}
	
	public Collection<Node> getNeighbors(Node node)
	{
		return node.getNeighbors();
	}
	
	public int getVertexCount()
	{
		return graph.getNumberOfNodes();
	}
	
	public Collection<Node> getVertices()
	{
		return graph.getNodes();
	}
	
	public boolean isIncident(Node node, Edge edge)
	{
		if (edge.getSource() != node && edge.getTarget() != node)
			return false;
		return true;
	}
	
	public boolean isNeighbor(Node source, Node target)
	{
		return source.getNeighbors().contains(target);
	}
	
	/**
	 * Always reports true, without checking first that the graph holds the edge.
	 */
	public boolean removeEdge(Edge edge)
	{
		graph.deleteEdge(edge);
		return true;
	}
	
	public boolean removeVertex(Node node)
	{
		graph.deleteNode(node);
		return true;
	}

	@Override
	public EdgeType getDefaultEdgeType() {
		if (graph.isDirected())
			return EdgeType.DIRECTED;
		return EdgeType.UNDIRECTED;
	}
}
