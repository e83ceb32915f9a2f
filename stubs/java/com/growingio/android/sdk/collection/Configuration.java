/* Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk.collection): start-up settings, which the stand-in ignores. Not the vendor's code. */
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
