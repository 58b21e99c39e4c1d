/*
 * Stand-in for the vendor validation framework's IReporter type (compile level only).
 */
package com.ibm.etools.validation;

public interface IReporter {
}
