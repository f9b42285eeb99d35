// Stand-in for the media library's sequence of edited items.
package M1;

public class A_2 {
    public G3.r0_2 a;

    public A_2(A2.s builder) {
        a = ((G3.Q_2) builder.b).g();
    }
}
