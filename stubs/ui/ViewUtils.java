// Stand-in for the UI library's view helpers.
package ui;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public class ViewUtils {
    public static void applyDescription(ImageView button, ColorStateList tint, CharSequence description) {
        button.setImageTintList(tint);
        button.setContentDescription(description);
    }
}
