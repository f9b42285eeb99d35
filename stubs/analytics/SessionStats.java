// Stand-in for the player analytics library's playback statistics of a session.
package analytics;

import playback.PlaybackSpeed;

public class SessionStats {
    public PlaybackSpeed playbackSpeed;
    public long totalDroppedFrames;
    public long totalRenderedFrames;
    public int lastLoadDataType;
}
