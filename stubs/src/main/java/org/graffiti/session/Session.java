/* Stand-in for the host editor's API: a graph opened in the editor, with its active view. */
package org.graffiti.session;

import org.graffiti.graph.Graph;
import org.graffiti.plugin.view.View;

public class Session {

	private final Graph graph;
	private View activeView;

	public Session(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}

	public View getActiveView() {
		return activeView;
	}

	public void setActiveView(View view) {
		activeView = view;
	}
}
