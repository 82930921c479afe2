/* Stand-in for the host editor's API: a session that the user edits, with a selection. */
package org.graffiti.session;

import org.graffiti.graph.Graph;
import org.graffiti.selection.SelectionModel;

public class EditorSession extends Session {

	private final SelectionModel selectionModel = new SelectionModel();

	public EditorSession(Graph graph) {
		super(graph);
	}

	public SelectionModel getSelectionModel() {
		return selectionModel;
	}
}
