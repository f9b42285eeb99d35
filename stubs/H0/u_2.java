// Stand-in for the media library's RTSP credentials from a URI's user info.
package H0;

public class u_2 {
    public final String a;
    public final String b;

    public u_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
