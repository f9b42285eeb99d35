// Stand-in for the media library's parser exception.
package v0;

public class M extends java.io.IOException {
    public M(String message, Throwable cause) {
        super(message, cause);
    }

    public static M b(String message, Throwable cause) {
        return new M(message, cause);
    }
}
