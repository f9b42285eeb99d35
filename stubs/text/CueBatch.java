// Stand-in for the media library's batch of subtitle cues.
package text;

public class CueBatch {
}
