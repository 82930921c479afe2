/*
 * Stand-in for the host editor's API: the editor's sessions and its start. It draws no graph: its window shows the
 * plug-in's inspector tabs and a button that deletes the selected nodes.
 */
package org.graffiti.editor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.AttributeHelper;
import org.apache.commons.collections15.Factory;
import org.graffiti.graph.AdjListGraph;
import org.graffiti.graph.Edge;
import org.graffiti.graph.Graph;
import org.graffiti.graph.Node;
import org.graffiti.plugin.EditorPluginAdapter;
import org.graffiti.plugin.inspector.InspectorTab;
import org.graffiti.plugin.view.View;
import org.graffiti.selection.Selection;
import org.graffiti.selection.SelectionListener;
import org.graffiti.session.EditorSession;
import org.graffiti.session.Session;
import org.graffiti.session.SessionListener;
import org.graffiti.undo.GraphElementsDeletionEdit;

import edu.uci.ics.jung.graph.SparseMultigraph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.io.PajekNetReader;

public class MainFrame {

	private static MainFrame instance;

	private final List<EditorSession> sessions = new ArrayList<EditorSession>();
	private EditorSession activeSession;
	private final List<InspectorTab> tabs = new ArrayList<InspectorTab>();
	private final List<SessionListener> sessionListeners = new ArrayList<SessionListener>();
	private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();
	private JFrame frame;
	private JTabbedPane tabPane;
	private Icon icon;

	/**
	 * @return the editor; it opens no window until main does
	 */
	public static MainFrame getInstance() {
		if (instance == null)
			instance = new MainFrame();
		return instance;
	}

	public static Collection<Session> getSessions() {
		return new ArrayList<Session>(getInstance().sessions);
	}

	public static Collection<EditorSession> getEditorSessions() {
		return new ArrayList<EditorSession>(getInstance().sessions);
	}

	public EditorSession getActiveEditorSession() {
		return activeSession;
	}

	/**
	 * Makes session active with view and tells every session listener.
	 */
	public void setActiveSession(Session session, View view) {
		activeSession = (EditorSession) session;
		session.setActiveView(view);
		for (SessionListener listener : new ArrayList<SessionListener>(sessionListeners))
			listener.sessionChanged(session);
		showTabs();
	}

	/**
	 * Adds session with a new view and makes it active.
	 */
	public void showViewChooserDialog(EditorSession session, boolean returnScrollPane, ActionEvent e) {
		sessions.add(session);
		for (SelectionListener listener : selectionListeners)
			session.getSelectionModel().addSelectionListener(listener);
		setActiveSession(session, new View());
	}

	/**
	 * Registers the plug-in's inspector tabs as session listeners, and as selection listeners
	 * where they ask for it.
	 */
	public void addPlugin(EditorPluginAdapter plugin) {
		icon = plugin.getIcon();
		for (InspectorTab tab : plugin.getInspectorTabs()) {
			tabs.add(tab);
			if (tab instanceof SessionListener)
				sessionListeners.add((SessionListener) tab);
			if (tab.isSelectionListener() && tab instanceof SelectionListener)
				selectionListeners.add((SelectionListener) tab);
		}
	}

	/**
	 * Opens a Pajek .net file in a new session: *Arcs give directed edges, *Edges undirected
	 * ones, vertex labels become node labels and arc weights the edge attribute "weight".
	 */
	public EditorSession open(File file) throws IOException {
		int[] counters = new int[2];
		Factory<Integer> vertices = () -> counters[0]++;
		Factory<Integer> edges = () -> counters[1]++;
		PajekNetReader<SparseMultigraph<Integer, Integer>, Integer, Integer> reader =
				new PajekNetReader<SparseMultigraph<Integer, Integer>, Integer, Integer>(vertices, edges);
		SparseMultigraph<Integer, Integer> read = reader.load(file.getPath(), new SparseMultigraph<Integer, Integer>());
		Graph graph = new AdjListGraph();
		Map<Integer, Node> nodes = new HashMap<Integer, Node>();
		for (Integer v : read.getVertices()) {
			nodes.put(v, graph.addNode());
			String label = reader.getVertexLabeller().transform(v);
			if (label != null)
				AttributeHelper.setAttribute(nodes.get(v), "", "label", label);
		}
		for (Integer e : read.getEdges()) {
			Pair<Integer> ends = read.getEndpoints(e);
			Edge edge = graph.addEdge(nodes.get(ends.getFirst()), nodes.get(ends.getSecond()),
					read.getEdgeType(e) == EdgeType.DIRECTED);
			Number weight = reader.getEdgeWeightTransformer().transform(e);
			if (weight != null)
				AttributeHelper.setAttribute(edge, "", "weight", weight.doubleValue());
		}
		graph.setName(file.getName());
		graph.setModified(false);
		EditorSession session = new EditorSession(graph);
		showViewChooserDialog(session, false, null);
		return session;
	}

	/**
	 * Deletes the active session's selected nodes with a GraphElementsDeletionEdit.
	 */
	private void deleteSelection() {
		if (activeSession == null)
			return;
		Selection selection = activeSession.getSelectionModel().getActiveSelection();
		List<Node> selected = selection.getNodes();
		selection.clear();
		new GraphElementsDeletionEdit(selected, activeSession.getGraph()).execute();
		activeSession.getSelectionModel().selectionChanged();
	}

	/**
	 * Shows the tabs that are visible for the active view.
	 */
	private void showTabs() {
		if (frame == null)
			return;
		frame.setTitle("Graph editor (stand-in)"
				+ (activeSession == null ? "" : ": " + activeSession.getGraph().getName()));
		tabPane.removeAll();
		for (InspectorTab tab : tabs)
			if (tab.visibleForView(activeSession == null ? null : activeSession.getActiveView()))
				tabPane.addTab(tab.getTitle(), icon, tab);
		frame.validate();
		frame.repaint();
	}

	/**
	 * @param args the plug-in's class name, then graph files to open; the last one is active
	 */
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				MainFrame editor = getInstance();
				editor.addPlugin((EditorPluginAdapter) Class.forName(args[0]).newInstance());
				editor.frame = new JFrame();
				editor.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				editor.tabPane = new JTabbedPane();
				JButton delete = new JButton("Delete selection");
				delete.addActionListener(e -> editor.deleteSelection());
				editor.frame.add(editor.tabPane, BorderLayout.CENTER);
				editor.frame.add(delete, BorderLayout.SOUTH);
				editor.showTabs();
				for (int i = 1; i < args.length; i++)
					editor.open(new File(args[i]));
				editor.frame.setSize(480, 640);
				editor.frame.setVisible(true);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
