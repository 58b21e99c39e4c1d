package com.ibm.wbimonitor.edt.validation;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.api.notification.EDNotification;
import com.ibm.wbimonitor.edt.api.notification.EDNotificationUtils;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.validation.rules.ED01001;
import com.ibm.wbimonitor.edt.validation.rules.ED01002;
import com.ibm.wbimonitor.edt.validation.rules.ED01003;
import com.ibm.wbimonitor.edt.validation.rules.ED01004;
import com.ibm.wbimonitor.edt.validation.rules.ED01005;
import com.ibm.wbimonitor.edt.validation.rules.ED01006;
import com.ibm.wbimonitor.edt.validation.rules.ED01007;
import com.ibm.wbimonitor.edt.validation.rules.ED02001;
import com.ibm.wbimonitor.edt.validation.rules.ED02002;
import com.ibm.wbimonitor.edt.validation.rules.ED02002A;
import com.ibm.wbimonitor.edt.validation.rules.ED02003;
import com.ibm.wbimonitor.edt.validation.rules.ED02004;
import com.ibm.wbimonitor.edt.validation.rules.ED02005;
import com.ibm.wbimonitor.edt.validation.rules.ED02006;
import com.ibm.wbimonitor.edt.validation.rules.ED03001;
import com.ibm.wbimonitor.edt.validation.rules.ED03002;
import com.ibm.wbimonitor.edt.validation.rules.ED03003;
import com.ibm.wbimonitor.edt.validation.rules.ED03004;
import com.ibm.wbimonitor.edt.validation.rules.ED03005;
import com.ibm.wbimonitor.edt.validation.rules.ED03006;
import com.ibm.wbimonitor.edt.validation.rules.ED03007;
import com.ibm.wbimonitor.edt.validation.rules.ED03008;
import com.ibm.wbimonitor.edt.validation.rules.ED03009;
import com.ibm.wbimonitor.edt.validation.rules.ED03010;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.ws.sca.resources.util.ResourceSetImpl;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Registry of all validation rules, created once through getInstance. Rules are found either by
 * the EClass or EStructuralFeature they relate to, or by their validation code.
 */
public class EDTValidationFactory {

	private static final Logger logger = new Logger(EDTValidationFactory.class); 
	
	//keep a list of registered Rules
	private HashMap EdPackageToRuleMap=new HashMap();
	/**
	 * One rule per code: a later rule with the same code replaces the earlier one here, but both
	 * stay in the EClass/feature lists.
	 */
	private HashMap CodeToRule=new HashMap();	
	private static EDTValidationFactory instance=null;
	
	private boolean init = false;
	
	// Event name problem management
	public static final ValidationMarkerLocation EVENT_NAME_MARKER_LOCATION = new ValidationMarkerLocation(
			EdPackage.eINSTANCE.getEventDefinitionType(), EdPackage.eINSTANCE.getEventDefinitionType_Name());
	public static final ValidationMarkerLocation EVENT_PARENT_MARKER_LOCATION = new ValidationMarkerLocation(
			EdPackage.eINSTANCE.getEventDefinitionType(), EdPackage.eINSTANCE.getEventDefinitionType_Parent());
	
	// Property name problem management
	public static final ValidationMarkerLocation PROPERTY_NAME_MARKER_LOCATION = new ValidationMarkerLocation(
			EdPackage.eINSTANCE.getPropertyType(), EdPackage.eINSTANCE.getPropertyType_Name());

	// Extended data element name problem management
	public static final ValidationMarkerLocation EXTENDED_DATA_NAME_MARKER_LOCATION = new ValidationMarkerLocation(
			EdPackage.eINSTANCE.getExtendedDataElementType(), EdPackage.eINSTANCE.getExtendedDataElementType_Name());
	
	/**
	 * Created on the first call. After dispose the same instance is returned with empty maps,
	 * because init only runs when the instance is first created.
	 */
	public final static EDTValidationFactory getInstance() {
		if(instance==null) {
			instance = new EDTValidationFactory();
			instance.init();
		}

		return instance;
	}
	
	/*
	 * Declare all validation rule here.
	 */
	private void init() {
		if(init)
			return;
		
		// Rules
		addRule(new ED01001());
		addRule(new ED01007());
		addRule(new ED01002());
		// Registration order is run order for a shared key, and runTheseRules stops after the
		// first failing rule. So ED01004 runs before ED01003 and ED02004 runs last in its group.
		// Keep the order when adding rules.
		addRule(new ED01004());
		addRule(new ED01003());
		addRule(new ED01005());
		addRule(new ED01006());
		
		addRule(new ED02001());
		addRule(new ED02002());
		addRule(new ED02002A());
		addRule(new ED02003());
		addRule(new ED02005());
		addRule(new ED02006());
		addRule(new ED02004());
		
		addRule(new ED03001());
		addRule(new ED03002());
		addRule(new ED03003());
		addRule(new ED03004());
		addRule(new ED03005());
		addRule(new ED03006());
		
		addRule(new ED03007());
		addRule(new ED03008());
		addRule(new ED03009());
		addRule(new ED03010());
		
	}
	
	/**
	 * A rule goes into one list per related EClass and per related feature. A rule with two
	 * classes and one feature is stored three times. A rule with a null code still runs, but
	 * getRule cannot find it.
	 */
	private void addRule(IEDTValidationRule r) {
		if(r==null) {
			return;
		}
		
		String validationCode = r.getValidationCode();
		if(validationCode!=null) {
			CodeToRule.put(validationCode, r);
		}
		
		EClass c[] = r.getRelatedEClass();
		if(c!=null) {
			for(int i=0; i<c.length; i++) {
				addToEdPackageToRuleMap(c[i], r);
			}
		}
		
		EStructuralFeature f[] = r.getRelatedEFeature();
		if(f!=null) {
			for(int i=0; i<f.length; i++) {
				addToEdPackageToRuleMap(f[i], r);
			}
		}
		
	}
	
	/**
	 * The list is created on first use. The same key listed twice by a rule adds the rule twice,
	 * so it runs twice.
	 */
	private void addToEdPackageToRuleMap(Object obj, IEDTValidationRule r) {
		if(obj==null||r==null) {
			return;
		}
		
		Object o = EdPackageToRuleMap.get(obj);
		if(o==null) {
			o = new ArrayList();
		}
		
		if(o instanceof ArrayList) {
			ArrayList list = (ArrayList)o;
			list.add(r);
			EdPackageToRuleMap.put(obj, list);
		}
	}
	
	/**
	 * Returns the stored list itself, so a caller that changes it changes later runs. Null when
	 * nothing is registered for the key.
	 */
	public ArrayList getRules(Object obj) {
		Object o = null;
		
		o = EdPackageToRuleMap.get(obj);
		if(o instanceof ArrayList) {
			return (ArrayList)o;
		}
		return null;
	}
	
	public IEDTValidationRule getRule(String code) {
		Object o = null;
		
		if(code!=null) {
			o = CodeToRule.get(code);
			return (IEDTValidationRule)o;
		}
		return null;
	}
	
	public void dispose() {
		EdPackageToRuleMap.clear();
		CodeToRule.clear();
	}
	
	/**
	 * Only rules keyed by the object's EClass run here. Feature-keyed rules run through the
	 * incremental entry points.
	 */
	public void runValidationOn(IFile file, EObject eobj, boolean runQuickFix) {
		if(eobj==null) {
			return;
		}
		EClass ec = eobj.eClass();
		ArrayList rules = getRules(ec);
		runTheseRules(rules, file, eobj, runQuickFix, false);
	}
	
	/**
	 * Rule instances are shared, so each is bound to the object with setEobject before it runs and
	 * unbound afterwards. Returns false and sends any collected notifications as soon as one rule
	 * fails. Later rules for the object do not run.
	 */
	private boolean runTheseRules(ArrayList rules, IFile file, EObject eobjectForValidation, boolean runQuickFix, boolean doIncrementalValidation) {
		IEDTValidationRule r = null;
		boolean rc = true;	// true when file is totally valid
		
		ArrayList notificationList = new ArrayList();
		
		if(rules!=null) {
			for(int i=0; i<rules.size(); i++) {
				Object o = rules.get(i);
				if(o instanceof IEDTValidationRule) {
					r = (IEDTValidationRule)o;
					r.setEobject(eobjectForValidation);
					
					logger.debug("rule : "+r);
					
					// Auto-fix rules are only fixed when runQuickFix is set. Otherwise they are
					// validated and marked like any other rule.
					if(r.shouldFixAutomatically()&&runQuickFix) {
						// Run the Autofix
						logger.debug("This is an Autofix.");
						r.quickFix();
					}
					else {
					
						// Rules without a marker location are neither validated nor counted as
						// failures.
						ValidationMarkerLocation l = r.getMarkerLocation();
						if(l!=null) {
							// Delete the related markers before validating again
							l.removeProblemMarker(file, r, doIncrementalValidation);
							
							// The old marker for this rule and object is deleted first, so a rule
							// that now passes leaves no stale marker.
							boolean validate = r.validate();
							if(!validate) {
								rc = false;
								
								logger.debug("Create Problem Marker for rule "+r);
								// Create the marker in problem
								if(doIncrementalValidation) {
									l.createIncrementalProblemMarker(file, r);
								} else {
									// Create incremental markers while doing full validation
									//    when incremental validation is enabled
									if (EDTPlugin.getDefault().getPreferenceStore().getBoolean(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION)) {
										// A full run with the incremental preference on creates
										// both the incremental and the persistent marker.
										l.createIncrementalProblemMarker(file, r);
									}
									// For non-incremental validation, we do the full (persistent) flag
									l.createProblemMarker(file, r);
								}
								
								int notificationType = r.getNotificationType();
								// -1 is the base-class default and means no notification.
								if(notificationType!=-1) {
									// Notify user
									String notificationObjectName = r.getEObjectName();
									notificationList.add(new EDNotification(file, notificationObjectName, notificationType));
								}
							}
						}
					}
					r.setEobject(null);
				}
				
				if(!rc) {
					
					// Notify user
					if(!notificationList.isEmpty()) {
						EDNotificationUtils.notify(notificationList);
					}
					return rc;
				}
			}
		}
		
		return rc;
	}
	
	/**
	 * Always returns true; quickFix results are ignored.
	 */
	private boolean runAutoFixRules(ArrayList rules, IFile file, EObject eobjectForValidation) {
		IEDTValidationRule r = null;
		boolean rc = true;
		
		if(rules!=null) {	
			logger.debug("runAutoFixRules eobjectForValidation = "+eobjectForValidation);
			
			for(int i=0; i<rules.size(); i++) {
				Object o = rules.get(i);
				if(o instanceof IEDTValidationRule) {
					r = (IEDTValidationRule)o;
					r.setEobject(eobjectForValidation);
					
					if(r.shouldFixAutomatically()) {
						// Run the Autofix
						logger.debug("Run Autofix on rule "+r);
						r.quickFix();
					}
					else {
						logger.debug("skip rule: "+r);
					}
					r.setEobject(null);
				}
			}
		}
		
		return rc;
	}
	
	/**
	 * Null file or object returns true with nothing run. The project index is rebuilt first
	 * because rules read it, and it is disposed after the run. Rules are chosen by the changed
	 * feature, not by the object's class.
	 */
	public boolean runAutoFixRulesOnly(IFile f, EObject eobj, EStructuralFeature related) {
		// Run just the autofix for the related EFeature.
		
		if(eobj==null) {
			return true;
		}
		
		if(f==null) {
			return true;
		}
		
		
		// Need to get the index.
		// using f -> get Project -> create index
		IProject prj = f.getProject();
		EDIndexManager.getInstance().rebuildIndex(prj);
		boolean rc = runAutoFixRules(getRules(related), f, eobj);
		EDIndexManager.getInstance().disposeIndex();
		
		return rc;
	}
	
	/**
	 * Same as runAutoFixRulesOnly, but markers are created as incremental markers. Auto-fix rules
	 * are fixed only when run_autofix is set.
	 */
	public boolean runIncrementalValidationOn(IFile f, EObject eobj, EStructuralFeature related, boolean run_autofix) {
		// Run the incremental validation for the related EFeature.
		
		if(eobj==null) {
			return true;
		}
		
		if(f==null) {
			return true;
		}
		
		// Need to get the index.
		// using f -> get Project -> create index
		IProject prj = f.getProject();
		EDIndexManager.getInstance().rebuildIndex(prj);
		
		
		boolean rc = runTheseRules(getRules(related), f, eobj, run_autofix, true);
		EDIndexManager.getInstance().disposeIndex();
		
		return rc;
	}
	
	/**
	 * Deletes every marker on the file, loads it into a new resource set and validates each
	 * contained object. eAllContents does not include the root, so rules keyed on the list type
	 * itself do not run here. Exceptions are printed and swallowed; the index is disposed either way.
	 */
	public void runValidationOn(IFile eventFile, boolean runQuickFix) {
		
		if(eventFile==null) {
			return;
		}

		try {
			// Clear all markers
			EDTMarkerUtils.deleteMarkers(eventFile);
			
			// Need to get the index.
			EDIndexManager.getInstance().rebuildIndex(eventFile.getProject());

			// Load the file and run rules on each object
			EventDefinitionListType eventDefListType = ModelUtils.loadModel(new ResourceSetImpl(), eventFile);
			if(eventDefListType!=null) {
				TreeIterator allContents = eventDefListType.eAllContents();
				while(allContents.hasNext()) {
					Object o = allContents.next();
					if(o instanceof EObject) {
						EObject obj = (EObject)o;
						runValidationOn(eventFile, obj, runQuickFix);
					}
				}
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			// Dispose the index
			EDIndexManager.getInstance().disposeIndex();
		}
	}

	/**
	 * Runs only rules whose isFatal is true. Returns false at the first object that fails and
	 * skips the rest, and when a rule throws. Returns true for a null file.
	 */
	public boolean runFatalValidationOn(IFile file, boolean fixAutomatically) {
		
		boolean rc = true;
		
		if(file==null) {
			return rc;
		}

		try {			
			
			// Need to get the index.
			EDIndexManager.getInstance().rebuildIndex(file.getProject());

			// Load the file and run rules on each object
			EventDefinitionListType eventDefListType = ModelUtils.loadModel(file);
			if(eventDefListType!=null) {
				TreeIterator allContents = eventDefListType.eAllContents();
				while (allContents.hasNext()) {
					Object o = allContents.next();
					
					if(o instanceof EObject) {
						EObject obj = (EObject)o;
						
						rc = runFatalRules(getRules(obj.eClass()), file, obj, fixAutomatically);
						if(!rc)
							return rc;
					}
				}
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
			rc = false;
		}
		finally {
			// Dispose the index
			EDIndexManager.getInstance().disposeIndex();
		}
		
		return rc;
	}
	
	/**
	 * With fixAutomatically set, fatal rules are fixed and never validated, so the result stays
	 * true.
	 */
	private boolean runFatalRules(ArrayList rules, IFile file, EObject eobjectForValidation, boolean fixAutomatically) {
		IEDTValidationRule r = null;
		boolean rc = true;	// true when file is totally valid
		
		if(rules!=null) {	
			logger.debug("runFatalRules eobjectForValidation = "+eobjectForValidation);
			
			for(int i=0; i<rules.size(); i++) {
				Object o = rules.get(i);
				if(o instanceof IEDTValidationRule) {
					r = (IEDTValidationRule)o;
					r.setEobject(eobjectForValidation);
					
					if(r.isFatal()) {
						
						if(fixAutomatically) {
							// Run the Autofix
							r.quickFix();
						}
						else {
							rc = r.validate();
							if(!rc) {
								break;
							}
						}
					}
					r.setEobject(null);
				}
			}
		}
		
		return rc;
	}
}
