// Stand-in for the media library's RTSP DESCRIBE response (status, headers, session description).
package A2;

public class e_2 {
    public final int a;
    public final P0.o_2 b;
    public final Object c;

    public e_2(int a, P0.o_2 b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
