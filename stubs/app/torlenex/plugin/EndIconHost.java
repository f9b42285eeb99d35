// Stand-in for the UI library's text field end icon: its button and tint.
package app.torlenex.plugin;

import android.content.res.ColorStateList;
import android.widget.ImageButton;

public class EndIconHost {
    public ImageButton iconButton;
    public ColorStateList iconTint;
}
