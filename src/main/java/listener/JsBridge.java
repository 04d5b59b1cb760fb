/*
 * Carries messages in both directions between an Activity and the page in its WebView. Incoming
 * messages enter through postMessage on a WebView thread and are moved to the UI thread. dispatch
 * then either completes a pending native callback by responseId or runs a registered Handler,
 * whose reply is sent back with the page's callbackId. Outgoing messages are serialised by send
 * and evaluated in the page. The handlers and callbacks maps are shared state, and onPageStarted
 * drops the pending callbacks when a new page loads.
 */
package listener;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Two-way message bridge between a native screen and the H5 page in its WebView.
 * <p>
 * The page sends a JSON message through {@code window.JsBridge.postMessage(json)}:
 * {@code {"handlerName": .., "data": {..}, "callbackId": ..}} calls a handler registered here, and
 * {@code {"responseId": .., "responseData": {..}}} answers a native {@link #callHandler} call.
 * Native messages of the same shape are delivered to the page's
 * {@code window.JsBridge._handleMessageFromNative(json)}.
 */
public class JsBridge {

    /**
     * Optional sink for the bridge's trace lines; when none is set, nothing is logged.
     */
    public interface Logger {
        void log(String message);
    }

    /**
     * Receives the page's responseData for one callHandler call; a missing or non-object payload
     * arrives as an empty map.
     */
    public interface Callback {
        void onResult(Map<String, ?> data);
    }

    /**
     * Runs for an incoming handlerName. Calling response sends the reply, and the reply is dropped
     * if the page sent no callbackId.
     */
    public interface Handler {
        void handle(Map<String, Object> data, Callback response);
    }

    private static final String JS_NAME = "JsBridge";
    /**
     * Gson parses message objects to Map<String, Object>, so nested objects arrive as maps and
     * JSON numbers as Double.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {
    }.getType();

    private final Activity activity;
    private final WebView webView;
    private final Gson gson = new Gson();
    /**
     * Handlers are keyed by name; a message naming no registered handler is logged and ignored.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    /**
     * Holds native callbacks awaiting an answer, keyed by the id sent with callHandler; each is
     * removed when its answer arrives.
     */
    private final Map<String, Callback> callbacks = new HashMap<>();
    /**
     * Grows by one per callHandler call that has a callback and is never reset, so ids stay unique
     * even across pages.
     */
    private long nextCallbackId = 0;
    private Logger logger;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // The page sees this object as window.JsBridge, and only methods marked
        // @JavascriptInterface, here postMessage, are callable from script.
        webView.addJavascriptInterface(this, JS_NAME);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void registerHandler(String handlerName, Handler handler) {
        // Registering a name again replaces the earlier handler.
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler of this name; the page's answer reaches callback on the UI thread.
     */
    public void callHandler(String handlerName, Map<String, ?> data, Callback callback) {
        Map<String, Object> message = new HashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callback != null) {
            // The first call with a callback gets id "native_cb_0", the next "native_cb_1". The
            // page must echo the id as a JSON string, because a number would be read back as a
            // Double and would not match.
            String callbackId = "native_cb_" + (nextCallbackId++);
            callbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        send(message);
    }

    /**
     * A new page is loading: answers awaited from the old page will not come.
     */
    public void onPageStarted() {
        callbacks.clear();
    }

    @JavascriptInterface
    public void postMessage(String json) {
        log("H5 -> native: " + json);
        // Script calls arrive on a WebView background thread; posting dispatch to the UI thread
        // keeps the maps and the handlers on one thread.
        activity.runOnUiThread(() -> dispatch(json));
    }

    @SuppressWarnings("unchecked")
    private void dispatch(String json) {
        Map<String, Object> message;
        try {
            // Malformed JSON throws a RuntimeException from Gson, which is logged and the message
            // dropped; an empty string parses to null and is caught just below.
            message = gson.fromJson(json, MAP_TYPE);
        } catch (RuntimeException e) {
            log("bad message: " + e.getMessage());
            return;
        }
        if (message == null) {
            return;
        }
        Object responseId = message.get("responseId");
        if (responseId != null) {
            // A message carrying responseId is always treated as an answer and never as a handler
            // call. An unknown id, or one already answered, is ignored.
            Callback callback = callbacks.remove(String.valueOf(responseId));
            if (callback != null) {
                Object responseData = message.get("responseData");
                callback.onResult(responseData instanceof Map ? (Map<String, ?>) responseData : new HashMap<>());
            }
            return;
        }
        // A message without handlerName yields null here, which finds no handler and is logged as
        // "no handler: null".
        String handlerName = (String) message.get("handlerName");
        Handler handler = handlers.get(handlerName);
        if (handler == null) {
            log("no handler: " + handlerName);
            return;
        }
        Object callbackId = message.get("callbackId");
        Object data = message.get("data");
        // data that is missing or not a JSON object reaches the handler as an empty map.
        handler.handle(data instanceof Map ? (Map<String, Object>) data : new HashMap<>(), result -> {
            // Without a callbackId the page is not waiting for a reply, so the result is
            // discarded.
            if (callbackId == null) {
                return;
            }
            Map<String, Object> response = new HashMap<>();
            response.put("responseId", callbackId);
            response.put("responseData", result);
            send(response);
        });
    }

    private void send(Map<String, Object> message) {
        String json = gson.toJson(message);
        log("native -> H5: " + json);
        // The JSON text is encoded a second time, so the page receives it as a quoted string
        // literal rather than as an object. The window.JsBridge guard skips the call when the page
        // has not defined the bridge.
        String script = "window." + JS_NAME + " && window." + JS_NAME
                + "._handleMessageFromNative(" + gson.toJson(json) + ");";
        // evaluateJavascript has to run on the UI thread, so send can safely be called from any
        // thread.
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
