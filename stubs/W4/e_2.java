// Stand-in for the work library's work state.
package W4;

public interface e_2 {
    boolean j();
}
