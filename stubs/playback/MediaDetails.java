// Stand-in for the media library's media metadata.
package playback;

public class MediaDetails {
}
