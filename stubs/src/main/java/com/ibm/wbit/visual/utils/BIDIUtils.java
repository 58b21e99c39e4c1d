/*
 * Stand-in for the vendor visual editor utilities' BIDIUtils: segments of a folder path for
 * bidirectional text.
 */
package com.ibm.wbit.visual.utils;

/**
 * Helpers for bidirectional text.
 */
public class BIDIUtils {

	/**
	 * @return the start offsets, in increasing order, of the segments of the path: 0 and every
	 * offset of a '/' after it
	 */
	public static int[] computeFolderSegments(String path) {
		int count = 1;
		for (int i = 1; i < path.length(); i++) {
			if (path.charAt(i) == '/') {
				count++;
			}
		}
		int[] segments = new int[count];
		count = 1;
		for (int i = 1; i < path.length(); i++) {
			if (path.charAt(i) == '/') {
				segments[count++] = i;
			}
		}
		return segments;
	}
}
