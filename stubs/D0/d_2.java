// Stand-in for the media library's update marker.
package D0;

public class d_2 {
}
