// Stand-in for the media library's media item builder.
package v0;

public class w_2 {
    public x_2 d;

    public E_2 a() {
        return new E_2(new y_2(d));
    }
}
