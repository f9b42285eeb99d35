// Stand-in for a plugin's pending list reply.
package Y4;

import io.flutter.plugin.common.MethodChannel;

public class b_2 {
    public MethodChannel.Result b;
}
