/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates one layout and plays an animation
 * view from it during a refresh. The library calls onStartAnimator when a refresh begins and
 * onFinish when it ends, and the header stops and rewinds the animation there. Several other
 * callbacks are left empty.
 */
package com.prirara.tribe.android.ui.widget.refresh;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.LayoutRefreshHeaderBinding;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新头部控件
 */
public class RefreshHeaderView extends FrameLayout implements RefreshHeader {

    /**
     * This is only set outside edit mode and stays null in the layout preview, so onStartAnimator
     * and onFinish depend on running in the app.
     */
    private LayoutRefreshHeaderBinding binding;

    /**
     * Only a Context constructor exists, so the header is created in code rather than inflated
     * from XML.
     */
    public RefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header, this);
        } else {
            // Passing true attaches the inflated layout as a child of this frame and returns its
            // binding, which gives access to refreshAnimation.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_refresh_header, this, true);
        }
    }

    @Override
    public void a(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void b(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {
        // 初始化
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        binding.refreshAnimation.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        binding.refreshAnimation.cancelAnimation();
        // Rewinding to progress 0 makes the next pull start from the first frame. Returning 0 asks
        // the library for no extra delay before the header closes.
        binding.refreshAnimation.setProgress(0f);
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Header 状态转变
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }
}
