// Stand-in for the media library's SDP session description: keeps the body text.
package P0;

public class H {
    public final String b;

    public H(String b) {
        this.b = b;
    }

    public static H a(String body) {
        return new H(body);
    }
}
