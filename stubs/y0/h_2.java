// Stand-in for the media library's consumer.
package y0;

public interface h_2 {
    void accept(Object value);
}
