// Stand-in for the work library's task: its state, action and id.
package W4;

public class f_2 {
    public T.i_2 a;
    public Runnable b;
    public Object c;

    public Object a() {
        return c;
    }
}
