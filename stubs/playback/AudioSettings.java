// Stand-in for the media library's audio attributes.
package playback;

public class AudioSettings {
}
