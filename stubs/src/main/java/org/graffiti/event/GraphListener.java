/* Stand-in for the host editor's API: told of every change of a graph and of the transactions around changes. */
package org.graffiti.event;

import org.BackgroundTaskStatusProviderSupportingExternalCall;

public interface GraphListener {

	void preNodeAdded(GraphEvent e);

	void postNodeAdded(GraphEvent e);

	void preNodeRemoved(GraphEvent e);

	void postNodeRemoved(GraphEvent e);

	void preEdgeAdded(GraphEvent e);

	void postEdgeAdded(GraphEvent e);

	void preEdgeRemoved(GraphEvent e);

	void postEdgeRemoved(GraphEvent e);

	void preGraphCleared(GraphEvent e);

	void postGraphCleared(GraphEvent e);

	void transactionStarted(TransactionEvent e);

	void transactionFinished(TransactionEvent e, BackgroundTaskStatusProviderSupportingExternalCall status);
}
