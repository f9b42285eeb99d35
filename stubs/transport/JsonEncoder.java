// Stand-in for the encoders library's JSON encoder of a log batch.
package transport;

import java.io.IOException;
import java.io.Writer;
import logs.LogBatch;
import org.json.JSONArray;

public class JsonEncoder implements BatchEncoder {
    public void encode(Object batch, Writer writer) throws IOException {
        writer.write("{\"logEvent\":" + new JSONArray(((LogBatch) batch).events) + "}");
        writer.flush();
    }
}
