// Stand-in for the media library's time unit helpers.
package y0;

public class G_2 {
    public static long P(long us) {
        return us / 1000;
    }

    public static long e0(long ms) {
        return ms * 1000;
    }
}
