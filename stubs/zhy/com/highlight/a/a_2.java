// Stand-in for HighLight's listener interfaces (obfuscated names kept), which no registry serves.
package zhy.com.highlight.a;

public interface a_2 {

    /** Runs once the screen under the overlay is laid out. */
    interface b_2 {
        void onLayouted();
    }

    /** Runs when the overlay is removed. */
    interface a_3 {
        void onRemove();
    }
}
