/*
 * Stand-in for the vendor IDE's refactoring UI: a validator of new element names for an element type.
 */
package com.ibm.wbit.ui.refactoring;

/**
 * A validator of new names; rename wizards keep it and check names themselves.
 */
public interface INameValidate {
}
