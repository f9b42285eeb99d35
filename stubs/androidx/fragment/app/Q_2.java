// Stand-in for the fragment library's fragment activity.
package androidx.fragment.app;

public class Q_2 extends e.k {
}
