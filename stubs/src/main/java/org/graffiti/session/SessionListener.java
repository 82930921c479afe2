/* Stand-in for the host editor's API: told when another session becomes active. */
package org.graffiti.session;

public interface SessionListener {

	void sessionChanged(Session s);

	void sessionDataChanged(Session s);
}
