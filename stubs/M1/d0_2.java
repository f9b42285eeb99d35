// Stand-in for the media library's exporter state.
package M1;

public class d0_2 {
    public int m;
}
