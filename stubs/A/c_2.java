// Stand-in for the media library's pair of export labels.
package A;

public class c_2 {
    public Object c, d;
}
