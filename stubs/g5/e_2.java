// Stand-in for the language runtime's pair.
package g5;

public class e_2 {
    public Object a, b;

    public e_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
