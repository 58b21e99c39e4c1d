/*
 * Abstract base for the validation rules the factory registers: each subclass gives its code, the
 * EClasses and features it is keyed on, a marker location and a performValidation check. A single
 * instance of each rule is reused for every object; runTheseRules, runAutoFixRules and
 * runFatalRules call setEobject before validate or quickFix and reset it to null afterwards, so
 * the target object is only present during that call. Message and quick-fix texts come from
 * ValidationMessages, looked up by the validation code.
 */
package com.ibm.wbimonitor.edt.validation;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.MultiEDTFormEditor;
import com.ibm.wbimonitor.edt.logger.Logger;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;

public abstract class IEDTValidationRule {
	
	public Logger logger = new Logger(IEDTValidationRule.class);
	
	/**
	 * Set per object by the factory's run methods, because one rule instance serves every object
	 * of its EClass or feature.
	 */
	private EObject eobject;
	private String subcode;
	
	public IEDTValidationRule() {
	}
	
	public IEDTValidationRule(EObject obj) {
		eobject = obj;
	}
	
	public abstract String getValidationCode();
	
	public String getErrorMessage() {
		String param = getEObjectName();
		// A null name becomes an empty string, so the message placeholder is filled with "" rather
		// than "null".
		if(param==null) {
			param = "";
		}
		return ValidationMessages.getValidationMessage(getValidationCode(), param);
	}
	public abstract String getEObjectName();
	
	protected abstract String performValidation();
	
	/*
	 * Return true when EObject is valid
	 */
	public boolean validate() {
		String rc = performValidation();
		// Only a result equal to this rule's own code counts as a failure: with code "X",
		// returning "X" gives false, while null or any other string, such as "Y", gives true.
		if(rc==null) {
			return true;
		} else if (rc!=null && rc.equals(getValidationCode())) {
			return false;
		} else {
			return true;
		}
	}
	
	// Support of QuickFix
	public abstract boolean hasQuickFix();
	public abstract boolean quickFix();
	
	/**
	 * When overridden to true, runTheseRules calls quickFix instead of validate if its runQuickFix
	 * flag is set, and runAutoFixRules fixes it unconditionally.
	 */
	public boolean shouldFixAutomatically() {
		return false;
	}
	
	/**
	 * runFatalRules skips every rule that keeps this default.
	 */
	public boolean isFatal() {
		return false;
	}
	
	public int getNotificationType() {
		// -1 means no notification; any other value makes runTheseRules queue an EDNotification
		// for a failed rule.
		return -1;
	}
	
	public String getQuickFixLabel() {
		return ValidationMessages.getQuickFixLabel(getValidationCode());
	}

	public String getQuickFixDescription() {
		return ValidationMessages.getQuickFixDesc(getValidationCode());
	}
	
	public abstract EClass[] getRelatedEClass();
	public abstract EStructuralFeature[] getRelatedEFeature();
	
	/*
	 * This method has to return the place where the Problem marker should be placed.
	 * It is used to remove the marker when the EObject does not need to be changed.
	 */
	public abstract ValidationMarkerLocation getMarkerLocation();
	
	public EObject getEobject() {
		return eobject;
	}
	public void setEobject(EObject eobject) {
		this.eobject = eobject;
	}
	public void cleanup() {
		setEobject(null);
	}
	
	public boolean executeCommand(Command cmd) {
		
		/*
		 * Runs the command on the command stack of the active EDT editor.
		 */
		try {
			IWorkbenchWindow window = Workbench.getInstance().getActiveWorkbenchWindow();
			if(window==null) {
				IWorkbenchWindow[] windows = Workbench.getInstance().getWorkbenchWindows();
				// With no active window, the first open window is used; with none at all, nothing
				// runs.
				if(windows==null||windows.length<1) {
					logger.debug("unable to get active workbench window");
					return false;
				}
				window = windows[0];
			}
			IWorkbenchPage page = window.getActivePage();
			if(page==null) {
				logger.debug("unable to get active page");
				return false;
			}
			
			// Execute the command
			IEditorPart part = page.getActiveEditor();
			if(part!=null) {
				CommandStack stack = null;
				
				// Only EDT editors are used; any other active editor leaves the command unexecuted
				// and the method returns false.
				if((part instanceof EDTEditor)||(part instanceof MultiEDTFormEditor)) {
					stack = part.getAdapter(CommandStack.class);
					
					if(cmd!=null&&stack!=null) {
						stack.execute(cmd);
						return true;
					}
					logger.debug("command Stack not found.");
					

				}
				
			}
		}
		catch(Exception e) {
			// Exceptions are printed and end in the false return below.
			e.printStackTrace();
		}
		
		return false;
	}

	public String getSubcode() {
		return subcode;
	}

	public void setSubcode(String subcode) {
		this.subcode = subcode;
	}
	
	public String toString() {
		// The factory's debug log lines print rules through this, so they show the formatted error
		// message.
		return getErrorMessage();
	}
	
	
}
