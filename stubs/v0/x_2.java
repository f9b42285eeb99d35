// Stand-in for the media library's clipping config builder.
package v0;

public class x_2 {
    public long a;
}
