/* Stand-in for the host editor's API: finds the resources of plug-ins. */
package org.graffiti.editor;

import java.net.URL;

public class GravistoService {

	/**
	 * @return the resource name.ext beside the class, or null
	 */
	public static URL getResource(Class<?> beside, String name, String ext) {
		return beside.getResource(name + "." + ext);
	}
}
