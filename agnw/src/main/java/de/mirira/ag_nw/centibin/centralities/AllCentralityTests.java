package de.mirira.ag_nw.centibin.centralities;

import de.mirira.ag_nw.centibin.utils.GraphPreconditionChecksTests;
import de.mirira.ag_nw.centibin.utils.GraphUtilsTests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Gathers the centrality tests and the tests of the graph utilities they rest on.
 */
public class AllCentralityTests {

	/**
	 * JUnit 3 finds this static suite() method. A test class not added here does not run through
	 * this suite.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Tests for de.mirira.ag_nw.centilib centralities");
		suite.addTestSuite(CentralityTests.class);
		suite.addTestSuite(GraphPreconditionChecksTests.class);
		suite.addTestSuite(GraphUtilsTests.class);
		return suite;
	}
}
