// Stand-in for the media library's player event data.
package D0;

public class b_2 {
}
