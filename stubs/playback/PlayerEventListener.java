// Stand-in for the media library's player event listener.
package playback;

import text.CueBatch;

public interface PlayerEventListener {
    void onMediaMetadataChanged(MediaDetails details);

    void onAudioAttributesChanged(AudioSettings settings);

    void onCues(CueBatch cues);

    void onMetadata(MetadataEntries metadata);
}
