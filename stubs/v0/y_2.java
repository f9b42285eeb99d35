// Stand-in for the media library's clipping config.
package v0;

public class y_2 {
    public long a;

    public y_2(x_2 builder) {
        a = builder.a;
    }

    public x_2 a() {
        x_2 builder = new x_2();
        builder.a = a;
        return builder;
    }
}
