/*
 * Stand-in for the vendor validation framework's validator interface (compile level only: the
 * event definitions are validated by the plug-in's own builder).
 */
package com.ibm.etools.validation;

/**
 * A validator run by the validation framework.
 */
public interface IValidator {

	public void cleanup(IReporter reporter);

	public void validate(IHelper helper, IReporter reporter, IFileDelta[] delta) throws ValidationException;
}
