// Stand-in for the media library's video size.
package v0;

public class r0_2 {
}
