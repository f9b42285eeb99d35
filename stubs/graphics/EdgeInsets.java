// Stand-in for the graphics compat library's insets value.
package graphics;

public class EdgeInsets {
    public final int left, top, right, bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        return new EdgeInsets(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public boolean equals(Object o) {
        return o instanceof EdgeInsets e && e.left == left && e.top == top && e.right == right && e.bottom == bottom;
    }

    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
