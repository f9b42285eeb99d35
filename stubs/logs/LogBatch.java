// Stand-in for the data transport library's batch of log events to upload.
package logs;

import java.util.List;

public class LogBatch {
    public List<String> events;

    public LogBatch(List<String> events) {
        this.events = events;
    }
}
