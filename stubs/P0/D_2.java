// Stand-in for the media library's RTSP session timing from a Range header (start in microseconds).
package P0;

public class D_2 {
    public static final D_2 c = new D_2(0);
    public final long a;

    public D_2(long a) {
        this.a = a;
    }

    /**
     * Reads only the start and ignores the end of the range, which the library also parses.
     */
    public static D_2 a(String range) {
        String start = range.split("[=-]")[1];
        return new D_2(start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1_000_000));
    }
}
