// Stand-in for the media library's listener told when a video frame is scheduled or released.
package video;

import sync.TimeStamp;

public interface FrameListener {
    void onFrame(long elapsed, TimeStamp now, boolean scheduled);
}
