// Stand-in for the media library's video renderer event holder.
package Z0;

public class d_2 {
    public I_2 h;
}
