/* Stand-in for the host editor's API: a view that shows a session's graph; the stand-in draws no graph. */
package org.graffiti.plugin.view;

public class View {
}
