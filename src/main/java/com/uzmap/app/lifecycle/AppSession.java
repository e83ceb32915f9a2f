/*
 * Times the whole app as a TimeTracker named "app" and issues a session id built from wall-clock
 * milliseconds. resume marks "start", pause marks "pause" and finish marks "finish", so the
 * inherited foreground and background totals follow these calls.
 */
package com.uzmap.app.lifecycle;

import android.os.SystemClock;

public class AppSession extends TimeTracker {

    /**
     * Thirty seconds in milliseconds, compared against the elapsedRealtime gap between the last
     * pause and this resume.
     */
    private static final long THRESHOLD_FOR_NEW_SESSION = 30 * 1000;

    private String sessionId;

    private long pauseTime;

    private long resumeTime;

    public AppSession()
    {
        super("app");
        refreshSessionId();
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public synchronized void resume()
    {
        onEvent("onResume");
        resumeTime = SystemClock.elapsedRealtime();
        // Example: a pause at 100000 and a resume at 131000 give a 31000 ms gap, so a new id and a
        // cleared timeline are created. A resume at 129000 keeps the session.
        if (resumeTime - pauseTime > THRESHOLD_FOR_NEW_SESSION) {
            refreshSessionId();
            setName("app");
        }

        mark("start");
    }

    public synchronized void pause()
    {
        pauseTime = SystemClock.elapsedRealtime();
        mark("pause");
        onEvent("onPause");
    }

    public synchronized void finish()
    {
        mark("finish");
        onEvent("onFinish");
    }

    private void refreshSessionId()
    {
        sessionId = Long.toString(System.currentTimeMillis());
    }

    /**
     * Empty hook for subclasses. resume calls it before its mark; pause and finish call it after
     * theirs.
     */
    public void onEvent(String event)
    {

    }

}
