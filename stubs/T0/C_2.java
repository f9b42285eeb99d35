// Stand-in for the media library's media period id.
package T0;

public class C_2 {
}
