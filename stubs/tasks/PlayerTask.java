// Stand-in for the media library's queued player task that delivers an event to the listeners.
package tasks;

import java.util.function.Consumer;
import playback.PlaybackEvent;
import player.PlayerState;

public class PlayerTask implements Runnable {
    public PlayerState state;
    public PlaybackEvent event;

    public PlayerTask(int kind, PlayerState state, PlaybackEvent event) {
        this.state = state;
        this.event = event;
    }

    public void run() {
        for (Consumer<PlaybackEvent> l : state.listeners) l.accept(event);
    }
}
