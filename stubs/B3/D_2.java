// Stand-in for the media library's decoder counters event.
package B3;

public class D_2 {
    public E0.a_2 a;
    public D0.c_2 b;
    public int c;

    public D_2(E0.a_2 a, D0.c_2 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
