// Stand-in for the view compat library's window insets wrapper.
package viewcompat;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public InsetsImpl mImpl;

    /**
     * Always wraps a single InsetsImpl, while the library picks an implementation by API level.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        mImpl = new InsetsImpl(insets);
    }
}
