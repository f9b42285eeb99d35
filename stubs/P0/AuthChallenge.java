// Stand-in for the media library's parsed RTSP authentication challenge (1 Basic, 2 Digest).
package P0;

public class AuthChallenge {
    public final int b;

    public AuthChallenge(int b) {
        this.b = b;
    }
}
