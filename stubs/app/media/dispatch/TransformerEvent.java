// Stand-in for the media library's transformer event.
package app.media.dispatch;

public class TransformerEvent {
}
