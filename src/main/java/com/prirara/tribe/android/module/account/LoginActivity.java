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
import com.prirara.tribe.android.data.request.LoginRequest;
import com.prirara.tribe.android.module.account.presenter.LoginPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.LoginPresenterImpl;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.builder.Navigator;

public class LoginActivity extends MagicTribeActivity<ActivityLoginBinding, LoginPresenter>
        implements LoginView {

    @Override
    protected LoginPresenter createPresenter() {
        return newLoginPresenter();
    }

    protected LoginPresenter newLoginPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void bindEvents() {
        // The tribe must already be loaded, since its background image is read here without a null
        // check.
        ImageLoader.loadBackground(binding.getRoot(), UserManager.getTribe().backgroundImage);

        ViewClicks.clicks(binding.back).subscribe(ignored -> onBackPressed());
        ViewClicks.clicks(binding.loginButton).subscribe(ignored -> login());
        ViewClicks.clicks(binding.forgetPassword).subscribe(ignored -> openPhoneRegister());
        ViewClicks.clicks(binding.phoneInput).subscribe(ignored -> binding.phoneInput.setCursorVisible(true));
        ViewClicks.clicks(binding.clear).subscribe(ignored -> binding.phoneInput.setText(""));
        ViewClicks.clicks(binding.passwordToggle).subscribe(ignored -> togglePasswordVisible());

        // Both input watchers recompute the button state, so login enables only when phone and
        // password are both non-empty.
        RxTextView.textChanges(binding.passwordInput).compose(bindToLifecycle()).subscribe(charSequence -> {
            binding.passwordToggle.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            updateLoginButton();
        });
        RxTextView.textChanges(binding.phoneInput).compose(bindToLifecycle()).subscribe(charSequence -> {
            binding.clear.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            updateLoginButton();
        });
        RxTextView.editorActions(binding.passwordInput)
                .subscribe(actionId -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login();
                    }
                });
        // Shows the keyboard right away so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initState() {
    }

    private void updateLoginButton() {
        boolean enabled = !TextUtils.isEmpty(binding.phoneInput.getText().toString()) && !TextUtils
                .isEmpty(binding.passwordInput.getText().toString());
        binding.loginButton.setEnabled(enabled);
    }

    public void togglePasswordVisible() {
        if (binding.passwordInput
                .getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            binding.passwordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            binding.passwordToggle.setSelected(false);
        } else {
            binding.passwordInput.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
            binding.passwordToggle.setSelected(true);
        }
        // Switching the transformation resets the cursor, so it is moved back to the end of the
        // text.
        binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the view is torn down so it does not stay on screen
        // afterwards.
        SoftInputUtils.hideSoftInput(binding.phoneInput);
        super.onDestroy();
    }

    public void openPhoneRegister() {
        Navigator.phoneBuilder().verifyMode(true).start(this);
    }

    public void login() {
        String phone = binding.phoneInput.getText().toString();
        String password = binding.passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.mobile_phone_number_empty);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_empty);
        } else {
            LoginRequest request = new LoginRequest();
            request.password = password;
            request.mobilePhoneNumber = phone;
            presenter.login(request);
        }
    }

    @Override
    public void onLoginSucceeded() {
        Navigator.homeTabBuilder().start(this);
        closePage();
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 finishing with OK closes this screen too.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        SoftInputUtils.hideSoftInput(binding.phoneInput);
        SoftInputUtils.hideSoftInput(binding.passwordInput);
        super.onBackPressed();
    }
}
