// Stand-in for the media library's export callback.
package M1;

public class v0_2 {
    public A.c_2 d;
    public D0.t0_2 e;
}
