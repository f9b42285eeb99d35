// Stand-in for the data transport library's upload backend settings.
package transport;

public class RequestBackend {
    public int readTimeout;
    public BatchEncoder encoder;

    public RequestBackend(int readTimeout, BatchEncoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }
}
