// Stand-in for the data transport library's upload request: endpoint, key and body.
package request;

import java.net.URL;
import logs.LogBatch;

public class RequestParts {
    public URL url;
    public String apiKey;
    public LogBatch body;

    public RequestParts(URL url, String apiKey, LogBatch body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
