// Stand-in for the media library's description of loaded data.
package source;

public class LoadData {
    public int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
