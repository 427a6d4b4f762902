/*
 * Phone-number step for both registration and password reset, chosen by the injected verifyMode
 * flag. The user enters a number, sendVerificationCode checks it with PhoneUtils.isChineseMobile
 * and asks the SmsCodePresenter to send a code, and onSmsSent then opens the register-complete
 * screen for result 1001. When that screen returns OK with a remaining "current_time",
 * startCountdown resumes the resend timer here. Extras are injected before initViews and saved and
 * restored through NavigationBridge, and a RegisterEvent or ResetPasswordEvent on the bus closes
 * the screen.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityPhoneBinding;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.presenter.SmsCodePresenter;
import com.prirara.tribe.android.module.account.view.SmsView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.EmojiUtils;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.PhoneUtils;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class PhoneActivity extends MagicTribeActivity<ActivityPhoneBinding, SmsCodePresenter>
        implements SmsView {

    /**
     * verifyMode, nickName and extraInfo come from the launch extras via injectPhoneExtras;
     * extraInfo is forwarded to the next screen as its password.
     */
    boolean verifyMode;
    String nickName;
    String extraInfo;

    /**
     * Non-null and not disposed only while a resend countdown is running; the text watcher uses
     * this to keep sendCode disabled during the countdown.
     */
    private Disposable countdownDisposable;

    @Override
    protected SmsCodePresenter createPresenter() {
        return newPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    protected SmsCodePresenter newPhonePresenter() {
        return new SmsCodePresenter();
    }

    @Override
    protected void initViews() {
        ImageLoader.loadBackground(binding.getRoot(), UserManager.getTribe().loginBackgroundImage);

        ViewClicks.clicks(binding.ivBack).subscribe(ignored -> onBackPressed());

        ViewClicks.clicks(binding.clearPhoneNumber).subscribe(ignored -> binding.phoneEdit.setText(""));
        ViewClicks.clicks(binding.sendCode).subscribe(ignored -> sendVerificationCode());
        // Verify mode hides the welcome copy and tip and asks for an already registered number;
        // registration mode greets the user by nickName in the title.
        if (verifyMode) {
            binding.welcomeText.setVisibility(View.GONE);
            binding.welcomeContent.setVisibility(View.GONE);
            binding.phoneEdit.setHint(R.string.input_registered_phone);
            binding.phoneTip.setVisibility(View.GONE);
            binding.title.setText(getString(R.string.verify_phone));
        } else {
            binding.welcomeText.setVisibility(View.VISIBLE);
            binding.welcomeText
                    .setText(getString(R.string.welcome_title, EmojiUtils.getPartyEmoji()));
            binding.welcomeContent.setVisibility(View.VISIBLE);
            binding.phoneEdit.setHint(R.string.input_phone);
            binding.phoneTip.setVisibility(View.VISIBLE);
            binding.title.setText(getString(R.string.register_title, nickName));
        }

        RxTextView.textChanges(binding.phoneEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    binding.clearPhoneNumber.setVisibility(
                            TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    // sendCode is enabled only with a non-empty number and no active countdown, so
                    // typing cannot re-enable it mid-countdown.
                    binding.sendCode.setEnabled(!TextUtils.isEmpty(charSequence) && (countdownDisposable
                            == null || countdownDisposable.isDisposed()));
                });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onBeforeCreate() {
        BusProvider.getBus().register(this);
        // Injection happens here, before initViews, because initViews reads verifyMode and
        // nickName to choose the layout.
        NavigationBridge.injectPhoneExtras(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves this screen's extras into the bundle via NavigationBridge; onRestoreInstanceState
        // reads them back.
        NavigationBridge.savePhoneState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restorePhoneState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        SoftInputUtils.hideSoftInput(binding.phoneEdit);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        SoftInputUtils.hideSoftInput(binding.phoneEdit);
        // Leaving registration mode asks for confirmation first and finishes only on the positive
        // button; verify mode leaves at once.
        if (!verifyMode) {
            new BaseDialog.DialogBuilder(this)
                    .setContent(getString(R.string.register_will_complete))
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveText(getString(R.string.confirm))
                    .setPositiveListener(view -> finish())
                    .buildAndShow();
        } else {
            finishScreen();
        }
    }

    private void sendVerificationCode() {
        String phone = binding.phoneEdit.getText().toString();
        // An invalid number only shows a non-cancelable notice and returns, so no code is
        // requested and nothing is tracked.
        if (!PhoneUtils.isChineseMobile(phone)) {
            new BaseDialog.DialogBuilder(this)
                    .setContent(getString(R.string.phone_empty_tip))
                    .setCancelable(false)
                    .setNegativeText(getString(R.string.know_it_a))
                    .setNegativeColorRes(R.color.colorAccent)
                    .setNegativeBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();
            return;
        }

        presenter.requestVerificationCode(phone);
        Analytics.trackEvent("SEND_VERIFICATION_CODE");
    }

    @Override
    public void onSmsSent() {
        // Carries the nickname, extraInfo as password, the phone number and verifyMode as reset
        // mode to the next screen; 1001 is the request code checked in onActivityResult.
        Intent intent =
                NavigationBridge.newRegisterCompleteBuilder().nickname(nickName).password(extraInfo).isResetMode(verifyMode)
                        .phoneNumber(binding.phoneEdit.getText().toString())
                        .createIntent(this);
        startActivityForResult(intent, 1001);
    }

    private void startCountdown(
            int currentTime) {
        binding.sendCode.setEnabled(false);

        // Stops any running countdown first so two timers never write to the same label.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // intervalRange starts at currentTime and emits 30 - currentTime + 1 values one second
        // apart with no initial delay, and map turns each into seconds left; e.g. currentTime 25
        // emits 25 to 30, shown as 5, 4, 3, 2, 1, 0, after which doOnComplete re-enables the
        // button and restores its label.
        countdownDisposable = Flowable
                .intervalRange(currentTime, 30 - currentTime + 1, 0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 30L-aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        // observeOn delivers these ticks on the main thread, where the button may
                        // be changed.
                        binding.sendCode.setText(MagicTribeApplication.getContext().getString(R.string.verify_countdown, aLong));
                    }
                })
                .doOnComplete(new Action() {

                    @Override
                    public void run() throws Exception {
                        binding.sendCode.setEnabled(true);
                        binding.sendCode.setText(R.string.send_verify_code);
                    }
                })
                .compose(bindUntilDestroy())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aka) throws Exception {

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable aka) throws Exception {
                        aka.printStackTrace();
                        // On error the button is re-enabled so a code can be requested again,
                        // though its label is left as it was.
                        binding.sendCode.setEnabled(true);
                    }
                });

    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Only request 1001 is handled; the remaining seconds come from
                    // "current_time", defaulting to -1, and only values 1 to 29 resume the timer,
                    // so 0, 30 or a missing extra leave the button as it is.
                    int time = data.getIntExtra("current_time", -1);
                    if (time > 0 && time < 30) {
                        startCountdown(time);
                    }
                    break;
            }
        }
    }

    @Override
    @Subscribe
    public void onRegisterEvent(
            RegisterEvent event) {
        // Closes this screen once registration or password reset finishes elsewhere.
        finishScreen();
    }

    @Override
    @Subscribe
    public void onResetPasswordEvent(
            ResetPasswordEvent event) {
        finishScreen();
    }
}
