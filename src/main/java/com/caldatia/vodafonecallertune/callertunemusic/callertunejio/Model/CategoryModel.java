/*
 * Holds a catalogue category's name and whether it is selected, through plain getters and setters
 * with no checks.
 */
package com.caldatia.vodafonecallertune.callertunemusic.callertunejio.Model;

/**
 * A category of the tune catalogue and whether it is the selected one.
 */
public class CategoryModel {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
