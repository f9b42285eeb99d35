// Stand-in for Flutter's BinaryMessenger: keeps each channel's handler by name, so a caller can play Dart's part.
package io.flutter.plugin.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, Object> handlers = new LinkedHashMap<>();

    public void setHandler(String channel, Object handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }
}
