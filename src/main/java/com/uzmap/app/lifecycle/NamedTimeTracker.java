/*
 * A TimeTracker that also carries a label, which starts empty and is never changed here.
 */
package com.uzmap.app.lifecycle;

class NamedTimeTracker extends TimeTracker {

    private String label;

    public NamedTimeTracker(String name)
    {
        super(name);
        label = "";
    }

    public String getLabel()
    {
        return label;
    }

}
