package com.prirara.tribe.android.ui.widget.slidingtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs for a ViewPager, one per page, titled by the adapter's page titles. A tap selects
 * its page; the selected tab is marked by an indicator that follows the pager as it scrolls, and
 * the row scrolls so the selected tab sits the title offset from the left edge.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** The indicator spans the whole tab. */
    public static final int INDICATOR_MODE_TAB = 1;
    /** The indicator spans only the title's text. */
    public static final int INDICATOR_MODE_TEXT = 4;

    /**
     * Told when a tab is created and whenever a tab becomes selected or unselected, with the tab,
     * its title view and its position.
     */
    public interface TabViewInitializer {
        void initTab(View tab, TextView textView, int position);

        void onTabSelected(View tab, TextView textView, int position);

        void onTabUnselected(View tab, TextView textView, int position);
    }

    private final SlidingTabStrip tabStrip;
    /**
     * Title view of each tab, in tab order.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private final InternalPageChangeListener pageChangeListener = new InternalPageChangeListener();
    /**
     * 0 means no custom layout; tabs are then plain TextViews.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private int titleOffset;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private SparseArray<View.OnClickListener> customClickListeners;
    private TabViewInitializer tabViewInitializer;
    private int[] leftImages;
    private SparseIntArray customIcons;
    /**
     * The has-flags tell an unset colour from a colour value of 0, so titles keep their own
     * colours until a setter is called.
     */
    private boolean hasDefTabTextColor;
    private int defTabTextColor;
    private boolean hasSelectedTabTextColor;
    private int selectedTabTextColor;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets evenly distributed tabs stretch across the whole width.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        // The strip gets this same list object, so clearing or adding here is seen there too.
        tabStrip.titleViews = titleViews;
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Tabs are inflated from layoutResId; textViewId is the title view inside it. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        // Read only when tabs are built, so call this before setViewPager.
        tabViewTextViewId = textViewId;
    }

    /** Listeners by tab position, run after a tap on that tab has selected its page. */
    public void setCustomClickListeners(SparseArray<View.OnClickListener> listeners) {
        customClickListeners = listeners;
    }

    public void setInitView(TabViewInitializer initializer) {
        tabViewInitializer = initializer;
    }

    /** Drawable resources shown left of each title, by tab position. */
    public void setLeftImages(int[] images) {
        leftImages = images;
        // Applied to tabs that already exist. Tabs built later get the images in populateTabStrip.
        applyIcons();
    }

    /** Drawable resources shown right of the titles of some tabs, by tab position. */
    public void setCustomIcons(SparseIntArray icons) {
        customIcons = icons;
        applyIcons();
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setSelectedIndicatorThickness(float thickness) {
        tabStrip.setIndicatorThickness(thickness);
    }

    /** Lifts the indicator this many pixels above the bottom edge. */
    public void setSelectedIndicatorVerticalOffset(int offset) {
        tabStrip.setIndicatorVerticalOffset(offset);
    }

    /** Rounds the indicator's ends. */
    public void setSelectedIndicatorRoundEdge(boolean roundEdge) {
        tabStrip.setIndicatorRoundEdge(roundEdge);
    }

    /** Moves the indicator's left end this many pixels to the right. */
    public void setSelectionIndicatorReductionLeft(int reduction) {
        tabStrip.setIndicatorReductionLeft(reduction);
    }

    /** {@link #INDICATOR_MODE_TAB} or {@link #INDICATOR_MODE_TEXT}. */
    public void setIndicatorDrawMode(int mode) {
        tabStrip.setIndicatorDrawMode(mode);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /** Sets a background colour. */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    /** Title colour of unselected tabs. */
    public void setDefTabTextColor(int color) {
        defTabTextColor = color;
        hasDefTabTextColor = true;
        // Does nothing until a pager is set; populateTabStrip applies the colour then.
        updateSelection();
    }

    /** Title colour of the selected tab. */
    public void setSelectedTabTextColor(int color) {
        selectedTabTextColor = color;
        hasSelectedTabTextColor = true;
        updateSelection();
    }

    /** Distance from the left edge at which the selected tab is kept when the row scrolls. */
    public void setTitleOffset(int offset) {
        // Used on the next scroll; the row is not scrolled now.
        titleOffset = offset;
    }

    /** Makes all tabs share the width equally, instead of each taking its own width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        // Rewrites the params of existing tabs. Tabs built later get them through applyWidth.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            applyWidth(tabStrip.getChildAt(i));
        }
        tabStrip.requestLayout();
    }

    /** Told of the pager's page changes after this layout has handled them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Uses the last distributeEvenly value, which is false unless it was set.
        setViewPager(viewPager, distributeEvenly);
    }

    /** Builds one tab per page of the pager's adapter, the tabs sharing the width if asked. */
    public void setViewPager(ViewPager viewPager, boolean distributeEvenly) {
        if (this.viewPager != null) {
            // Detaches from the old pager so its page changes no longer move this row.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.distributeEvenly = distributeEvenly;
        this.viewPager = viewPager;
        // Tabs and titles are cleared even for a null pager, which leaves an empty row.
        tabStrip.removeAllViews();
        titleViews.clear();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabStrip();
        }
    }

    /** Reads the titles again from the pager's adapter. */
    public void refreshTabTitles() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Stops at the shorter of the tab count and the page count. Extra pages get no tab until
        // setViewPager runs again.
        for (int i = 0; i < titleViews.size() && i < adapter.getCount(); i++) {
            titleViews.get(i).setText(adapter.getPageTitle(i));
        }
        tabStrip.invalidate();
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView titleView = null;
            // With a custom layout, the title is found by id. If the id is not found, a root that
            // is itself a TextView serves as the title.
            if (tabViewLayoutId != 0) {
                // Inflating against tabStrip, without attaching, gives the root LinearLayout
                // params for applyWidth to cast.
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                titleView = (TextView) tabView.findViewById(tabViewTextViewId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView();
                // Default tabs get wrap width and full height; inflated tabs keep the params from
                // their layout.
                tabStrip.addView(tabView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                tabStrip.addView(tabView);
            }
            if (titleView == null && tabView instanceof TextView) {
                titleView = (TextView) tabView;
            }
            titleView.setText(adapter.getPageTitle(i));
            // The tab's position is found from the strip at tap time, so no index is captured
            // here.
            tabView.setOnClickListener(this::onTabClick);
            // Comes after addView, so the tab has params for applyWidth to change.
            applyWidth(tabView);
            titleViews.add(titleView);
            applyIcons(titleView, i);
            if (tabViewInitializer != null) {
                tabViewInitializer.initTab(tabView, titleView, i);
            }
        }
        int current = viewPager.getCurrentItem();
        // Indicator, selection and scroll start at the pager's current page with no offset.
        tabStrip.onViewPagerPageChanged(current, 0f);
        updateSelection();
        scrollToTab(current, 0);
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    private void applyWidth(View tabView) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        // A tab with no params keeps its width.
        if (lp == null) {
            return;
        }
        if (distributeEvenly) {
            lp.width = 0;
            lp.weight = 1;
        } else if (lp.weight != 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        tabView.setLayoutParams(lp);
    }

    private void applyIcons() {
        for (int i = 0; i < titleViews.size(); i++) {
            applyIcons(titleViews.get(i), i);
        }
        tabStrip.invalidate();
    }

    private void applyIcons(TextView titleView, int position) {
        // A position past the end of leftImages, or a 0 entry, gives no drawable; resource id 0
        // leaves that side empty.
        int left = leftImages != null && position < leftImages.length ? leftImages[position] : 0;
        int right = customIcons != null ? customIcons.get(position, 0) : 0;
        titleView.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
    }

    private void onTabClick(View tab) {
        // The strip index equals the page index, since one tab is added per page in order.
        int position = tabStrip.indexOfChild(tab);
        if (position < 0 || viewPager == null) {
            return;
        }
        // The page is selected first; the custom listener for the tab runs after.
        viewPager.setCurrentItem(position);
        View.OnClickListener listener = customClickListeners == null ? null : customClickListeners.get(position);
        if (listener != null) {
            listener.onClick(tab);
        }
    }

    /** Marks the pager's current tab selected and the others unselected. */
    private void updateSelection() {
        if (viewPager == null) {
            return;
        }
        int selected = viewPager.getCurrentItem();
        // Every tab gets a selected or unselected callback on each call, including tabs whose
        // state did not change.
        for (int i = 0; i < tabStrip.getChildCount() && i < titleViews.size(); i++) {
            View tab = tabStrip.getChildAt(i);
            TextView title = titleViews.get(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            // A title's own colour is replaced only once the matching setter has been called.
            if (isSelected && hasSelectedTabTextColor) {
                title.setTextColor(selectedTabTextColor);
            } else if (!isSelected && hasDefTabTextColor) {
                title.setTextColor(defTabTextColor);
            }
            if (tabViewInitializer != null) {
                if (isSelected) {
                    tabViewInitializer.onTabSelected(tab, title, i);
                } else {
                    tabViewInitializer.onTabUnselected(tab, title, i);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Scrolls the row back to the current page's tab when the view is attached again.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /** Scrolls so the tab, moved on by offset pixels, sits the title offset from the left edge. */
    private void scrollToTab(int position, int offset) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        int target = tabStrip.getChildAt(position).getLeft() + offset;
        // The first tab with no offset stays at scroll 0. For other tabs, a tab left of 300 with
        // titleOffset 48 scrolls to 252.
        if (position > 0 || offset > 0) {
            target -= titleOffset;
        }
        scrollTo(target, 0);
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Pager positions with no tab are skipped here but still forwarded to the listener.
            if (position >= 0 && position < tabStrip.getChildCount()) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                int width = tabStrip.getChildAt(position).getWidth();
                // Moves on by the scrolled fraction of this tab's width; 0.5 of a 200 px tab is
                // 100 px.
                scrollToTab(position, (int) (positionOffset * width));
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so onPageSelected can tell a settled pager from one being dragged or settling.
            scrollState = state;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tap moves the pager without a drag; the indicator and row then jump straight there.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Selection updates on every page change, whether dragged or tapped.
            updateSelection();
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }
}
