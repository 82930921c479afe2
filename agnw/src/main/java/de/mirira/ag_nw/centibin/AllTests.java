package de.mirira.ag_nw.centibin;

import de.mirira.ag_nw.centibin.centralities.AllCentralityTests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Run this to test every unit test or make a selective list of tests.
 *
 *
 */
public class AllTests {

	/**
	 * JUnit 3 runners call this static method by name. It returns one suite that aggregates the
	 * registered suites.
	 */
	public static Test suite() {
		System.out.println("TestSuite is started.");
		TestSuite suite = new TestSuite("Test for de.mirira.ag_nw.centilib");
		suite.addTest(AllCentralityTests.suite());
		suite.addTest(AllCentralityTests.suite());
		return suite;
	}
}
