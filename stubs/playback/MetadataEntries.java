// Stand-in for the media library's timed metadata entries.
package playback;

public class MetadataEntries {
}
