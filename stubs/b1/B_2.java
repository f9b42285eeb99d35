// Stand-in for the media library's load data.
package b1;

public class B_2 {
}
