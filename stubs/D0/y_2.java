// Stand-in for the media library's video size event.
package D0;

public class y_2 {
    public v0.r0_2 a;

    public y_2(v0.r0_2 a) {
        this.a = a;
    }
}
