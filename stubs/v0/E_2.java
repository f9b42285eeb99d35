// Stand-in for the media library's media item.
package v0;

public class E_2 {
    public y_2 e;

    public E_2(y_2 e) {
        this.e = e;
    }

    public w_2 a() {
        w_2 builder = new w_2();
        builder.d = e.a();
        return builder;
    }
}
