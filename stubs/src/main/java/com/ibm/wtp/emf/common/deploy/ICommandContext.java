/*
 * Stand-in for the vendor module build's command context (only used as a type).
 */
package com.ibm.wtp.emf.common.deploy;

public interface ICommandContext {
}
