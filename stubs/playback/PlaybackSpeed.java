// Stand-in for the media library's playback speed parameters.
package playback;

public class PlaybackSpeed {
}
