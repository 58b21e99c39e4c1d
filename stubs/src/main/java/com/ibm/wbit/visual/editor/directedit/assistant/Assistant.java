/*
 * Stand-in for the vendor visual editor framework's Assistant: the type under which a viewer's
 * root edit part offers its editing assistant.
 */
package com.ibm.wbit.visual.editor.directedit.assistant;

/**
 * An editing assistant, got from a root edit part with getAdapter(Assistant.class).
 */
public interface Assistant {
}
