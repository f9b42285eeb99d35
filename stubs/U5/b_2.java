// Stand-in for the collections library's precondition checks.
package U5;

public class b_2 {
    public static void n(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void z(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }
}
