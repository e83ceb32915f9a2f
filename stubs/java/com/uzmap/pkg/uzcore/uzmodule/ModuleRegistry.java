/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule): the registry of native modules; this plain host has none. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule;

public class ModuleRegistry {

    private static ModuleRegistry instance;

    public static synchronized ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }

    /** The refresh header a module supplies under the name; no module supplies one here. */
    public RefreshHeader getRefreshHeader(String name) {
        return null;
    }
}
