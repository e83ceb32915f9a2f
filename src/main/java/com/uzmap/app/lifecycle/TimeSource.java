/*
 * Supplies a timestamp as a long; the clock and unit are up to implementers.
 */
package com.uzmap.app.lifecycle;

public interface TimeSource {

    public long getTimestamp();

}
