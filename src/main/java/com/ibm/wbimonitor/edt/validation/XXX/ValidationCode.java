package com.ibm.wbimonitor.edt.validation.XXX;

/**
 * Validation codes returned by the rules.
 */
public class ValidationCode {

	public static final String ED03002 = "ED03002";
}
