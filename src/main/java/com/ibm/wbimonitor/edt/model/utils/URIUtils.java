package com.ibm.wbimonitor.edt.model.utils;

import org.eclipse.emf.common.util.URI;

/**
 * URI helpers.
 */
public class URIUtils {

	/**
	 * @param path the full path of a workspace resource
	 * @return its platform:/resource URI, with the path's special characters encoded
	 */
	public static URI encodePlatformResourceURI(String path) {
		return URI.createPlatformResourceURI(path, true);
	}
}
