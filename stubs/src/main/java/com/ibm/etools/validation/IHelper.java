/*
 * Stand-in for the vendor validation framework's IHelper type (compile level only).
 */
package com.ibm.etools.validation;

public interface IHelper {
}
