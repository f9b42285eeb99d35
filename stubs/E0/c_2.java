// Stand-in for the media library's event with a reason code.
package E0;

public class c_2 {
    public int a;

    public c_2(int a) {
        this.a = a;
    }
}
