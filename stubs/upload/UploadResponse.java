// Stand-in for the data transport library's outcome of a log upload.
package upload;

import java.net.URL;

public class UploadResponse {
    public int code;
    public URL location;
    public long nextRequestMillis;

    public UploadResponse(int code, URL location, long nextRequestMillis) {
        this.code = code;
        this.location = location;
        this.nextRequestMillis = nextRequestMillis;
    }
}
