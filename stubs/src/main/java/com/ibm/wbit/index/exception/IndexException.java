/*
 * Stand-in for the vendor IDE's index framework: the checked exception of index handlers and writers.
 */
package com.ibm.wbit.index.exception;

/**
 * Raised when a file cannot be written to the index.
 */
public class IndexException extends Exception {

	private static final long serialVersionUID = 1L;
}
