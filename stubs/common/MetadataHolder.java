// Stand-in for the media library's holder of a player whose metadata changed.
package common;

import player.Player;

public class MetadataHolder {
    public Player player;
}
