// Stand-in for the view compat library's window insets listener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets);
}
