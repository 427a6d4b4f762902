/*
 * A bottom sheet of share targets. The constructor inflates pop_share, and init attaches it, pins
 * the window full-width to the bottom, hides four share entries and wires each click. Every share
 * click dismisses first. Then, only if setShareListener has set a listener, it calls the matching
 * callback and records a SHARE_POST analytics event with the stored title, a channel label and the
 * current member id. Cancel just dismisses.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.PopShareBinding;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends AppDialog
{
    private final PopShareBinding binding;

    private OnShareListener shareListener;
    private String mTitle;

    public interface OnShareListener
    {
        void onQqShare();
        void onFriendCircleShare();
        void onWechatShare();
        void onSinaShare();
        void onCopyLink();
    }

    public ShareDialog(Context context)
    {
        super(context, R.style.Dialog_Bottom);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_share, null, false);
        init();
    }

    private void init()
    {
        setDialogView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        configureWindow();

        // hide the qq, sina and wechat share entries
        if ("huangyexingdong".equals("huangyexingdong"))
        {
            binding.shareQq.setVisibility(View.GONE);
            binding.shareSina.setVisibility(View.GONE);
            binding.shareWechat.setVisibility(View.GONE);
            binding.shareWechatFriends.setVisibility(View.GONE);
        }

        ViewClicks.clicks(binding.cancelButton).subscribe(ignored ->
            dismiss());

        // These handlers stay subscribed for hidden entries too; the views receive no clicks while
        // GONE.
        ViewClicks.clicks(binding.shareQq).subscribe(ignored ->
        {
            // Dismissal comes before the callback. With no listener set, the click only closes the
            // sheet and nothing is tracked.
            dismiss();
            if (shareListener != null)
            {
                shareListener.onQqShare();
                trackShare(mTitle, "qq");
            }
        });

        ViewClicks.clicks(binding.shareWechatFriends).subscribe(ignored ->
        {
            dismiss();
            if (shareListener != null)
            {
                shareListener.onFriendCircleShare();
                trackShare(mTitle, "friend_circle");
            }
        });

        ViewClicks.clicks(binding.shareWechat).subscribe(ignored ->
        {
            dismiss();
            if (shareListener != null)
            {
                shareListener.onWechatShare();
                trackShare(mTitle, "wechat");
            }
        });

        ViewClicks.clicks(binding.shareSina).subscribe(ignored ->
        {
            dismiss();
            if (shareListener != null)
            {
                shareListener.onSinaShare();
                trackShare(mTitle, "sina");
            }
        });

        ViewClicks.clicks(binding.copyLink).subscribe(ignored ->
        {
            dismiss();
            if (shareListener != null)
            {
                shareListener.onCopyLink();
                trackShare(mTitle, "copy link");
            }
        });

    }

    private void configureWindow()
    {
        Window w = getWindow();

        if (w != null)
        {
            View decorView = w.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);

            w.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Title and listener are set together, because the title serves only as the tracking value for
     * the listener's shares. Call this before clicks happen so both are present.
     */
    public void setShareListener(OnShareListener shareListener, String title)
    {
        this.shareListener = shareListener;
        this.mTitle = title;
    }

    private void trackShare(String text, String channel)
    {
        // A fresh map is built per event. memberId is read from the current user at click time, so
        // it reflects whoever is signed in then.
        Map<String, Object> values = new HashMap<>();
        values.put("title", text);
        values.put("chanel", channel);
        values.put("memberId", UserManager.getCurrentUser().id);
        Analytics.trackEventWithParams("SHARE_POST", values);
    }
}
