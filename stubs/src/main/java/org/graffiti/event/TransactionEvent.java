/* Stand-in for the host editor's API: the start or end of a transaction, with the edit that runs it as source. */
package org.graffiti.event;

import java.util.EventObject;

public class TransactionEvent extends EventObject {

	public TransactionEvent(Object source) {
		super(source);
	}
}
