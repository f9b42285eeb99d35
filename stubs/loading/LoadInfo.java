// Stand-in for the media library's information about one load.
package loading;

public class LoadInfo {
}
