/*
 * Records a timeline of elapsedRealtime timestamps with tags and splits the elapsed time by tag.
 * Each interval belongs to the tag at its end: intervals ending in a "start" mark count as
 * background, and all others count as foreground. reset always opens the timeline with an untagged
 * mark.
 */
package com.uzmap.app.lifecycle;

import android.os.SystemClock;

import java.util.ArrayList;

class TimeTracker {

    protected String name;
    /**
     * Parallel lists in which tags[i] labels timestamps[i]; mark appends to both, so they stay the
     * same length.
     */
    ArrayList<Long> timestamps;
    ArrayList<Object> tags;

    public TimeTracker(String name)
    {
        setName(name);
    }

    public void setName(String name)
    {
        this.name = name;
        reset();
    }

    public void reset()
    {
        if (null == timestamps) {
            timestamps = new ArrayList<Long>();
            tags = new ArrayList<Object>();
        } else {
            timestamps.clear();
            tags.clear();
        }
        // This first entry guarantees that index 0 exists for getForegroundTime and
        // getBackgroundTime.
        mark(null);
    }

    public void mark(Object tag)
    {
        long now = SystemClock.elapsedRealtime();
        timestamps.add(now);
        tags.add(tag);
    }

    public long getForegroundTime()
    {
        long endTime;
        long startTime = timestamps.get(0);
        long foregroundTime = 0;

        int count = timestamps.size();
        for (int i = 1; i < count; i++) {
            endTime = timestamps.get(i);
            Object tag = tags.get(i);
            long dt = endTime - timestamps.get(i - 1);
            // Example: marks at 0 (null), 5000 "pause", 8000 "start" and 10000 "pause" give
            // foreground 5000 + 2000 = 7000. The 3000 ms ending at the "start" mark is background.
            if (!"start".equals(tag)) {
                foregroundTime += dt;
            }
        }

        return foregroundTime;
    }

    public long getBackgroundTime()
    {
        long endTime;
        long startTime = timestamps.get(0);
        long backgroundTime = 0;

        int count = timestamps.size();
        for (int i = 1; i < count; i++) {
            endTime = timestamps.get(i);
            Object tag = tags.get(i);
            long dt = endTime - timestamps.get(i - 1);
            if ("start".equals(tag)) {
                backgroundTime += dt;
            }
        }

        return backgroundTime;
    }

}
