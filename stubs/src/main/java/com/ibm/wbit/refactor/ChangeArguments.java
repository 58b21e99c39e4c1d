/*
 * Stand-in for the vendor IDE's refactoring framework: the root of the arguments that describe a change
 * and that participants receive.
 */
package com.ibm.wbit.refactor;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * Arguments of a refactoring, handed to each participant through LTK's initialize(RefactoringArguments).
 */
public abstract class ChangeArguments extends RefactoringArguments {
}
