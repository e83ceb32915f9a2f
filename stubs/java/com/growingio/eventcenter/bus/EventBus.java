/* Stand-in for the GrowingIO analytics SDK's internal event bus (com.growingio.eventcenter.bus): nothing subscribes to it, so a post goes nowhere. Not the vendor's code. */
package com.growingio.eventcenter.bus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
    }
}
