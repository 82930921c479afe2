/* Stand-in for the host editor's API: a tab of the editor's inspector. */
package org.graffiti.plugin.inspector;

import javax.swing.JPanel;

import org.graffiti.plugin.view.View;

public class InspectorTab extends JPanel {

	protected String title;

	public String getTitle() {
		return title;
	}

	/**
	 * @return whether the tab is shown while view is active
	 */
	public boolean visibleForView(View view) {
		return true;
	}

	public boolean isSelectionListener() {
		return false;
	}
}
