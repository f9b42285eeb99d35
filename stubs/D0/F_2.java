// Stand-in for the media library's player.
package D0;

public class F_2 {
    public y0.h_2 H_2;
    public v0.r0_2 e0;
    public Events n;
    public v0.q_2 S;
    public E0.e_2 t;
}
