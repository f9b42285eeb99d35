// Stand-in for the media library's export session.
package export;

public class ExportSession {
}
