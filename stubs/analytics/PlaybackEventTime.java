// Stand-in for the player analytics library's time of a playback event.
package analytics;

public class PlaybackEventTime {
}
