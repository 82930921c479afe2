/* Stand-in for the host editor's API: the kinds of attribute value that a search looks for. */
package de.mirira.ag_nw.graffiti.plugins.misc.invert_selection;

import java.util.EnumSet;
import java.util.Set;

public enum SearchType {
	searchInteger, searchDouble;

	public static Set<SearchType> getSetOfNumericSearchTypes() {
		return EnumSet.of(searchInteger, searchDouble);
	}
}
