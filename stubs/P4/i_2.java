// Stand-in for a plugin's pending method-channel reply.
package P4;

import io.flutter.plugin.common.MethodChannel;

public class i_2 {
    public MethodChannel.Result a;
}
