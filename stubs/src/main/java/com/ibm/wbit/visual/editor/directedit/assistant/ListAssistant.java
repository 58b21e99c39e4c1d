/*
 * Stand-in for the vendor visual editor framework's ListAssistant.
 */
package com.ibm.wbit.visual.editor.directedit.assistant;

/**
 * The assistant that a root edit part offers.
 */
public class ListAssistant implements Assistant {
}
