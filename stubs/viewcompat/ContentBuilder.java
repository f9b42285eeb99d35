// Stand-in for the view compat library's builder of received content.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
