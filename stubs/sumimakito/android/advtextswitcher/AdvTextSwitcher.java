// Stand-in for sumimakito's AdvTextSwitcher (no registry serves it): a TextSwitcher that shows one
// of a list of texts at a time, under the names the callers use: a(texts, reset) sets the texts,
// getCurrentPos() is the index shown, next() moves on to the following text.
package sumimakito.android.advtextswitcher;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class AdvTextSwitcher extends TextSwitcher {

    private String[] texts = new String[0];
    private int currentPos;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            return textView;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * Sets the texts to show. With reset, or when the shown index no longer fits, it starts again
     * from the first text.
     */
    public void a(String[] texts, boolean reset) {
        this.texts = texts == null ? new String[0] : texts;
        if (reset || currentPos >= this.texts.length) {
            currentPos = 0;
        }
        setCurrentText(this.texts.length > 0 ? this.texts[currentPos] : "");
    }

    public int getCurrentPos() {
        return currentPos;
    }

    /** Shows the following text, wrapping round after the last. */
    public void next() {
        if (texts.length == 0) {
            return;
        }
        currentPos = (currentPos + 1) % texts.length;
        setText(texts[currentPos]);
    }
}
