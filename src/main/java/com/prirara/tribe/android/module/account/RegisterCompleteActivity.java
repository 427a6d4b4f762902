/*
 * Confirms a phone number with an SMS code, either for a new registration or for a password reset,
 * depending on isResetMode. The code typed into verifyEdit is mirrored into four single-character
 * boxes. register() then either sends a RegisterRequest through RegisterPresenter or passes the
 * phone number and code on to the reset-password screen. A 30-second countdown runs when the views
 * are set up and again after each sent SMS; it keeps the resend button disabled and records the
 * elapsed seconds that finish() returns as the activity result. On success it logs in, posts
 * RegisterEvent for the earlier screen and opens the home tab; a ResetPasswordEvent on the bus
 * also closes this screen.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.navigation.bridge.NavigationBridge;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityRegisterCompleteBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.request.RegisterRequest;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.presenter.RegisterPresenter;
import com.prirara.tribe.android.module.account.view.RegisterView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.PhoneUtils;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RegisterCompleteActivity extends MagicTribeActivity<ActivityRegisterCompleteBinding, RegisterPresenter> implements RegisterView {

    /**
     * Not assigned anywhere in this class; register() copies these into the RegisterRequest, and
     * phoneNumber is also displayed, used for resending and passed on in reset mode.
     */
    String nickname;
    String password;
    String phoneNumber;
    // True when the code confirms a password reset instead of a registration
    boolean isResetMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_complete;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return createCompletePresenter();
    }

    protected RegisterPresenter createCompletePresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBeforeCreate() {
        NavigationBridge.injectRegisterCompleteExtras(this);
        // Registers for bus events so onResetPasswordEvent can close this screen.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveRegisterCompleteState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreRegisterCompleteState(this, savedInstanceState);
    }

    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ImageLoader.loadBackground(((ActivityRegisterCompleteBinding) binding).getRoot(), UserManager.getInstance().loginBackgroundImage);

        ViewClicks.clicks(((ActivityRegisterCompleteBinding) binding).register).subscribe(result -> register());
        ViewClicks.clicks(((ActivityRegisterCompleteBinding) binding).ivBack)
                .subscribe(o -> onBackPressed());
        ViewClicks.clicks(((ActivityRegisterCompleteBinding) binding).verify)
                .subscribe(o -> resendCode());

        // Only the button label differs between the two modes here; the real branching happens in
        // register() and onBackPressed().
        if (isResetMode) {
            ((ActivityRegisterCompleteBinding) binding).register.setText(R.string.reset_password);
        } else {
            ((ActivityRegisterCompleteBinding) binding).register.setText(R.string.enter_community);
        }

        ((ActivityRegisterCompleteBinding) binding).phone.setText(PhoneUtils.formatNumber(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        ((ActivityRegisterCompleteBinding) binding).verifyEdit.setOnClickListener(v -> {
            // Tapping the field moves the cursor to the end, so new digits go after the existing
            // ones and the boxes fill from left to right.
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().length());
        });

        RxTextView.textChanges(((ActivityRegisterCompleteBinding) binding).verifyEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    // Mirrors the code into the four boxes. With "12", the first two boxes show 1
                    // and 2, and the other two become INVISIBLE but keep their space; characters
                    // after the fourth are not shown. Any input enables the register button, and
                    // register() enforces the four-character minimum.
                    TextView[] textViews = {((ActivityRegisterCompleteBinding) binding).code1, ((ActivityRegisterCompleteBinding) binding).code2,
                            ((ActivityRegisterCompleteBinding) binding).code3, ((ActivityRegisterCompleteBinding) binding).code4};
                    char[] chars = ((ActivityRegisterCompleteBinding) binding).verifyEdit.getText().toString().toCharArray();
                    ((ActivityRegisterCompleteBinding) binding).register.setEnabled(chars.length > 0);
                    for (int i = 0; i < 4; i++) {
                        if (i < chars.length) {
                            textViews[i].setText(String.valueOf(chars[i]));
                            textViews[i].setVisibility(View.VISIBLE);
                        } else {
                            textViews[i].setVisibility(View.INVISIBLE);
                        }
                    }
                });

        // Starts the first resend countdown as soon as the screen is set up.
        countDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ActivityRegisterCompleteBinding) binding).phone.requestFocus();
        // Forces the keyboard open each time the screen resumes, with focus on the phone view.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onDestroy() {
        // Closes the keyboard before the base class handles destruction.
        SoftInputUtils.hideSoftInput(((ActivityRegisterCompleteBinding) binding).phone);
        super.onDestroy();
    }

    @Override
    public void onSmsSent() {
        // Shown after a code is sent. The positive button tries to open the SMS app and logs
        // whether that worked; the negative button reopens the keyboard on the code field after
        // 200 ms.
        new BaseDialog.DialogBuilder(this)
                .setTitle(getString(R.string.verify_success))
                .setContent(getString(R.string.verify_content))
                .setNegativeText(getString(R.string.know_it)).setPositiveText(getString(R.string.go_inbox))
                .setPositiveListener(view -> Analytics.trackEvent(AppIntents.openSms(RegisterCompleteActivity.this) ?
                        "OPEN_SMS_SUCCESS" : "OPEN_SMS_FAILED"))
                .setNegativeListener(view -> ((ActivityRegisterCompleteBinding) binding).verifyEdit.postDelayed(() -> SoftInputUtils.showSoftInput(((ActivityRegisterCompleteBinding) binding).verifyEdit), 200))
                .buildAndShow();
        // Restarts the countdown, replacing any that is still running, so resending is locked for
        // another 30 seconds.
        countDown();
    }

    @Override
    public void onRegisterSuccess(FollowUser user) {
        // Logs in with the new user's id, then posts RegisterEvent so RegisterActivity closes, and
        // starts the home tab before finishing. The finish() override below also sets the
        // countdown result.
        MagicTribeApplication.getInstance().login(user.id, null);
        SoftInputUtils.hideSoftInput(((ActivityRegisterCompleteBinding) binding).verifyEdit);
        BusProvider.getBus().post(new RegisterEvent());
        NavigationBridge.newHomeTabBuilder().start(this);
        finish();
    }

    /**
     * Clears the rejected code, which empties the four boxes and disables the register button
     * through the text-change handler, then reopens the keyboard after 200 ms.
     */
    @Override
    public void onRegisterError() {
        ((ActivityRegisterCompleteBinding) binding).verifyEdit.setText("");
        ((ActivityRegisterCompleteBinding) binding).verifyEdit.postDelayed(() -> SoftInputUtils.showSoftInput(((ActivityRegisterCompleteBinding) binding).verifyEdit), 200);
    }

    /**
     * Keeps the code field ready for input after a failed SMS request; the countdown is not
     * restarted here.
     */
    @Override
    public void onSmsError() {
        ((ActivityRegisterCompleteBinding) binding).verifyEdit.postDelayed(() -> SoftInputUtils.showSoftInput(((ActivityRegisterCompleteBinding) binding).verifyEdit), 200);
    }

    private void register() {
        String verifyCode = ((ActivityRegisterCompleteBinding) binding).verifyEdit.getText().toString();
        // Fewer than four characters only shows a tip; for example "123" is refused and "1234"
        // goes on.
        if (verifyCode.length() < 4) {
            showMsgRes(R.string.code_tip);
        } else if (isResetMode) {
            // In reset mode no request is sent from here; the phone number and code go to the
            // reset-password screen's builder.
            NavigationBridge.newResetPasswordBuilder(phoneNumber, verifyCode).start(this);
        } else {
            RegisterRequest request = new RegisterRequest();
            request.mobilePhoneNumber = phoneNumber;
            request.nickName = nickname;
            request.password = password;
            request.verificationCode = verifyCode;
            ((RegisterPresenter) presenter).register(request);
            Analytics.trackEvent("CONFIRM_REGISTER_CLICKED");
        }
    }

    /**
     * Holds the running countdown so that countDown() can dispose it before starting another.
     */
    private Disposable countDownDisposable;

    // Keeps the resend button disabled for 30 seconds while showing the remaining time
    private void countDown() {
        ((ActivityRegisterCompleteBinding) binding).verify.setEnabled(false);
        // Disposing the previous timer stops two timers from writing to the same button text and
        // re-enabling it at different times.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // intervalRange emits 0 through 30, the first value at once and then one per second. The
        // label therefore counts down from 30 to 0, and completion comes about 30 seconds after
        // the start. countDownSeconds keeps the elapsed value before the map turns it into seconds
        // left.
        countDownDisposable = Flowable.intervalRange(0L, 31L, 0, 1, TimeUnit.SECONDS)
                .doOnNext((Consumer<Long>) count -> countDownSeconds = count.intValue())
                .map(count -> 30 - count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) count -> ((ActivityRegisterCompleteBinding) binding).verify.setText(MagicTribeApplication.getContext().getString(R.string.verify_countdown, count)))
                .doOnComplete(() -> {
                    ((ActivityRegisterCompleteBinding) binding).verify.setEnabled(true);
                    ((ActivityRegisterCompleteBinding) binding).verify.setText(R.string.verify_repeat);
                })
                .compose(bindUntilDestroy())
                .subscribe(count -> {
                }, throwable -> {
                    // On error the button is re-enabled so a new code can still be requested.
                    throwable.printStackTrace();
                    ((ActivityRegisterCompleteBinding) binding).verify.setEnabled(true);
                });
    }

    private void resendCode() {
        ((RegisterPresenter) presenter).requestVerificationCode(phoneNumber);
        Analytics.trackEvent("SEND_VERIFICATION_CODE");
    }

    /**
     * Seconds elapsed in the latest countdown, from 0 to 30; finish() returns this value to the
     * caller.
     */
    private int countDownSeconds;

    @Override
    public void onBackPressed() {
        SoftInputUtils.hideSoftInput(((ActivityRegisterCompleteBinding) binding).verifyEdit);
        // In reset mode, back leaves at once. During registration it asks first, and confirming
        // resets the stored registration state before leaving.
        if (isResetMode) {
            finishScreen();
        } else {
            new BaseDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.register_change_phone))
                    .setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.confirm))
                    .setPositiveListener(view -> {
                        UserManager.resetRegisterState();
                        finishScreen();
                    })
                    .buildAndShow();
        }
    }

    // Hands back how many seconds of the countdown have passed
    @Override
    public void finish() {
        // Every call to finish(), including the one after a successful registration, returns
        // RESULT_OK with the elapsed countdown under "current_time"; for example, 12 is returned
        // when the label showed 18.
        Intent intent = new Intent();
        intent.putExtra("current_time", countDownSeconds);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * ResetPasswordActivity posts ResetPasswordEvent after a successful reset, and that event
     * closes this screen too.
     */
    @Override
    @Subscribe
    public void onResetPasswordEvent(ResetPasswordEvent event) {
        finishScreen();
    }
}
