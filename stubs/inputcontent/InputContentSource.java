// Stand-in for the input compat library's implementation of committed keyboard content.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentSource {
    void requestPermission();

    Object unwrap();

    ClipDescription getDescription();

    Uri contentUri();

    Uri linkUri();
}
