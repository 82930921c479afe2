/*
 * Builds a Swing panel of choices and four actions, all working on one focused host graph and the
 * JUNG view the host gives for it. The host's calls graphFocused, preGraphChanged,
 * postGraphChanged and nodesSelected keep that state, the choice lists and the values text
 * current. Compute checks the view with GraphPreconditionChecks, runs a CentiLib measure and hands
 * each score back to the host as a node attribute named after the measure. selectMostCentral and
 * showValues later read those attributes through getNumericNodeAttributes. The constructor
 * switches GraphCachingUtils' property cache on, so preGraphChanged clears the focused view's
 * entries before the host changes it.
 */
package de.mirira.ag_nw.centilib.plugin;

import de.mirira.ag_nw.centilib.CentiLib;
import de.mirira.ag_nw.centilib.utils.GraphCachingUtils;
import de.mirira.ag_nw.centilib.utils.GraphPreconditionChecks;
import de.mirira.ag_nw.centilib.utils.GraphUtils;

import edu.uci.ics.jung.algorithms.scoring.VertexScorer;
import edu.uci.ics.jung.graph.Graph;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.collections15.Transformer;

/**
 * The panel that a host shows to compute centralities on its graphs. The host answers through
 * CentiLibInteractions and tells the plug-in of focus, selection and graph changes.
 */
public class CentiLibPlugin<G,V,E> {

	/**
	 * Always the first weight entry. Any selection that is not a DoubleAttribute, this one
	 * included, makes chosenWeights return null, so PageRank runs unweighted.
	 */
	private static final String NO_WEIGHTS = "none";

	private final CentiLibInteractions<G,V,E> interactions;
	private final Transformer<G,String> graphName;
	private final Transformer<V,String> nodeLabel;

	private G graph;
	private Graph<V,E> view;
	/**
	 * Index-aligned with graphChoice's entries, so a combo index picks the host graph.
	 */
	private List<G> graphs = new ArrayList<G>();
	private Collection<V> selected = new ArrayList<V>();
	/**
	 * Set while refreshChoices rebuilds graphChoice, whose item changes fire action events that
	 * would otherwise call selectGraph.
	 */
	private boolean refreshing;

	private final JPanel panel = new JPanel(new BorderLayout());
	private final JComboBox<String> graphChoice = new JComboBox<String>();
	private final JComboBox<String> centralityChoice = new JComboBox<String>(new String[] { "Degree", "Closeness", "PageRank" });
	private final JComboBox<Object> weightChoice = new JComboBox<Object>();
	private final JTextArea messages = new JTextArea(4, 20);
	private final JTextArea values = new JTextArea(8, 20);

	public CentiLibPlugin(CentiLibInteractions<G,V,E> interactions, Transformer<G,String> graphName,
			Transformer<V,String> nodeLabel) {
		this.interactions = interactions;
		this.graphName = graphName;
		this.nodeLabel = nodeLabel;
		// The flag is static, so this turns caching on for every user of GraphCachingUtils in the
		// process.
		GraphCachingUtils.setUseCache(true);

		JPanel controls = new JPanel(new GridLayout(0, 1));
		controls.add(new JLabel("Graph"));
		controls.add(graphChoice);
		controls.add(new JLabel("Centrality"));
		controls.add(centralityChoice);
		controls.add(new JLabel("Edge weights (PageRank)"));
		controls.add(weightChoice);
		controls.add(button("Compute", this::compute));
		controls.add(button("Delete", this::delete));
		controls.add(button("Select most central", this::selectMostCentral));
		controls.add(button("Split into components", this::split));
		graphChoice.addActionListener(e -> {
			// Index -1 means no entry is selected, e.g. when the focused graph is not in the
			// host's list.
			if (!refreshing && graphChoice.getSelectedIndex() >= 0)
				interactions.selectGraph(graphs.get(graphChoice.getSelectedIndex()));
		});
		messages.setEditable(false);
		values.setEditable(false);
		JPanel texts = new JPanel(new GridLayout(0, 1));
		texts.add(new JScrollPane(messages));
		texts.add(new JScrollPane(values));
		panel.add(controls, BorderLayout.NORTH);
		panel.add(texts, BorderLayout.CENTER);

		// Called last because refreshChoices and showValues fill the components built above.
		graphFocused(interactions.getCurrentGraph());
	}

	public JPanel getPanel() {
		return panel;
	}

	/**
	 * The host's focus moved to graph, or to no graph.
	 */
	public void graphFocused(G graph) {
		this.graph = graph;
		// The view is fetched once per focus. Compute and the cache clearing both use this
		// instance, which matters because the cache is keyed by identity.
		view = (graph == null) ? null : interactions.getWrapper(graph);
		selected = new ArrayList<V>();
		refreshChoices();
		showValues();
	}

	/**
	 * graph is about to change: what was cached of the focused graph no longer holds.
	 */
	public void preGraphChanged(G graph) {
		// Only the focused graph's cached property answers are dropped; its stored edge weights
		// stay.
		if (graph != null && graph == this.graph)
			GraphCachingUtils.clearCache(view);
	}

	public void postGraphChanged(G graph) {
		if (graph != null && graph == this.graph) {
			refreshChoices();
			showValues();
		}
	}

	public void nodesSelected(Collection<V> vertices) {
		// Copied, so later changes to the host's collection do not alter what is shown.
		selected = new ArrayList<V>(vertices);
		showValues();
	}

	private JButton button(String text, Runnable action) {
		JButton button = new JButton(text);
		button.addActionListener(e -> {
			if (view == null)
				messages.setText("No graph is open.");
			else
				action.run();
		});
		return button;
	}

	private String centrality() {
		return (String) centralityChoice.getSelectedItem();
	}

	private void compute() {
		String name = centrality();
		CentiLib<V,E> centiLib = new CentiLib<V,E>(view);
		// Closeness is checked with the strong-connectivity variant; Degree and PageRank are
		// checked with the simple one.
		boolean suitable = name.equals("Closeness") ? GraphPreconditionChecks.checkPreconditionsStrongConSimple(centiLib)
				: GraphPreconditionChecks.checkPreconditionsSimple(centiLib);
		if (!suitable) {
			messages.setText(name + ":\n" + GraphPreconditionChecks.getErrorMessage());
			return;
		}
		try {
			VertexScorer<V, ? extends Number> scores;
			if (name.equals("Degree"))
				scores = centiLib.getDegree();
			else if (name.equals("Closeness"))
				scores = centiLib.getCloseness();
			else {
				// Stored under the view before getPageRank reads it back. Storing null for "none"
				// makes PageRank run without weights, even after an earlier weighted run.
				GraphCachingUtils.setEdgeWeights(view, chosenWeights());
				scores = centiLib.getPageRank();
			}
			// Degree's Integer scores are converted, so every measure is stored as a Double.
			for (V v : view.getVertices())
				interactions.addCentralityAttribute(v, name, scores.getVertexScore(v).doubleValue());
			messages.setText(name + " computed.");
		} catch (IllegalArgumentException e) {
			// Raised e.g. by UniformWeightedOutEdges when weights are chosen on an undirected
			// view. No score has been stored at that point, because the storing loop has not
			// started.
			messages.setText(e.getMessage());
		}
	}

	/**
	 * @return the chosen edge attribute's values, 0 where an edge holds none; null for "none"
	 */
	@SuppressWarnings("unchecked")
	private Map<E, Double> chosenWeights() {
		if (!(weightChoice.getSelectedItem() instanceof DoubleAttribute))
			return null;
		DoubleAttribute<E> attribute = (DoubleAttribute<E>) weightChoice.getSelectedItem();
		Map<E, Double> weights = new HashMap<E, Double>();
		for (E e : view.getEdges()) {
			Double weight = attribute.getValue(e);
			// An edge without the attribute gets weight 0, so it takes no share of its source's
			// transitions.
			weights.put(e, weight == null ? 0d : weight);
		}
		return weights;
	}

	private void delete() {
		for (V v : view.getVertices())
			interactions.deleteCentralityAttribute(v, centrality());
		messages.setText(centrality() + " deleted.");
		showValues();
	}

	private void selectMostCentral() {
		DoubleAttribute<V> attribute = null;
		// If several attributes carry the name, the last one found wins.
		for (DoubleAttribute<V> a : interactions.getNumericNodeAttributes(graph))
			if (a.getName().equals(centrality()))
				attribute = a;
		if (attribute == null) {
			messages.setText("The graph holds no " + centrality() + " values.");
			return;
		}
		Set<V> top = new HashSet<V>();
		double max = Double.NEGATIVE_INFINITY;
		for (V v : view.getVertices()) {
			Double value = attribute.getValue(v);
			// Ties with the maximum are kept; only a larger value clears the set. For values 3, 1,
			// 3, both vertices with 3 stay selected. Vertices without a value are skipped, and if
			// none has one, nothing is selected and max stays negative infinity.
			if (value == null || value < max)
				continue;
			if (value > max)
				top.clear();
			max = value;
			top.add(v);
		}
		interactions.selectNodesOfCurrentGraph(top);
		messages.setText(top.size() + " vertices with the highest " + centrality() + " " + max + " selected.");
	}

	private void split() {
		// Local copies keep the split on the graph it started with, even if creating a subgraph
		// moves the host's focus and calls graphFocused.
		G whole = graph;
		Graph<V,E> wholeView = view;
		int k = 0;
		// Makes one subgraph per weak component, holding only the edges with both ends inside it,
		// each named with a count from 1.
		for (Set<V> component : GraphUtils.getConnectedComponents(wholeView))
			interactions.createSubGraph(whole, component, GraphUtils.getEdgesBetweenVertices(wholeView, component),
					graphName.transform(whole) + " component " + (++k));
	}

	private void refreshChoices() {
		refreshing = true;
		graphs = new ArrayList<G>(interactions.getGraphs());
		graphChoice.removeAllItems();
		for (G g : graphs)
			graphChoice.addItem(graphName.transform(g));
		graphChoice.setSelectedIndex(graphs.indexOf(graph));
		// Remembered before the list is rebuilt, then matched by toString rather than identity, so
		// a fresh attribute with the same name is found again. If none matches, the first entry
		// added, "none", stays selected.
		Object weights = weightChoice.getSelectedItem();
		weightChoice.removeAllItems();
		weightChoice.addItem(NO_WEIGHTS);
		if (graph != null)
			for (DoubleAttribute<E> attribute : interactions.getNumericEdgeAttributes(graph)) {
				weightChoice.addItem(attribute);
				if (weights != null && weights.toString().equals(attribute.toString()))
					weightChoice.setSelectedItem(attribute);
			}
		refreshing = false;
	}

	private void showValues() {
		StringBuilder text = new StringBuilder();
		if (view != null && !selected.isEmpty()) {
			Set<DoubleAttribute<V>> attributes = interactions.getNumericNodeAttributes(graph);
			for (V v : selected) {
				// Selected nodes that are not in the focused view, such as those of another graph,
				// are skipped.
				if (!view.containsVertex(v))
					continue;
				text.append(nodeLabel.transform(v)).append('\n');
				for (DoubleAttribute<V> attribute : attributes) {
					Double value = attribute.getValue(v);
					if (value != null)
						text.append("  ").append(attribute.getName()).append(" = ").append(value).append('\n');
				}
			}
		}
		values.setText(text.toString());
	}
}
