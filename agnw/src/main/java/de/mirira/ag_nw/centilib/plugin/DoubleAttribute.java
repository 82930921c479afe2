package de.mirira.ag_nw.centilib.plugin;

/**
 * A numeric attribute of graph elements, as the host stores it.
 */
public interface DoubleAttribute<T> {

	/**
	 * Name under which the host stores this attribute.
	 */
	String getName();

	/**
	 * @return the value on element, or null if it holds none
	 */
	Double getValue(T element);
}
