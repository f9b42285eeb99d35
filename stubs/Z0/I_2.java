// Stand-in for the media library's video size listener.
package Z0;

public interface I_2 {
    void onVideoSizeChanged(v0.r0_2 size);
}
