/*
 * Stand-in for the vendor IDE's index framework: the qualified name of an indexed element or element type.
 */
package com.ibm.wbit.index.util;

/**
 * A qualified name: a namespace and a local name. Two names are equal when both parts are equal.
 */
public class QName {

	private String namespace;

	private String localName;

	public QName(String namespace, String localName) {
		this.namespace = namespace;
		this.localName = localName;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getLocalName() {
		return localName;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof QName)) {
			return false;
		}
		QName other = (QName) obj;
		return equals(namespace, other.namespace) && equals(localName, other.localName);
	}

	private static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		return (namespace == null ? 0 : namespace.hashCode()) * 31 + (localName == null ? 0 : localName.hashCode());
	}

	/**
	 * @return the name as "{namespace}localName"
	 */
	public String toString() {
		return "{" + namespace + "}" + localName; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
