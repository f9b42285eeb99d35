// Stand-in for the audio recorder's state and error stream handler.
package N4;

import io.flutter.plugin.common.EventChannel;

public class b_2 {
    public EventChannel.EventSink a;
}
