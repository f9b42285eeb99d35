// Stand-in for the media library's video frame sink.
package video;

public class FrameSink {
    public FrameListener listener;

    public FrameSink(FrameListener listener) {
        this.listener = listener;
    }
}
