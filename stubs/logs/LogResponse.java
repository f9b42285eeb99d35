// Stand-in for the data transport library's reply to a log upload.
package logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.stream.Collectors;
import org.json.JSONException;
import org.json.JSONObject;

public class LogResponse {
    public long nextRequestMillis;

    public LogResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    public static LogResponse parse(BufferedReader reader) throws IOException {
        try {
            String json = reader.lines().collect(Collectors.joining());
            // A missing field gives 0 here; the library throws IOException.
            return new LogResponse(new JSONObject(json).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
