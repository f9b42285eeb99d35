// Stand-in for the media library's player state: its executor and event listeners.
package player;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import playback.PlaybackEvent;

public class PlayerState {
    public Executor executor;
    public List<Consumer<PlaybackEvent>> listeners = new ArrayList<>();

    public PlayerState(Executor executor) {
        this.executor = executor;
    }
}
