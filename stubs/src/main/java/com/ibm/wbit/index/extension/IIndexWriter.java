/*
 * Stand-in for the vendor IDE's index framework: what an index handler writes the elements of one file through.
 */
package com.ibm.wbit.index.extension;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.util.QName;

/**
 * Records the elements defined in the file being indexed.
 */
public interface IIndexWriter {

	/**
	 * Records that the file being indexed defines an element of the given type and name.
	 */
	public void addElementDefinition(QName elementType, QName elementName) throws IndexException;
}
