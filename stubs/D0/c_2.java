// Stand-in for the media library's decoder counters.
package D0;

public class c_2 {
}
