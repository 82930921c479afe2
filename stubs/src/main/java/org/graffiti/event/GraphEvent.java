/* Stand-in for the host editor's API: a change of a graph, with the node or edge it concerns as source. */
package org.graffiti.event;

import java.util.EventObject;

public class GraphEvent extends EventObject {

	public GraphEvent(Object source) {
		super(source);
	}
}
