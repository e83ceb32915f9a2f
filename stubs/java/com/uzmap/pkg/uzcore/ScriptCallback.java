/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): receives the value of a script run in a page. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

public interface ScriptCallback {

    void onResult(String value);
}
