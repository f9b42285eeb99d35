// Stand-in for the media library's transformer configuration.
package app.media.dispatch;

public class TransformerConfig {
}
