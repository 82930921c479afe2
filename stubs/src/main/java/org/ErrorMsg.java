/* Stand-in for the host editor's API: error messages go to standard error. */
package org;

public class ErrorMsg {

	public static void addErrorMessage(Exception e) {
		e.printStackTrace();
	}
}
