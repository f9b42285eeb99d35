// Stand-in for the media library's frame timing helper.
package frames;

import sync.TimeStamp;
import video.FrameListener;

public class FrameTiming {
    public static void scheduleFrame(long elapsed, TimeStamp now, FrameListener listener) {
        listener.onFrame(elapsed, now, true);
    }

    public static void releaseFrame(long elapsed, TimeStamp now, FrameListener listener) {
        listener.onFrame(elapsed, now, false);
    }
}
