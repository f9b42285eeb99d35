// Stand-in for the media library's RTSP playback failure.
package P0;

public class u_2 extends java.io.IOException {
    public u_2(String message) {
        super(message);
    }

    public u_2(Throwable cause) {
        super(cause);
    }
}
