// Stand-in for the media library's event time.
package E0;

public class a_2 {
    public T0.C_2 a;

    public a_2(T0.C_2 a) {
        this.a = a;
    }
}
