// Stand-in for HighLight's rectangle outline (obfuscated name kept), which no registry serves:
// horizontal and vertical blur and the corner radius, in pixels.
package zhy.com.highlight.c;

public class b_2 extends a_2 {

    public b_2(float blurX, float blurY, float radius) {
    }
}
