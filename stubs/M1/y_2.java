// Stand-in for the media library's edited media item builder.
package M1;

public class y_2 {
    public v0.E_2 a;
}
