// Stand-in for the media library's RTSP playback timing listener.
package P0;

public interface TimingListener {
    void e(long startMs, G3.T_2 trackTimings);
}
