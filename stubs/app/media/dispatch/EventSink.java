// Stand-in for the media library's receiver of transformer events.
package app.media.dispatch;

public interface EventSink {
    void onEvent(TransformerEvent event);
}
