// Stand-in for the UI library's view that receives content from the keyboard.
package widget;

import android.content.Context;
import android.view.View;

public class ContentReceiverView extends View {
    public ContentReceiverView(Context context) {
        super(context);
    }
}
