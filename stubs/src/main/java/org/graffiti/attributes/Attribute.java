/* Stand-in for the host editor's API: an attribute holding one value. */
package org.graffiti.attributes;

public class Attribute {

	private final Object value;

	public Attribute(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public Attribute copy() {
		return new Attribute(value);
	}
}
