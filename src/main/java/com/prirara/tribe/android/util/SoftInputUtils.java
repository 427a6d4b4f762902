/*
 * Shows and hides the soft keyboard through the InputMethodManager fetched from the application
 * context, and can hide it whenever a RecyclerView starts being dragged.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prirara.tribe.android.MagicTribeApplication;

public class SoftInputUtils {

    /**
     * 显示键盘
     */
    public static void showSoftInput(View editText) {
        // The keyboard is requested only when the view actually takes focus; SHOW_IMPLICIT is a
        // request the input method may decline.
        if (editText.requestFocus()) {
            getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View editText) {
        if (isActive()) {
            // Any view in the window works here, since only its window token is used.
            getInputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isActive() {
        return getInputMethodManager().isActive();
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) MagicTribeApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 列表开始拖动时隐藏键盘
     */
    public static void hideSoftInputOnScroll(RecyclerView recyclerView) {
        // Each call adds another listener; only SCROLL_STATE_DRAGGING, a touch-driven scroll,
        // hides the keyboard, not settling or idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput(recyclerView);
                }
            }
        });
    }

}
