// Stand-in for the media library's RTSP session listener.
package G0;

public interface i_2 {
    void g(String message, Throwable error);
}
