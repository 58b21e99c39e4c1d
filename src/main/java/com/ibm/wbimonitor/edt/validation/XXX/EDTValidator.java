/*
 * Satisfies the validator interface without checking anything: validate writes a fixed line to
 * standard output and cleanup does nothing.
 */
package com.ibm.wbimonitor.edt.validation.XXX;

import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.ValidationException;

/**
 * Validator that only prints its name when invoked.
 *
 */
public class EDTValidator implements IValidator{

	
	public void cleanup(IReporter reporter) {
		
	}
	
	public void validate(IHelper helper, IReporter reporter, IFileDelta[] fileDelta) throws ValidationException {
		// The helper, reporter and file deltas go unused, so this call reports no problems.
		System.out.println("EDTValidator");
	}
}
