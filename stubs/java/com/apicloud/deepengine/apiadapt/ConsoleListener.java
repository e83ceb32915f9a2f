/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): receives a page's console messages. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

public abstract class ConsoleListener {

    public abstract void onConsoleMessage(JsMessage message);
}
