/*
 * Phone-and-password sign-in screen. initViews wires clicks and text-change streams so the login
 * button is enabled only while both fields have text; login checks both fields again, builds a
 * LoginRequest and hands it to the LoginPresenter, whose success callback onLoginSuccess opens the
 * home tabs and closes this screen. A forgotten-password link opens the phone screen in verify
 * mode, and the soft keyboard is hidden on back and on destroy.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityLoginBinding;
import com.prirara.tribe.android.request.LoginRequest;
import com.prirara.tribe.android.module.account.presenter.LoginPresenter;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;

public class LoginActivity extends MagicTribeActivity<ActivityLoginBinding, LoginPresenter>
        implements LoginView {

    @Override
    protected LoginPresenter createPresenter() {
        return newLoginPresenter();
    }

    /**
     * Protected factory that createPresenter delegates to, so a subclass can supply a different
     * presenter.
     */
    protected LoginPresenter newLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        ImageLoader.loadBackground(binding.getRoot(), UserManager.getTribe().loginBackgroundImage);

        ViewClicks.clicks(binding.ivBack).subscribe(ignored -> onBackPressed());
        ViewClicks.clicks(binding.loginLogin).subscribe(ignored -> login());
        ViewClicks.clicks(binding.forgetPassword).subscribe(ignored -> openPhoneRegister());
        ViewClicks.clicks(binding.phoneNumberEdit).subscribe(ignored -> binding.phoneNumberEdit.setCursorVisible(true));
        ViewClicks.clicks(binding.clearPhoneNumber).subscribe(ignored -> binding.phoneNumberEdit.setText(""));
        ViewClicks.clicks(binding.ivTogglePasswordVisibility).subscribe(ignored -> togglePasswordVisible());

        // Each text change in either field re-checks both fields, so the button state follows
        // whichever field was edited last; these streams end with the activity through
        // bindUntilDestroy.
        RxTextView.textChanges(binding.passwordEdit).compose(bindUntilDestroy()).subscribe(charSequence -> {
            binding.ivTogglePasswordVisibility.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            updateLoginButton();
        });
        RxTextView.textChanges(binding.phoneNumberEdit).compose(bindUntilDestroy()).subscribe(charSequence -> {
            binding.clearPhoneNumber.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            updateLoginButton();
        });
        // The keyboard's Done key on the password field takes the same login path as the button,
        // which is why login repeats the empty checks: this path does not go through the disabled
        // button.
        RxTextView.editorActions(binding.passwordEdit)
                .subscribe(actionId -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login();
                    }
                });
        // Asks for the keyboard to be shown when this window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {
    }

    private void updateLoginButton() {
        boolean enabled = !TextUtils.isEmpty(binding.phoneNumberEdit.getText().toString()) && !TextUtils
                .isEmpty(binding.passwordEdit.getText().toString());
        binding.loginLogin.setEnabled(enabled);
    }

    public void togglePasswordVisible() {
        // HideReturnsTransformationMethod means the password is currently visible, so it is masked
        // again; the icon's selected state mirrors visibility, selected while shown.
        if (binding.passwordEdit
                .getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            binding.passwordEdit.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            binding.ivTogglePasswordVisibility.setSelected(false);
        } else {
            binding.passwordEdit.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
            binding.ivTogglePasswordVisibility.setSelected(true);
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
    }

    @Override
    protected void onDestroy() {
        SoftInputUtils.hideSoftInput(binding.phoneNumberEdit);
        super.onDestroy();
    }

    public void openPhoneRegister() {
        NavigationBridge.newPhoneBuilder().verifyMode(true).start(this);
    }

    /**
     * An empty phone number is reported before an empty password, and no request is sent unless
     * both are non-empty.
     */
    public void login() {
        String phone = binding.phoneNumberEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMsgRes(R.string.mobile_phone_number_empty);
        } else if (TextUtils.isEmpty(password)) {
            showMsgRes(R.string.password_empty);
        } else {
            LoginRequest request = new LoginRequest();
            request.password = password;
            request.mobilePhoneNumber = phone;
            presenter.login(request);
        }
    }

    @Override
    public void onLoginSuccess() {
        NavigationBridge.newHomeTabBuilder().start(this);
        finishScreen();
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when request code 101 comes back with RESULT_OK; other results leave
        // it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard from both fields before leaving, since either may hold focus.
        SoftInputUtils.hideSoftInput(binding.phoneNumberEdit);
        SoftInputUtils.hideSoftInput(binding.passwordEdit);
        super.onBackPressed();
    }
}
