// Stand-in for the media library's ProgressHolder: where a transformer writes its progress in percent.
package transformer;

public class ProgressHolder {
    public int progress;
}
