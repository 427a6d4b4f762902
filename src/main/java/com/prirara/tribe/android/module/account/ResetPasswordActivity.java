/*
 * Lets the user choose a new password after an SMS code has been entered, sending it with the
 * verifyCode and phoneNumber fields. Text changes update a strength tip and the confirm button.
 * submitNewPassword checks the length and sends a PasswordResetRequest through
 * PasswordResetPresenter. onResetPasswordSuccess posts ResetPasswordEvent on the bus, so
 * RegisterCompleteActivity closes as well.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import app.navigation.bridge.NavigationBridge;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityResetPasswordBinding;
import com.prirara.tribe.android.request.PasswordResetRequest;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.presenter.PasswordResetPresenter;
import com.prirara.tribe.android.module.account.view.PasswordResetView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ResetPasswordActivity extends MagicTribeActivity<ActivityResetPasswordBinding, PasswordResetPresenter> implements PasswordResetView {

    /**
     * Not assigned in this class; submitNewPassword copies both into the request unchanged.
     */
    String verifyCode;
    String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected PasswordResetPresenter createPresenter() {
        return createResetPresenter();
    }

    protected PasswordResetPresenter createResetPresenter() {
        return new PasswordResetPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBeforeCreate() {
        BusProvider.getBus().register(this);
        NavigationBridge.injectResetPasswordExtras(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveResetPasswordState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreResetPasswordState(this, savedInstanceState);
    }

    @Override
    protected void initViews() {
        ImageLoader.loadBackground(((ActivityResetPasswordBinding) binding).getRoot(), UserManager.getInstance().loginBackgroundImage);

        ViewClicks.clicks(((ActivityResetPasswordBinding) binding).resetPassword).subscribe(o -> submitNewPassword());
        ViewClicks.clicks(((ActivityResetPasswordBinding) binding).ivBack).subscribe(o -> onBackPressed());
        ViewClicks.clicks(((ActivityResetPasswordBinding) binding).ivTogglePassword).subscribe(o -> togglePasswordVisibility());

        // Follows the same rules as the registration screen: the tip is hidden when the field is
        // empty, warns under six characters and confirms from six on. The toggle icon appears only
        // while there is text.
        RxTextView.textChanges(((ActivityResetPasswordBinding) binding).passwordEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    ((ActivityResetPasswordBinding) binding).ivTogglePassword.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    String password = ((ActivityResetPasswordBinding) binding).passwordEdit.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ((ActivityResetPasswordBinding) binding).passwordTip.setVisibility(View.INVISIBLE);
                    } else if (password.length() < 6) {
                        ((ActivityResetPasswordBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityResetPasswordBinding) binding).passwordTip.setText(getString(R.string.input_password));
                        ((ActivityResetPasswordBinding) binding).passwordTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
                    } else {
                        ((ActivityResetPasswordBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityResetPasswordBinding) binding).passwordTip.setText(getString(R.string.valid_password));
                        ((ActivityResetPasswordBinding) binding).passwordTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                    }
                    // The button only needs a non-empty password; the six-character rule waits for
                    // submitNewPassword.
                    updateConfirmButton();
                });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onResetPasswordSuccess() {
        // Posts the event first so RegisterCompleteActivity closes itself, then shows a message
        // and finishes this screen.
        BusProvider.getBus().post(new ResetPasswordEvent());
        showMsgRes(R.string.reset_password_success);
        finishScreen();
    }

    private void updateConfirmButton() {
        String password = ((ActivityResetPasswordBinding) binding).passwordEdit.getText().toString();
        ((ActivityResetPasswordBinding) binding).resetPassword.setEnabled(!TextUtils.isEmpty(password));
    }

    private void submitNewPassword() {
        String password = ((ActivityResetPasswordBinding) binding).passwordEdit.getText().toString();
        // Rejects empty or short passwords with a dialog and returns before building the request;
        // for example, the five-character "abc12" is refused.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            new BaseDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.input_password))
                    .setCancelable(false).setNegativeText(getString(R.string.know_it_a))
                    .setNegativeColorRes(R.color.colorAccent).setNegativeBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();
            return;
        }
        PasswordResetRequest request = new PasswordResetRequest();
        request.password = password;
        request.verificationCode = verifyCode;
        request.mobilePhoneNumber = phoneNumber;
        ((PasswordResetPresenter) presenter).resetPassword(request);
    }

    /**
     * Finding HideReturnsTransformationMethod means the password is visible, so it is masked again
     * and the icon is deselected. In either case the cursor is put back at the end.
     */
    private void togglePasswordVisibility() {
        if (((ActivityResetPasswordBinding) binding).passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            ((ActivityResetPasswordBinding) binding).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityResetPasswordBinding) binding).ivTogglePassword.setSelected(false);
        } else {
            ((ActivityResetPasswordBinding) binding).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityResetPasswordBinding) binding).ivTogglePassword.setSelected(true);
        }
        ((ActivityResetPasswordBinding) binding).passwordEdit.setSelection(((ActivityResetPasswordBinding) binding).passwordEdit.getText().length());
    }

    @Override
    public void onBackPressed() {
        // After hiding the keyboard, back closes the screen without a confirmation dialog, unlike
        // the two registration screens.
        SoftInputUtils.hideSoftInput(((ActivityResetPasswordBinding) binding).passwordEdit);
        finishScreen();
    }
}
