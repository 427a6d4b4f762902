// Stand-in for HighLight's tip position callback (obfuscated name kept), which no registry serves.
package zhy.com.highlight.b;

import android.graphics.RectF;

public interface a_2 {

    void a(float rightMargin, float bottomMargin, RectF targetRect, zhy.com.highlight.a_2.c position);
}
