package com.ibm.wbimonitor.edt.api.logger;

/**
 * The plug-in's per-class logger under the name that the API packages use.
 * @see com.ibm.wbimonitor.edt.logger.Logger
 */
public class Logger extends com.ibm.wbimonitor.edt.logger.Logger {

	public Logger(Class cls) {
		super(cls);
	}
}
