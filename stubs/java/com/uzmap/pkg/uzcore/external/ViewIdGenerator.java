/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.external): unique view ids where the platform has no generator. Not the vendor's code. */
package com.uzmap.pkg.uzcore.external;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

    private static final AtomicInteger next = new AtomicInteger(1);

    /** Ids from 1 up to 0x00FFFFFF, clear of the app's resource ids. */
    public static int generate() {
        while (true) {
            int id = next.get();
            int following = id + 1 > 0x00FFFFFF ? 1 : id + 1;
            if (next.compareAndSet(id, following)) {
                return id;
            }
        }
    }
}
