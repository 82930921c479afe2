/* Stand-in for the host editor's API: told when a selection changes. */
package org.graffiti.selection;

public interface SelectionListener {

	void selectionChanged(SelectionEvent e);

	void selectionListChanged(SelectionEvent e);
}
