// Stand-in for the media library's player event.
package playback;

public class PlaybackEvent {
}
