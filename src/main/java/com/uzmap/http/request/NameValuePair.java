/*
 * Immutable name/value pair with a non-null name. Equality and hashing both cover the name and the
 * value, so pairs behave consistently in sets and as map keys.
 */
package com.uzmap.http.request;

public class NameValuePair {
	private final String name;

	private final Object value;

	public NameValuePair(final String name, final String value) {
		super();
		if (name == null) {
			throw new IllegalArgumentException("Name may not be null");
		}
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		// A null value reads back as "", yet equals still treats a null value and an empty string
		// as different.
		return this.value != null ? this.value.toString() : "";
	}

	@Override
	public boolean equals(final Object object) {
		if (object == null) {
			return false;
		}
		if (this == object) {
			return true;
		}
		if (object instanceof NameValuePair) {
			NameValuePair that = (NameValuePair) object;
			return this.name.equals(that.name)
					&& objectsEqual(this.value, that.value);

		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int hash = 17;
		hash = combineHash(hash, this.name);
		// The hash is (17*37 + name hash)*37 + value hash, with 0 for a null value; for example,
		// name hash 1 and a null value give (629+1)*37 = 23310.
		hash = combineHash(hash, this.value);
		return hash;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	static int combineHash(int seed, Object value) {
		return (seed * 37) + (value == null ? 0 : value.hashCode());
	}

	static boolean objectsEqual(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

}
