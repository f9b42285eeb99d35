// Stand-in for the media library's holder of a player state.
package player;

public class PlayerHolder {
    public PlayerState state;

    public PlayerHolder(PlayerState state) {
        this.state = state;
    }
}
