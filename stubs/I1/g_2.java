// Stand-in for the media library's export summary.
package I1;

public class g_2 {
    public Object n = new G3.Q_2(4);
    public String f, l;
    public int m;
}
