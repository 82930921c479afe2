/* Stand-in for the host editor's API: the base of a plug-in that brings inspector tabs. */
package org.graffiti.plugin;

import javax.swing.ImageIcon;

import org.graffiti.plugin.inspector.InspectorTab;

public class EditorPluginAdapter {

	protected InspectorTab[] tabs = new InspectorTab[0];

	public InspectorTab[] getInspectorTabs() {
		return tabs;
	}

	/**
	 * @return the plug-in's icon; by default none
	 */
	public ImageIcon getIcon() {
		return null;
	}
}
