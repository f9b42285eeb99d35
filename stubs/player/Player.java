// Stand-in for the media library's player, as far as its media metadata.
package player;

import playback.MediaDetails;

public class Player {
    public MediaDetails mediaMetadata;
}
