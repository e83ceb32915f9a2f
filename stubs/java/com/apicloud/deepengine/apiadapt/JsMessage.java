/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): one console message of a page; the level is 0 tip, 1 log, 2 warning, 3 error, 4 debug. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

public class JsMessage {

    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final int level;

    public JsMessage(String message, String sourceId, int lineNumber, int level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    public String message() {
        return message;
    }

    public String sourceId() {
        return sourceId;
    }

    public int lineNumber() {
        return lineNumber;
    }

    public int messageLevel() {
        return level;
    }
}
