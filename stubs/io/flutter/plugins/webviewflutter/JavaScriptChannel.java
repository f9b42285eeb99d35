// Stand-in for the web-view plugin's JavaScript channel.
package io.flutter.plugins.webviewflutter;

import java.util.function.Consumer;

public class JavaScriptChannel {
    public final Consumer<String> handler;

    public JavaScriptChannel(Consumer<String> handler) {
        this.handler = handler;
    }

    public static void a(JavaScriptChannel channel, String message) {
        channel.handler.accept(message);
    }
}
