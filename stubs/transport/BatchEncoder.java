// Stand-in for the encoders library's data encoder.
package transport;

import java.io.IOException;
import java.io.Writer;

public interface BatchEncoder {
    void encode(Object batch, Writer writer) throws IOException;
}
