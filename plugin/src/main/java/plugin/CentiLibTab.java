package plugin;

import de.mirira.ag_nw.centilib.plugin.CentiLibInteractions;
import de.mirira.ag_nw.centilib.plugin.DoubleAttribute;
import de.mirira.ag_nw.graffiti.plugins.misc.invert_selection.AttributePathNameSearchType;
import de.mirira.ag_nw.graffiti.plugins.misc.invert_selection.SearchAndSelecAlgorithm;
import de.mirira.ag_nw.graffiti.plugins.misc.invert_selection.SearchAttributeHelper;
import de.mirira.ag_nw.graffiti.plugins.misc.invert_selection.SearchType;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.AttributeHelper;
import org.BackgroundTaskStatusProviderSupportingExternalCall;
import org.apache.commons.collections15.Transformer;
import org.graffiti.attributes.CollectionAttribute;
import org.graffiti.editor.MainFrame;
import org.graffiti.event.GraphEvent;
import org.graffiti.event.GraphListener;
import org.graffiti.event.TransactionEvent;
import org.graffiti.graph.AdjListGraph;
import org.graffiti.graph.Edge;
import org.graffiti.graph.Graph;
import org.graffiti.graph.Node;
import org.graffiti.plugin.inspector.InspectorTab;
import org.graffiti.plugin.view.View;
import org.graffiti.selection.SelectionEvent;
import org.graffiti.selection.SelectionListener;
import org.graffiti.selection.SelectionModel;
import org.graffiti.session.EditorSession;
import org.graffiti.session.Session;
import org.graffiti.session.SessionListener;

/**
 * Inspector tab that connects CentiLib to the editor. It answers CentiLib's requests about graphs,
 * selections and attributes, and forwards graph, selection and session events to it.
 */
public class CentiLibTab
extends InspectorTab
implements GraphListener, SelectionListener, SessionListener,
						CentiLibInteractions<Graph, Node, Edge>
{
	
	/////////////////////////////////////////////////
	//
	// Structure for Attributes
	//
	////////////////////////////////////////////////
	
	protected class VantedEdgeAttribute implements DoubleAttribute<Edge>	{
		private AttributePathNameSearchType attribute;
		public VantedEdgeAttribute(AttributePathNameSearchType attr)	{
			attribute = attr;
		}
		@Override
		public String toString() {
			return attribute.toString();
		}
		@Override
		public String getName() {
			return attribute.getAttributeName();
		}
		/**
		 * A missing attribute yields the NaN default and is reported as null. A stored NaN value
		 * is reported as null as well.
		 */
		@Override
		public Double getValue(Edge edge) {
			Double result = attribute.getAttributeValue(edge, Double.NaN);
			if (result.isNaN())
				return null;
			return result;
		}
	}

	protected class VantedNodeAttribute implements DoubleAttribute<Node>	{
		private AttributePathNameSearchType attribute;
		private String nameString = "";
		private String centName = "";
		
		public VantedNodeAttribute(AttributePathNameSearchType attr)	{
			attribute = attr;
		}
		
		/**
		 * Computed once and then cached, with the empty string meaning "not yet computed". The
		 * attribute name inside the path text is swapped for the display name from getName().
		 */
		@Override
		public String toString() {
			if (!nameString.equals(""))
				return nameString;
			nameString = getName();
			nameString = attribute.toString().replace(attribute.getAttributeName(), nameString);
			return nameString;
		}

		/**
		 * Reverses makeAttributeName's dot-to-'p' rewrite in the last two positions.
		 * "Closeness1p5" becomes "Closeness1.5" and "Xp12" becomes "X.12". Any 'p' in those
		 * positions is rewritten, and a comma turned into 'p' comes back as a dot. Names shorter
		 * than three characters are returned unchanged.
		 */
		@Override
		public String getName() {
			if (!centName.equals(""))
				return centName;
			centName = attribute.getAttributeName();
			if (centName.length() < 3)
				return centName;
			
			if (centName.charAt(centName.length() - 2) == 'p')
				centName = centName.substring(0,centName.length() - 2) + "." + centName.substring(centName.length() - 1);
			
			if (centName.charAt(centName.length() - 3) == 'p')
				centName = centName.substring(0,centName.length() - 3) + "." + centName.substring(centName.length() - 2);
			
			return centName;
		}

		@Override
		public Double getValue(Node node) {
			Double result = attribute.getAttributeValue(node, Double.NaN);
			if (result.isNaN())
				return null;
			return result;
		}
	}
	
	/**
	 * Attribute folder under which every centrality value is stored on a node.
	 */
	public final String attributePath="centralities";
	private de.mirira.ag_nw.centilib.plugin.CentiLibPlugin<Graph, Node, Edge> centilib;
    
    /**
     * The tab passes itself as the interaction callback, so CentiLib's requests come back to the
     * public methods below.
     */
    public CentiLibTab() {
    	
    	// Expressions to get node labels and graph names
    	Transformer<Node, String> nodeLabel = new Transformer<Node, String>() {
	            public String transform(Node node) {
	                    return AttributeHelper.getLabel(node, "");
	            }
    	};
		
		Transformer<Graph, String> graphName = new Transformer<Graph, String>() {
		            public String transform(Graph graph) {
		                    return graph.getName();
		            }
		    };
    	
		// Create the centilib object
		// Parameters are the calling VANTED-Tab and two expressions to extract node labels and graph names
		centilib = new de.mirira.ag_nw.centilib.plugin.CentiLibPlugin<>(this, graphName, nodeLabel);
		
		setLayout(new BorderLayout());
		title = "CentiLib";
        
        // Add CentiLibs panel to the already created one
         add(centilib.getPanel());
        validate(); 
    }
    
	public boolean visibleForView(View v) {
	    	if(v==null) {
	    		return false;
	    	} else {
	    		return true;
	    	}
	}
    
    /////////////////////////////////////////////////
  	//
  	// CentiLibInteractions Interface functions
  	//
  	////////////////////////////////////////////////
  	
  	// Brings the session showing the given graph to the front
    public void selectGraph(Graph graph) {
    	
     	// Sessions are matched by graph identity. If several sessions show the same graph, the
     	// last one in the list ends up active.
     	for (Session s : MainFrame.getSessions()) {
     		// If we set the active session to the given graph
     		// it becomes the top one
     		if (s.getGraph() == graph) {
     			MainFrame.getInstance().setActiveSession(s, s.getActiveView());
     		}
     	}
    }
    
    // This function is necessary to highlight nodes by selecting them.
    public void selectNodesOfCurrentGraph(Set<Node> vertices)
    {
    	// Replaces the selection rather than extending it. Does nothing without an active editor
    	// session or selection model.
    	if (MainFrame.getInstance().getActiveEditorSession() != null)
    	{
    		SelectionModel sm = MainFrame.getInstance().getActiveEditorSession().getSelectionModel();
    		if (sm != null)
    		{
    			sm.getActiveSelection().clear();
    			sm.getActiveSelection().addAll(vertices);
    			sm.selectionChanged();
    		}
    	}
    }
    
    // This function is called to add centrality attributes to the nodes.
    public boolean addCentralityAttribute(Node node, String centrality, Double value)
    {
    	// Create attribute name cleaned off spaces, dashes and changing dots and commas to "p"
    	String attrName = makeAttributeName(centrality);
    	
    	// Add the attribute
    	AttributeHelper.setAttribute(node, attributePath, attrName, value);
    	
    	// Flags the graph as modified and fires a selection change on the active editor session,
    	// which must exist at this point. Always returns true.
    	node.getGraph().setModified(true);
    	
		MainFrame.getInstance().getActiveEditorSession().getSelectionModel().selectionChanged();

    	return true;
    }
    
    // This function is called to delete a centrality attribute to the nodes.
     public void deleteCentralityAttribute(Node node, String cent)
     {
     	// Uses the same name conversion as addCentralityAttribute, so the centrality name maps to
     	// the stored attribute name. Once the last centrality is removed, the then empty folder is
     	// deleted as well.
     	String attrName = makeAttributeName(cent);
     	
     	// Delete the attribute
     	if (AttributeHelper.hasAttribute(node, attributePath, attrName))
     	{
     		AttributeHelper.deleteAttribute(node, attributePath, attrName);
     	}
     	
     	// If there is the entry "centralities" 
     	if (AttributeHelper.hasAttribute(node, attributePath))
     	{
     		// Check if it is empty
     		if (((CollectionAttribute)node.getAttribute(attributePath)).getCollection().size() == 0)
     		{
     			// Delete it
     			AttributeHelper.deleteAttribute(node, "", attributePath + "*");
     		}
     	}
     }
    
    // Is used to create subgraphs of nodes and edges.
    public Graph createSubGraph(Graph graph, Set<Node> nodes, Set<Edge> edges,
    						String name)
    {
    	// Sanity check
    	if (nodes == null || edges == null)
    		return null;
    	
    	// Create graph
    	Graph subgraph = new AdjListGraph();
    	
    	// Insert the nodes and edges
    	Map<Node, Node> added = new HashMap<Node, Node>();
		// Returns null above if either set is null. The map holds one copy per original node. An
		// endpoint shared by several edges is therefore copied once, and every edge copy links the
		// same copied nodes. Edge endpoints are copied even when they are not in nodes.
		for (Edge e : edges)
		{
			Node source;
			Node target;
			
			if (added.get(e.getSource()) == null)
			{
				source = subgraph.addNodeCopy(e.getSource());
				added.put(e.getSource(), source);
			}
			if (added.get(e.getTarget()) == null)
			{
				target = subgraph.addNodeCopy(e.getTarget());
				added.put(e.getTarget(), target);
			}
			 
			subgraph.addEdgeCopy(e, added.get(e.getSource()), added.get(e.getTarget()));
		}
		
		// Just in case there are nodes without edges
		if (nodes.size() != added.size())
		{
			// Runs only when the counts differ. The nodes set is used just to add the nodes that
			// no edge has reached.
			for (Node n : nodes)
			{
				if (!added.containsKey(n))
					added.put(n, subgraph.addNodeCopy(n));
			}
		}
		
		// Set the name of the graph
		subgraph.setName(name);
		
		// Open new session with the subgraph
		MainFrame.getInstance().showViewChooserDialog(new EditorSession(subgraph), false, null);
    	
    	// The copy has already been opened in a new editor session when it is returned.
    	return subgraph;
    }
     
     // This function returns the numeric node attributes of a graph
     public Set<DoubleAttribute<Node>> getNumericNodeAttributes(Graph graph)
     {
     	// Sanity check
     	if (graph == null)
     		return null;
     	
     	// prepareSearch and restoreDefintions are paired through finally, so the search
     	// definitions are restored even when enumeration throws.
     	SearchAttributeHelper sah = new SearchAttributeHelper();
		ArrayList<AttributePathNameSearchType> possibleAttributes = new ArrayList<>();
	      
     	try {
	            sah.prepareSearch();
	            // Get the numeric attributes
	            // enumerateAttributes is not in this class but in SearchAndSelecAlgorithm
	            SearchAndSelecAlgorithm.enumerateAttributes(possibleAttributes, graph.getNodes(),
	            		SearchType.getSetOfNumericSearchTypes());
	    } finally {
	            sah.restoreDefintions();
	    } 
	      
	     // The wrappers use default object equality, so the set holds one entry per enumerated
	     // attribute.
	     Set<DoubleAttribute<Node>> attributes = new HashSet<DoubleAttribute<Node>>();
	     for (AttributePathNameSearchType attribute : possibleAttributes) {
	     		attributes.add(new VantedNodeAttribute(attribute));
	     }
	    
	     return attributes;
     }

     // This function returns the numeric edge attributes of a graph
    public Set<DoubleAttribute<Edge>> getNumericEdgeAttributes(Graph graph)
    {
    	// Sanity check
    	if (graph == null)
    		return null;
    	
 		// Same steps as getNumericNodeAttributes, but over the edges.
 		SearchAttributeHelper sah = new SearchAttributeHelper();
    	ArrayList<AttributePathNameSearchType> possibleAttributes = new ArrayList<>();
	      	
    	try {
            sah.prepareSearch();
            // Get the numeric attributes
            // enumerateAttributes is not in this class but in SearchAndSelecAlgorithm
            SearchAndSelecAlgorithm.enumerateAttributes(possibleAttributes, graph.getEdges(),
            		SearchType.getSetOfNumericSearchTypes());
        } finally {
            sah.restoreDefintions();
        } 
	      
        Set<DoubleAttribute<Edge>> attributes = new HashSet<DoubleAttribute<Edge>>();
	     
        for (AttributePathNameSearchType attribute : possibleAttributes) {
    		attributes.add(new VantedEdgeAttribute(attribute));
	     }
	     
	     return attributes;
    }
     
     public Graph getCurrentGraph()
     {
    	 // Null when no editor session is active.
    	 return (MainFrame.getInstance().getActiveEditorSession() == null)? null : MainFrame.getInstance().getActiveEditorSession().getGraph();
     }
	    
     public Set<Graph> getGraphs() {
    	 // A set, so a graph shown by several sessions appears only once.
    	 Set<Graph> graphs = new HashSet<Graph>();
    	 for(Session s : MainFrame.getEditorSessions()) {
    		 graphs.add(s.getGraph());
    	 }
    	 return graphs;
     }
     
     // This function returns a wrapper of the VANTED Graph to a JUNG graph
     public edu.uci.ics.jung.graph.Graph<Node, Edge> getWrapper(Graph graph)
     {
    	 // The wrapper keeps a reference to the graph, so JUNG algorithms read and change the live
    	 // graph. A null graph gives a null wrapper.
    	 edu.uci.ics.jung.graph.Graph<Node, Edge> jungGraph = null;

         if (graph != null)
         {
        	jungGraph = new VantedNetworkWrapper<>(graph);
         }
             
         return jungGraph;
     }
     
     // Adjusts the attribute names for VANTED
    protected String makeAttributeName(String name)
    {
    	String newName = "";
    			
    	// Drops spaces and dashes, then turns dots and commas into 'p'. "Closeness Centrality-1.5"
    	// becomes "ClosenessCentrality1p5". VantedNodeAttribute.getName undoes only the 'p'
    	// rewrite.
    	for (int i = 0; i < name.length(); ++i)
    	{
    		if (name.charAt(i) != ' ' && name.charAt(i) != '-')
    		{
    			newName += name.charAt(i);
    		}
    	}
    	
    	newName = newName.replace('.', 'p');
    	newName = newName.replace(',', 'p');
    	
    	return newName;
    }
     
     /////////////////////////////////////////////////
  	//
  	// GraphListener Interface functions
  	//
  	////////////////////////////////////////////////
    
    // Not used
     public void postEdgeAdded(GraphEvent e) {}
     // Not used
     public void postEdgeRemoved(GraphEvent e) {}
     // Not used
     public void postGraphCleared(GraphEvent e) {}
     // Not used
     public void postNodeAdded(GraphEvent e) {}
     // Not used
     public void postNodeRemoved(GraphEvent e) {}
    
     public void preEdgeAdded(GraphEvent e) 
     {
    	 // Every pre-change event reports the active graph, not the graph the event came from.
    	 centilib.preGraphChanged(getCurrentGraph());
     }
	     
	 public void preEdgeRemoved(GraphEvent e) 
	 {
		 centilib.preGraphChanged(getCurrentGraph());
	 }
 	
     public void preGraphCleared(GraphEvent e) 
     {
    	 centilib.preGraphChanged(getCurrentGraph());
     }
 	
     public void preNodeAdded(GraphEvent e) 
     {
    	 centilib.preGraphChanged(getCurrentGraph());           
     }
 	
     public void preNodeRemoved(GraphEvent e) 
     {
    	 centilib.preGraphChanged(getCurrentGraph());
     }
    
     /////////////////////////////////////////////////
  	//
  	// SelectionListener Interface functions
  	//
  	////////////////////////////////////////////////
    
    // Passes the selected nodes of the active session to CentiLib
    public void selectionChanged(SelectionEvent e) 
    {
    	// Needs an active editor session. The selected nodes are forwarded as they are.
    	centilib.nodesSelected(MainFrame.getInstance().getActiveEditorSession().getSelectionModel().getActiveSelection().getNodes());
    }
    
    // Not Used
    public void selectionListChanged(SelectionEvent e) 
    {
    	// Intentionally left blank
    }
     
    // Defines this Tab as selecion listener
     public boolean isSelectionListener() 
     {
    	 return true;
     }
    
     /////////////////////////////////////////////////
  	//
  	// SessionListener Interface functions
  	//
  	////////////////////////////////////////////////
    
    // Handled like a session change
     public void sessionDataChanged(Session s) 
     {
    	this.sessionChanged(s);
     }
    
     // After VANTED Session change establish listeners in tab 
     public void sessionChanged(Session s) 
     {
    	 // A missing session is passed on as a null graph.
    	 if (s == null)
    	 {
    		 setGraph(null);
    	 } else
    	 {
    		 setGraph(s.getGraph());
    	 }
     }
     
     private void setGraph(Graph graph)
  	 {
  		// CentiLib is told about the graph first. This tab then registers as a delayed listener on
  		// it, so later pre-change and transaction events arrive here.
  		centilib.graphFocused(graph);
  			
  		if (graph != null) {
  			graph.getListenerManager().addDelayedGraphListener(this);
  		}
  	}
     
     /////////////////////////////////////////////////
  	//
  	// TransactionListener Interface functions
  	//
  	////////////////////////////////////////////////
     
    // After graph elements were deleted notify CentiLib of the change
    public void transactionFinished(TransactionEvent e, BackgroundTaskStatusProviderSupportingExternalCall status) 
    {
		// Only deletions trigger a post-change notice. They are recognised by the simple class
		// name of the transaction's source, so renaming that class stops the notice.
		if (e.getSource().getClass().getSimpleName().equals("GraphElementsDeletionEdit"))
		{
			centilib.postGraphChanged(getCurrentGraph());
		}
    }
     
    // Not used
	public void transactionStarted(TransactionEvent e) 
	{
		// Intentionally left blank
	}
	
}
