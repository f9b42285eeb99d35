// Stand-in for the work library's state holder.
package T;

public class i_2 {
    public Object a;
}
