/*
 * Registers one CentiLibPlugin with the editor's MainFrame for all tests and opens small
 * undirected graphs as editor sessions. It drives the plug-in's tab by finding its combo boxes,
 * buttons and text areas in the component tree. Each test then checks node attributes, the
 * editor's selection, the open sessions or the tab's texts. The tests expect the tab to follow
 * each newly opened session.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.mirira.ag_nw.centilib.plugin.DoubleAttribute;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.AttributeHelper;
import org.graffiti.editor.MainFrame;
import org.graffiti.graph.AdjListGraph;
import org.graffiti.graph.Edge;
import org.graffiti.graph.Graph;
import org.graffiti.graph.Node;
import org.graffiti.session.Session;
import org.graffiti.undo.GraphElementsDeletionEdit;
import org.junit.Test;

/**
 * The plug-in's tab registered in the stand-in editor as the host does, driven through the
 * buttons of the library's panel.
 */
public class CentiLibTabTest {

	private static final CentiLibPlugin PLUGIN = new CentiLibPlugin();
	private static final CentiLibTab TAB = (CentiLibTab) PLUGIN.getInspectorTabs()[0];

	static {
		// Registered once, during class initialization, so every test talks to the same plug-in
		// and tab.
		MainFrame.getInstance().addPlugin(PLUGIN);
	}

	/** Opens an undirected graph of nodes "n0", "n1", ... joined by the pairs in ends. */
	private static Graph open(int nodes, int... ends) {
		Graph g = new AdjListGraph();
		g.setName("g");
		for (int i = 0; i < nodes; i++)
			AttributeHelper.setAttribute(g.addNode(), "", "label", "n" + i);
		// Node indices in ends come in pairs: e.g. open(3, 0, 1, 1, 2) gives the path n0–n1–n2.
		for (int i = 0; i < ends.length; i += 2)
			g.addEdge(g.getNodes().get(ends[i]), g.getNodes().get(ends[i + 1]), false);
		MainFrame.getInstance().showViewChooserDialog(new org.graffiti.session.EditorSession(g), false, null);
		return g;
	}

	/**
	 * Searches depth-first in layout order, so the first JTextArea found is the message area and
	 * the second is the values area.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	private static void compute(String centrality) {
		// A non-editable combo box ignores an item it does not hold, so only the centrality box
		// changes.
		for (JComboBox<?> box : find(TAB, JComboBox.class))
			box.setSelectedItem(centrality);
		click("Compute");
	}

	private static void click(String text) {
		for (AbstractButton button : find(TAB, AbstractButton.class))
			if (button.getText().equals(text))
				button.doClick();
	}

	private static String message() {
		return find(TAB, JTextArea.class).get(0).getText();
	}

	@Test
	public void degreeIsStoredOnEveryNodeThenDeletedWithItsFolder() {
		Graph g = open(3, 0, 1, 1, 2);
		compute("Degree");
		for (Node n : g.getNodes())
			assertTrue(AttributeHelper.hasAttribute(n, "centralities", "Degree"));
		// In the path n0–n1–n2 the middle node has degree 2, stored as a Double under the
		// "centralities" folder.
		assertEquals(2.0, g.getNodes().get(1).getAttribute("centralities.Degree").getValue());
		click("Delete");
		// Delete must remove the whole folder once its last value is gone, not just the Degree
		// entry.
		for (Node n : g.getNodes())
			assertFalse(AttributeHelper.hasAttribute(n, "centralities"));
	}

	@Test
	public void closenessIsRefusedOnDisconnectedGraph() {
		Graph g = open(3, 0, 1);
		compute("Closeness");
		assertTrue(message(), message().contains("Graph is not connected."));
		for (Node n : g.getNodes())
			assertFalse(AttributeHelper.hasAttribute(n, "centralities"));
	}

	@Test
	public void deletingBridgeClearsCachedChecks() {
		Graph g = open(4, 0, 1, 1, 2, 2, 3);
		compute("Closeness");
		assertEquals("Closeness computed.", message());
		// Removing the bridge n1–n2 leaves two parts. The second check sees this only if the
		// change notifications cleared the cached connectivity answer.
		new GraphElementsDeletionEdit(g.getEdges(g.getNodes().get(1), g.getNodes().get(2)), g).execute();
		compute("Closeness");
		assertTrue(message(), message().contains("Graph is not connected."));
	}

	@Test
	public void mostCentralNodeIsSelectedAndShown() {
		// A star around n0 has degree 3 at n0 and 1 on each leaf, so only n0 is most central.
		Graph g = open(4, 0, 1, 0, 2, 0, 3);
		compute("Degree");
		click("Select most central");
		assertEquals(Collections.singletonList(g.getNodes().get(0)),
				MainFrame.getInstance().getActiveEditorSession().getSelectionModel().getActiveSelection().getNodes());
		assertEquals("n0\n  Degree = 3.0\n", find(TAB, JTextArea.class).get(1).getText());
	}

	@Test
	public void splitOpensOneSessionPerComponent() {
		// Edges n0–n1, n1–n2 and n3–n4 give two components with 2 + 1 = 3 edges.
		open(5, 0, 1, 1, 2, 3, 4);
		int before = MainFrame.getSessions().size();
		click("Split into components");
		List<Session> sessions = new ArrayList<Session>(MainFrame.getSessions());
		assertEquals(before + 2, sessions.size());
		Set<String> labels = new HashSet<String>();
		int edges = 0;
		// The new sessions are expected at the end of the session list.
		for (Session s : sessions.subList(before, before + 2)) {
			assertTrue(s.getGraph().getName().startsWith("g component "));
			for (Node n : s.getGraph().getNodes())
				labels.add(AttributeHelper.getLabel(n, ""));
			edges += s.getGraph().getNumberOfEdges();
		}
		assertEquals(new HashSet<String>(Arrays.asList("n0", "n1", "n2", "n3", "n4")), labels);
		assertEquals(3, edges);
	}

	@Test
	public void dottedCentralityNameReadsBack() {
		Graph g = open(2, 0, 1);
		// The dot separates path from name in attribute paths, yet this name must come back whole.
		TAB.addCentralityAttribute(g.getNodes().get(0), "Closeness1.5", 0.5);
		Set<DoubleAttribute<Node>> attributes = TAB.getNumericNodeAttributes(g);
		assertEquals(1, attributes.size());
		DoubleAttribute<Node> attribute = attributes.iterator().next();
		assertEquals("Closeness1.5", attribute.getName());
		assertEquals(0.5, attribute.getValue(g.getNodes().get(0)), 0);
		// Only n0 got a value, so n1 must read as null, not 0.
		assertNull(attribute.getValue(g.getNodes().get(1)));
	}

	@Test
	public void wrapperAddsTheGivenNodeOnceAndFindsNoEdgeWhereThereIsNone() {
		Graph g = open(2, 0, 1);
		edu.uci.ics.jung.graph.Graph<Node, Edge> wrapper = TAB.getWrapper(g);
		Node n0 = g.getNodes().get(0);
		Node n1 = g.getNodes().get(1);
		assertFalse(wrapper.addVertex(n0));
		// Removing n0 also drops its edge to n1. After n0 is added back the count is 2, and no
		// edge joins the two nodes.
		wrapper.removeVertex(n0);
		assertTrue(wrapper.addVertex(n0));
		assertTrue(wrapper.containsVertex(n0));
		assertEquals(2, wrapper.getVertexCount());
		assertNull(wrapper.findEdge(n0, n1));
	}
}
