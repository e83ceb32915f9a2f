/* Stand-in for the APICloud engine (com.uzmap.pkg.common.ui): the first id of the engine's own view ids. Not the vendor's code. */
package com.uzmap.pkg.common.ui;

public class ResourceIds {

    public static int base() {
        return 0x00ff0000;
    }
}
