// Stand-in for the media library's edited media item.
package M1;

public class z_2 {
    public v0.E_2 a_3;

    public z_2(y_2 builder) {
        a_3 = builder.a;
    }

    public y_2 a() {
        y_2 builder = new y_2();
        builder.a = a_3;
        return builder;
    }
}
