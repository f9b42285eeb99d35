// Stand-in for the activity library's back dispatcher lifecycle observer.
package R;

public class n_2 {
    public int a;
    public e.u_2 b;
    public e.k c;

    public n_2(int a, e.u_2 b, e.k c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
