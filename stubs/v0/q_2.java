// Stand-in for the media library's player update.
package v0;

public class q_2 {
}
