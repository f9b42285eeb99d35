// Stand-in for the work library's worker.
package W4;

public class g_2 {
    public Runnable e;
    public f_2 f;
}
