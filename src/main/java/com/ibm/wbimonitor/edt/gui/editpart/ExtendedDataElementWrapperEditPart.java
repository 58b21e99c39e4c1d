/*
 * Shows an extended data element. It overrides no methods, so all editing and display behaviour
 * comes from CommonTextEditPart, and it adds only a package-visible tableFigure field.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbit.visual.editor.common.CommonTextEditPart;
import com.ibm.wbit.visual.editor.table.TableFigure;

/**
 * EditPart for an extended data element
 * 
 */
public class ExtendedDataElementWrapperEditPart extends CommonTextEditPart
{
	private static final String copyright = 
			"Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	/**
	 * The table figure
	 */
	TableFigure tableFigure;
	

}
