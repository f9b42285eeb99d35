// Stand-in for the media library's notifier of player events to a listener.
package player;

import playback.PlaybackEvent;

public interface Lifecycle {
    void notifyListener(PlaybackEvent event);
}
