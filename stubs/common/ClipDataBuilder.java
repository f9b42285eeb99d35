// Stand-in for the view compat library's content builder over the platform ContentInfo builder.
package common;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import viewcompat.ContentBuilder;

public class ClipDataBuilder implements ContentBuilder {
    public ContentInfo.Builder builder;

    public ClipDataBuilder(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    public ContentInfo build() {
        return builder.build();
    }
}
