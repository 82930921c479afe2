/* Stand-in for the host editor's API: a session's active selection and its listeners. */
package org.graffiti.selection;

import java.util.ArrayList;
import java.util.List;

public class SelectionModel {

	private final Selection activeSelection = new Selection();
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

	public Selection getActiveSelection() {
		return activeSelection;
	}

	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}

	/**
	 * Tells every selection listener that the active selection changed.
	 */
	public void selectionChanged() {
		SelectionEvent event = new SelectionEvent(activeSelection);
		for (SelectionListener listener : new ArrayList<SelectionListener>(listeners))
			listener.selectionChanged(event);
	}
}
