// Stand-in for the audio recorder's byte stream handler.
package N4;

import io.flutter.plugin.common.EventChannel;

public class a_2 {
    public EventChannel.EventSink a;
}
