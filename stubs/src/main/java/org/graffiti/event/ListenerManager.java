/* Stand-in for the host editor's API: the listeners of one graph. */
package org.graffiti.event;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class ListenerManager {

	private final Set<GraphListener> listeners = new LinkedHashSet<GraphListener>();

	public void addDelayedGraphListener(GraphListener listener) {
		listeners.add(listener);
	}

	public void fire(Consumer<GraphListener> event) {
		for (GraphListener listener : new ArrayList<GraphListener>(listeners))
			event.accept(listener);
	}

	public void transactionStarted(Object source) {
		TransactionEvent event = new TransactionEvent(source);
		fire(l -> l.transactionStarted(event));
	}

	public void transactionFinished(Object source) {
		TransactionEvent event = new TransactionEvent(source);
		fire(l -> l.transactionFinished(event, null));
	}
}
