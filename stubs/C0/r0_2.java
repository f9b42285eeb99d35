// Stand-in for the media library's parsed RTSP Session header (id c, timeout b in milliseconds).
package C0;

public class r0_2 {
    public final Object c;
    public final long b;

    public r0_2(Object c, long b) {
        this.c = c;
        this.b = b;
    }
}
