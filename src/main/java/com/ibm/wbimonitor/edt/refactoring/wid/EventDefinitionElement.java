/*
 * Refactoring element that carries the parsed event definition alongside the parent name, element
 * name and file kept by the base Element. RenameEventParticipant and UpdateParentEventParticipant
 * read the event from it directly, so they need not reload the file.
 */
package com.ibm.wbimonitor.edt.refactoring.wid;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.Element;

import org.eclipse.core.resources.IFile;

public class EventDefinitionElement extends Element {

    /**
     * Set by the constructor or setEvent; getEvent returns it as is, so it may be null if null was
     * passed.
     */
    EventDefinitionType event;

    public EventDefinitionElement(QName parent, QName elementName, IFile containingFile, EventDefinitionType event) {
        super(parent, elementName, containingFile);
        this.event = event;
    }

    /**
     * @return Returns the event.
     */
    public EventDefinitionType getEvent() {
        return event;
    }

    /**
     * @param event The event to set.
     */
    public void setEvent(EventDefinitionType event) {
        this.event = event;
    }

}
