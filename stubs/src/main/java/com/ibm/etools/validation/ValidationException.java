/*
 * Stand-in for the vendor validation framework's ValidationException (compile level only).
 */
package com.ibm.etools.validation;

/**
 * Thrown by a validator that cannot complete.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
