/*
 * Stand-in for the vendor IDE framework's type mapper (com.ibm.xtools.common.ui.properties). Its
 * remapType(Object, Class) is handed to Eclipse's tabbed properties framework as
 * org.eclipse.ui.views.properties.tabbed.ITypeMapper.mapType(Object).
 */
package com.ibm.xtools.common.ui.properties;

/**
 * Maps a selected object to the class whose tabs and sections are shown for it.
 */
public interface ITypeMapper extends org.eclipse.ui.views.properties.tabbed.ITypeMapper {

	/**
	 * Returns the class used to choose the tabs for the selected object.
	 * 
	 * @param selection the selected object
	 * @param propertySource the object's own class
	 */
	public Class remapType(Object selection, Class propertySource);

	/**
	 * Eclipse's entry point: remaps the object's own class.
	 */
	public default Class mapType(Object object) {
		return remapType(object, object.getClass());
	}
}
