// Stand-in for the view compat library's window insets implementation over the platform insets.
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;
import graphics.EdgeInsets;

public class InsetsImpl {
    public WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public EdgeInsets getInsets(int typeMask) {
        // This stub passes the mask to the platform insets as given, while the library first
        // converts compat type bits to platform types.
        Insets i = insets.getInsets(typeMask);
        return new EdgeInsets(i.left, i.top, i.right, i.bottom);
    }

    public EdgeInsets getInsetsIgnoringVisibility(int typeMask) {
        Insets i = insets.getInsetsIgnoringVisibility(typeMask);
        return new EdgeInsets(i.left, i.top, i.right, i.bottom);
    }
}
