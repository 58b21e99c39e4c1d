/*
 * Stand-in for the vendor validation framework's IFileDelta type (compile level only).
 */
package com.ibm.etools.validation;

public interface IFileDelta {
}
