// Stand-in for HighLight's target outline (obfuscated name kept), which no registry serves.
package zhy.com.highlight.c;

public abstract class a_2 {
}
