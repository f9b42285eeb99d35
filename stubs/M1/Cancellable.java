// Stand-in for the media library's running export session, as the transformer's session.
package M1;

public interface Cancellable {
    void cancel();
}
