// Stand-in for the input compat library's wrapper of committed keyboard content.
package inputcontent;

public class InputContentHolder {
    public Object impl;

    public InputContentHolder(Object impl) {
        this.impl = impl;
    }
}
