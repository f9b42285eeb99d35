// Stand-in for the media library's decoder frame counters.
package common;

public class FrameCounters {
    public int droppedFrames;
    public int renderedFrames;
}
