// Stand-in for HighLight's padded rectangle outline (obfuscated name kept), which no registry
// serves: blur, corner radius and horizontal and vertical padding, in pixels.
package zhy.com.highlight.c;

public class c extends a_2 {

    public c(float blurX, float blurY, float radius, float paddingX, float paddingY) {
    }
}
