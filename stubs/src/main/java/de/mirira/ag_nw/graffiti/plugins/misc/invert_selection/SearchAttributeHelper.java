/* Stand-in for the host editor's API: brackets a search. The host keeps search definitions; the stand-in has none to prepare or restore. */
package de.mirira.ag_nw.graffiti.plugins.misc.invert_selection;

public class SearchAttributeHelper {

	public void prepareSearch() {
	}

	public void restoreDefintions() {
	}
}
