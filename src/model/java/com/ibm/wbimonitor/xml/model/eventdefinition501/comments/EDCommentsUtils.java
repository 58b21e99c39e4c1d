package com.ibm.wbimonitor.xml.model.eventdefinition501.comments;

import java.util.ArrayList;

import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;

import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;

/**
 * Reads the comments of an event definition document. A tool that generates a file marks it
 * with a comment <code>&lt;!-- @generated --&gt;</code> and names each source with a comment
 * <code>&lt;!-- @source /project/path/file @label text --&gt;</code> (the label is optional),
 * all placed before the <code>eventDefinitionList</code> element.
 */
public class EDCommentsUtils {
	public static final String GENERATED = "@generated"; //$NON-NLS-1$

	public static final String SOURCE = "@source"; //$NON-NLS-1$

	public static final String LABEL = "@label"; //$NON-NLS-1$

	/**
	 * Returns whether the document of the list is marked as generated.
	 */
	public static boolean isGenerated(EventDefinitionListType list) {
		ArrayList comments = getComments(list);
		for (int i = 0; i < comments.size(); i++) {
			if (((String)comments.get(i)).startsWith(GENERATED))
				return true;
		}
		return false;
	}

	/**
	 * Returns the source entries ({@link EObjectMapCommentEntry}) of the document of the list.
	 */
	public static ArrayList getEObjectMapEntries(EventDefinitionListType list) {
		ArrayList entries = new ArrayList();
		ArrayList comments = getComments(list);
		for (int i = 0; i < comments.size(); i++) {
			String comment = (String)comments.get(i);
			if (!comment.startsWith(SOURCE))
				continue;
			String path = comment.substring(SOURCE.length());
			String label = null;
			int index = path.indexOf(LABEL);
			if (index >= 0) {
				label = path.substring(index + LABEL.length()).trim();
				path = path.substring(0, index);
			}
			entries.add(new EObjectMapCommentEntry(path.trim(), label));
		}
		return entries;
	}

	/**
	 * Returns the trimmed texts of the comments held by the document root of the list.
	 */
	private static ArrayList getComments(EventDefinitionListType list) {
		ArrayList comments = new ArrayList();
		if (list == null || !(list.eContainer() instanceof DocumentRoot))
			return comments;
		FeatureMap mixed = ((DocumentRoot)list.eContainer()).getMixed();
		for (int i = 0; i < mixed.size(); i++) {
			if (FeatureMapUtil.isComment(mixed.getEStructuralFeature(i)))
				comments.add(((String)mixed.getValue(i)).trim());
		}
		return comments;
	}
}
