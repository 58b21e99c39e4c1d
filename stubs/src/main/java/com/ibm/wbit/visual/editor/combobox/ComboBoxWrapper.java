/*
 * Stand-in for the vendor visual editor framework's ComboBoxWrapper: the model of a combo box
 * that chooses the value of one feature of an EObject.
 */
package com.ibm.wbit.visual.editor.combobox;

import com.ibm.wbit.visual.editor.common.CommonWrapper;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * A combo box over a feature of an EObject: the factory gives the values to choose from, the
 * label provider their text. Edited by a {@link ComboBoxEditPart}.
 */
public class ComboBoxWrapper extends CommonWrapper {

	/**
	 * Gives the values a combo box offers.
	 */
	public interface ItemsFactory {
		public List createItems();
	}

	private ILabelProvider labelProvider;
	private ItemsFactory factory;

	public ComboBoxWrapper(EObject eObject, EStructuralFeature feature) {
		super(eObject, feature);
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	public void setFactory(ItemsFactory factory) {
		this.factory = factory;
	}

	public ItemsFactory getFactory() {
		return factory;
	}
}
