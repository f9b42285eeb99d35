// Stand-in for the media library's period listener.
package T0;

public interface X_2 {
    void B(b1.B_2 data);
}
