/*
 * Event object carrying one nameChange flag, which is false until setNameChange(true) is called.
 */
package com.tj.zgnews.model.event;

public class ChangeNameEvent {
    private boolean nameChange;

    public boolean isNameChange() {
        return nameChange;
    }

    public void setNameChange(boolean nameChange) {
        this.nameChange = nameChange;
    }
}
