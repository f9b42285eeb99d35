// Stand-in for the media library's component holder; records the DESCRIBE result and pauses it receives.
package A2;

public class c_2 {
    public Object c;
    public e_2 d;
    public int e;

    public void Y(e_2 result) {
        d = result;
    }

    public void Z() {
        e++;
    }
}
