/* Stand-in for the host editor's API: a change of a selection, with the selection as source. */
package org.graffiti.selection;

import java.util.EventObject;

public class SelectionEvent extends EventObject {

	public SelectionEvent(Selection source) {
		super(source);
	}
}
