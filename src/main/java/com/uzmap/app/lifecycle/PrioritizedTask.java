/*
 * Base for tasks run by TaskQueueThread's priority queue. comparePriority returns 0, so all tasks
 * tie unless a subclass overrides it.
 */
package com.uzmap.app.lifecycle;

public abstract class PrioritizedTask implements Comparable, Runnable {

    @Override
    public int compareTo(Object o)
    {
        PrioritizedTask task = (PrioritizedTask) o;
        return comparePriority(task);
    }

    public int comparePriority(PrioritizedTask task)
    {
        return 0;
    }

    /**
     * TaskQueueThread calls this when run throws an Exception.
     */
    protected void onFailure()
    {

    }

}
