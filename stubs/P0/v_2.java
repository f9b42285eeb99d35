// Stand-in for the media library's failure for an unsupported UDP transport.
package P0;

public class v_2 extends u_2 {
    public v_2(String message) {
        super(message);
    }
}
