// Stand-in for the view compat library's hand-over of received content to a view.
package viewcompat;

import android.view.ContentInfo;
import android.view.View;

public class InputContentCompat {
    /**
     * Always calls the platform method, which exists only from API 31; the library falls back to
     * its own handling below that.
     */
    public static ContentInfo performReceiveContent(View view, ContentInfo content) {
        return view.performReceiveContent(content);
    }
}
