/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): what the script engine calls when a page uses the API, a module or opens a frame. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

public abstract class APICallHandler {

    public abstract void destroy();

    public abstract Object onApiAttrCall(int key);

    public abstract Object onApiMethodCall(int key, APIParams params);

    public abstract Frame onCreateFrame(APIParams attrs);

    public abstract FrameGroup onCreateFrameGroup(APIParams attrs);

    public abstract Object onModuleAttrCall(String name, String key);

    public abstract void onModuleError(String name, String extra);

    public abstract Object onModuleMethodCall(String name, String key, APIParams params);

    public abstract Object requireModule(String name);
}
