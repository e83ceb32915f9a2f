/*
 * Acts as a web view whose loading, script execution, visibility and teardown are handed to a
 * JSReferer created for it. Calls coming back from scripts go through two inner handlers
 * registered with that referer. ApiHandler passes API and module calls on to the ScriptBridge
 * captured by addScriptInterface and returns null while none is set. It also creates FrameView and
 * FrameGroupView children tied to the same PageWindow. ConsoleHandler turns engine console
 * messages into Android ConsoleMessage objects for the bridge. Once destroy clears the referer,
 * the null-checked methods do nothing.
 */
package com.uzmap.pkg.frame;

import android.content.Context;
import android.webkit.ConsoleMessage;

import com.apicloud.deepengine.JSReferer;
import com.apicloud.deepengine.JSRefererFactory;
import com.apicloud.deepengine.apiadapt.APICallHandler;
import com.apicloud.deepengine.apiadapt.APIParams;
import com.apicloud.deepengine.apiadapt.ConsoleListener;
import com.apicloud.deepengine.apiadapt.Frame;
import com.apicloud.deepengine.apiadapt.FrameGroup;
import com.apicloud.deepengine.apiadapt.JsMessage;
import com.uzmap.pkg.common.util.ConsoleLevels;
import com.uzmap.pkg.common.util.RequestOptions;
import com.uzmap.pkg.uzcore.BridgeObject;
import com.uzmap.pkg.uzcore.ScriptCallback;
import com.uzmap.pkg.uzcore.UrlHelper;
import com.uzmap.pkg.uzcore.window.PageWindow;

public class ScriptFrame extends ProxyWebView {

    private PageWindow frameContext;

    /**
     * Set only when addScriptInterface receives a ScriptBridge; while it is null, every handler
     * callback returns null or drops its input.
     */
    private ScriptBridge bridge;

    /**
     * Set to null by destroy, which turns the guarded calls into no-ops.
     */
    private JSReferer referer;

    public ScriptFrame(int wgtType, Context context, PageWindow parent) {
        super(wgtType, context, parent);
        frameContext = parent;
        // The referer must exist before the two handler setters run, since both skip their work
        // when it is null.
        referer = JSRefererFactory.newReferer(this);
        setApiCallHandler(new ApiHandler());
        setConsoleListener(new ConsoleHandler());
    }
    
    public final void setApiCallHandler(APICallHandler caller) {
        if (referer != null) {
            referer.setApiMethodCaller(caller);
        }
    }

    public final void setConsoleListener(ConsoleListener listener) {
        if (referer != null) {
            referer.setConsoleListener(listener);
        }
    }

    @Override
    public void addScriptInterface(BridgeObject bridgeObject, String name) {
        // Any other BridgeObject type is ignored, so the bridge keeps its earlier value.
        if (bridgeObject instanceof ScriptBridge) {
            bridge = (ScriptBridge) bridgeObject;
        }
    }

    @Override
    public void loadPage(String url, RequestOptions settings) {
        // Loading goes through startUrl, which also updates the base URL.
        startUrl(url);
    }

    @Override
    public void runScript(String script, ScriptCallback cb) {
        if (referer != null) {
            referer.executeScriptSafe(script);
        }
    }

    // The content is run as a script by the engine.
    @Override
    public void loadContent(String url, String script) {
        runScript(script);
    }

    @Override
    public void runScript(String script) {
        runScript(script, null);
    }

    @Override
    public void notifyVisibility(int visibility) {
        if (referer != null) {
            referer.onVisibilityChanged(visibility);
        }
    }

    @Override
    public void destroy() {
        if (referer != null) {
            referer.destroy();
            // Nulling the field means a second destroy call does nothing.
            referer = null;
        }
    }

    @Override
    public void removeScriptInterface(String extra) {
        // The bridge is cleared whatever name is passed.
        if (bridge != null) {
            bridge = null;
        }
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    public final void startUrl(String url) {
        referer.start(url);
        // The base URL is derived from the started URL, after the referer has begun loading it.
        setBaseUrl(UrlHelper.getBaseUrl(url));
    }

    @Override
    public String getStartUrl() {
        return referer.getStartUrl();
    }

    @Override
    public boolean isDeepEngine() {
        return true;
    }

    private class ApiHandler extends APICallHandler {

        @Override
        public void destroy() {
            
        }

        @Override
        public Object onApiAttrCall(int key) {
            if (bridge != null) {
                return bridge.A(key);
            }
            return null;
        }

        @Override
        public Object onApiMethodCall(int key, APIParams params) {
            if (bridge != null) {
                // Params are serialized to a JSON string before they are handed to the bridge.
                String json = params.stringify();
                return bridge.G(key, json);
            }
            return null;
        }

        @Override
        public Frame onCreateFrame(APIParams attrs) {
            // New frames share this frame's PageWindow, so they read its config and register with
            // it.
            return new FrameView(getContext(), frameContext);
        }

        @Override
        public FrameGroup onCreateFrameGroup(APIParams attrs) {
            return new FrameGroupView(getContext(), frameContext);
        }

        @Override
        public Object onModuleAttrCall(String name, String key) {
            if (bridge != null) {
                return bridge.ES(name, key);
            }
            return null;
        }

        @Override
        public void onModuleError(String name, String extra) {

        }

        @Override
        public Object onModuleMethodCall(String name, String key,
                APIParams params) {
            if (bridge != null) {
                // As with API method calls, module params reach the bridge as a JSON string.
                String json = params.stringify();
                return bridge.E(name, key, json);
            }
            return null;
        }

        @Override
        public Object requireModule(String name) {
            if (bridge != null) {
                return bridge.require(name);
            }
            // With no bridge, the module error hook is called with an empty extra and null is
            // returned; the hook itself does nothing here.
            onModuleError(name, "");
            return null;
        }

    }

    private class ConsoleHandler extends ConsoleListener {

        /**
         * Maps the engine's integer level to Android's MessageLevel through ConsoleLevels.
         */
        private ConsoleMessage.MessageLevel toLevel(int level) {
            return ConsoleLevels.toMessageLevel(level);
        }

        @Override
        public void onConsoleMessage(JsMessage message) {
            // Console output is dropped while no bridge is attached.
            if (bridge != null) {
                String msg = message.message();
                String sourceId = message.sourceId();
                int lineNumber = message.lineNumber();
                int level = message.messageLevel();
                
                ConsoleMessage cm = new ConsoleMessage(msg, sourceId, lineNumber, toLevel(level));
                bridge.postConsoleMessage(cm);
            }
        }

    }

}
