// Stand-in for the view compat library's content builder for platforms before API 31.
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    /**
     * Takes only flags and leaves clip and source unset, while the library builder needs both at
     * construction.
     */
    public LegacyContentBuilder(int flags) {
        this.flags = flags;
    }

    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ContentInfo build() {
        return new ContentInfo.Builder(clip, source).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build();
    }
}
