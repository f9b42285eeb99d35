// Stand-in for the input compat library's committed keyboard content over the platform InputContentInfo.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class PlatformInputContent implements InputContentSource {
    public InputContentInfo info;

    public PlatformInputContent(InputContentInfo info) {
        this.info = info;
    }

    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri contentUri() {
        return info.getContentUri();
    }

    public Uri linkUri() {
        return info.getLinkUri();
    }
}
