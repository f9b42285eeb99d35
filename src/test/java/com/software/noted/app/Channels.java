/*
 * start builds MainActivity through its full Robolectric lifecycle. call looks up the handler that
 * the activity's messenger holds under "torlenex/" plus the channel name, invokes it directly with
 * a MethodCall, and returns the Reply it passed in. That Reply fills in whenever the handler
 * answers.
 */
package com.software.noted.app;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import org.robolectric.Robolectric;

/** Plays Dart's part: starts MainActivity and calls its channels, recording what they answer. */
public final class Channels {
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * If no handler is registered under that name, casting null succeeds and onMethodCall throws
     * NullPointerException.
     */
    public static Reply call(MainActivity activity, String channel, String method, Map<String, ?> args) {
        Reply reply = new Reply();
        Object handler = activity.getFlutterEngine().getBinaryMessenger().handlers.get("torlenex/" + channel);
        ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, args), reply);
        return reply;
    }

    /** What a channel answered: answered stays false until a reply comes. */
    public static final class Reply implements MethodChannel.Result {
        public boolean answered;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public Object errorDetails;

        @Override public void success(Object result) { answered = true; value = result; }

        /**
         * The message is not kept; tests look only at the code and the details.
         */
        @Override public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
            errorDetails = details;
        }

        @Override public void notImplemented() { answered = true; notImplemented = true; }
    }
}
