// Stand-in for the HighLight guide overlay (zhy.com.highlight.HighLight), which no registry serves.
// Same thing as a_2, the obfuscated name other callers use.
package zhy.com.highlight;

import android.content.Context;

public class HighLight extends a_2<HighLight> {

    public HighLight(Context context) {
        super(context);
    }
}
