package com.ibm.wbimonitor.xml.model.eventdefinition501.comments;

/**
 * One source entry of a generated event definition file: the workspace path of a file that
 * the events were generated from, and an optional label of the source.
 * @see EDCommentsUtils
 */
public class EObjectMapCommentEntry {
	private String sourceFilePath;

	private String sourceLabel;

	public EObjectMapCommentEntry(String sourceFilePath, String sourceLabel) {
		this.sourceFilePath = sourceFilePath;
		this.sourceLabel = sourceLabel;
	}

	/**
	 * Returns the workspace path of the source file.
	 */
	public String getSourceFilePath() {
		return sourceFilePath;
	}

	/**
	 * Returns the label of the source, or null.
	 */
	public String getSourceLabel() {
		return sourceLabel;
	}
}
