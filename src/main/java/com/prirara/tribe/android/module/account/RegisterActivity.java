/*
 * Collects a nickname and password for a new account, checks them as the user types, and hands
 * them on to the phone-number step. Each nickname edit asks NicknamePresenter to check the name,
 * and its answer arrives in onNicknameChecked or onNicknameError. Those methods update the tip and
 * the nicknameInvalid flag, which submitRegister reads later. Each password edit updates a
 * strength tip, and edits in either field go through updateRegisterButton. The activity registers
 * on the shared bus in onBeforeCreate, so the RegisterEvent that RegisterCompleteActivity posts
 * after a successful sign-up closes this screen too.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import app.navigation.bridge.NavigationBridge;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityRegisterBinding;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.presenter.NicknamePresenter;
import com.prirara.tribe.android.module.account.view.NicknameView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.EmojiUtils;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends MagicTribeActivity<ActivityRegisterBinding, NicknamePresenter> implements NicknameView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        // Uses the same login background image as the other account screens, taken from
        // UserManager.
        ImageLoader.loadBackground(((ActivityRegisterBinding) binding).getRoot(), UserManager.getInstance().loginBackgroundImage);

        // The registerGotoLogin view calls openAgreementPage, which starts the login flow builder
        // rather than an agreement screen.
        ViewClicks.clicks(((ActivityRegisterBinding) binding).registerGotoLogin)
                .subscribe(o -> openAgreementPage());
        ViewClicks.clicks(((ActivityRegisterBinding) binding).ivBack)
                .subscribe(o -> onBackPressed());
        // Emptying the field fires the nickname text-change handler below, which hides the clear
        // button and the tip and disables the create button because the nickname is now empty.
        ViewClicks.clicks(((ActivityRegisterBinding) binding).clearNickname)
                .subscribe(o -> ((ActivityRegisterBinding) binding).nicknameEdit.setText(""));
        ViewClicks.clicks(((ActivityRegisterBinding) binding).createAccount)
                .subscribe(o -> submitRegister());
        ViewClicks.clicks(((ActivityRegisterBinding) binding).ivTogglePasswordVisibility)
                .subscribe(o -> togglePasswordVisibility());

        // RxTextView emits the current text when subscribed as well as on each edit, so the clear
        // button, the tip and the create button are set once straight away.
        RxTextView.textChanges(((ActivityRegisterBinding) binding).nicknameEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    ((ActivityRegisterBinding) binding).clearNickname.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    String nickname = ((ActivityRegisterBinding) binding).nicknameEdit.getText().toString();
                    // Every non-empty edit starts its own check, so when typing fast several
                    // replies can come back; the tip and nicknameInvalid show whichever reply is
                    // handled last.
                    if (!TextUtils.isEmpty(nickname)) {
                        ((NicknamePresenter) presenter).checkNickname(nickname);
                    } else {
                        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.INVISIBLE);
                    }
                    updateRegisterButton();
                });
        RxTextView.textChanges(((ActivityRegisterBinding) binding).passwordEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    ((ActivityRegisterBinding) binding).ivTogglePasswordVisibility.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    String password = ((ActivityRegisterBinding) binding).passwordEdit.getText().toString();
                    // Shows nothing for an empty field, a warning for fewer than six characters
                    // and a confirmation otherwise; for example "12345" gets the warning and
                    // "123456" the confirmation.
                    if (TextUtils.isEmpty(password)) {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.INVISIBLE);
                    } else if (password.length() < 6) {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityRegisterBinding) binding).passwordTip.setText(getString(R.string.input_password));
                        ((ActivityRegisterBinding) binding).passwordTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
                    } else {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityRegisterBinding) binding).passwordTip.setText(getString(R.string.psw_valid_tip));
                        ((ActivityRegisterBinding) binding).passwordTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                    }
                    updateRegisterButton();
                });

        // Requests that the soft keyboard be shown when this window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected NicknamePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * A subclass can override this to supply a different NicknamePresenter; createPresenter only
     * delegates here.
     */
    protected NicknamePresenter createRegisterPresenter() {
        return new NicknamePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBeforeCreate() {
        // Registers this activity so its @Subscribe method onRegisterEvent receives RegisterEvent
        // posts.
        BusProvider.getBus().register(this);
        NavigationBridge.injectRegisterExtras(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with NavigationBridge.restoreRegisterState in onRestoreInstanceState; both run
        // after the framework's own save and restore.
        NavigationBridge.saveRegisterState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreRegisterState(this, savedInstanceState);
    }

    /**
     * Validates in order: a nickname of 2 to 8 characters, then the nickname-taken flag, then a
     * password of at least 6 characters, and only continues when all pass. For example, "a" with
     * any password shows the length dialog, and a taken nickname shows the occupied dialog even
     * with a good password. "ab" with "12345" shows the password dialog.
     */
    private void submitRegister() {
        String password = ((ActivityRegisterBinding) binding).passwordEdit.getText().toString();
        String nickname = ((ActivityRegisterBinding) binding).nicknameEdit.getText().toString();
        if (!TextUtils.isEmpty(nickname) && nickname.length() >= 2 && nickname.length() <= 8) {
            if (nicknameInvalid) {
                new BaseDialog.DialogBuilder(this)
                        .setTitle(getString(R.string.nickname_occupy, ((ActivityRegisterBinding) binding).nicknameEdit.getText().toString()))
                        .setCancelable(false).setNegativeText(getString(R.string.know_it_a))
                        .setNegativeColorRes(R.color.colorAccent).setNegativeBackground(R.drawable.sel_dialog_single)
                        .buildAndShow();
            } else if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                // Only the nickname goes into the analytics map; the password is not added.
                Map<String, Object> map = new HashMap<>();
                map.put("nickname", ((ActivityRegisterBinding) binding).nicknameEdit.getText().toString());
                Analytics.trackEventWithParams("REGISTER_INFO_FILLED", map);
                // No registration request is made on this screen; it starts the next step with the
                // nickname, the password as extraInfo, and verifyMode set to false.
                NavigationBridge.newPhoneBuilder()
                        .nickName(nickname)
                        .extraInfo(password)
                        .verifyMode(false)
                        .start(this);
            } else {
                new BaseDialog.DialogBuilder(this)
                        .setTitle(getString(R.string.input_password))
                        .setCancelable(false).setNegativeText(getString(R.string.know_it_a))
                        .setNegativeColorRes(R.color.colorAccent).setNegativeBackground(R.drawable.sel_dialog_single)
                        .buildAndShow();
            }
        } else {
            new BaseDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.nickname_length_alert, 2, 8))
                    .setCancelable(false).setNegativeText(getString(R.string.know_it_a))
                    .setNegativeColorRes(R.color.colorAccent).setNegativeBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();
        }
    }

    /**
     * Enables the create button as soon as both fields are non-empty. Length rules are enforced
     * only in submitRegister, so a one-character nickname still enables the button and then gets
     * the length dialog.
     */
    private void updateRegisterButton() {
        String password = ((ActivityRegisterBinding) binding).passwordEdit.getText().toString();
        String nickname = ((ActivityRegisterBinding) binding).nicknameEdit.getText().toString();
        ((ActivityRegisterBinding) binding).createAccount.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(nickname));
    }

    private void openAgreementPage() {
        NavigationBridge.newLoginFlowBuilder().start(this);
    }

    /**
     * A visible password uses HideReturnsTransformationMethod, so finding it means the password is
     * shown and must be masked again; the icon's selected state follows visibility. The cursor is
     * then moved to the end so typing continues after the last character.
     */
    private void togglePasswordVisibility() {
        if (((ActivityRegisterBinding) binding).passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            ((ActivityRegisterBinding) binding).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityRegisterBinding) binding).ivTogglePasswordVisibility.setSelected(false);
        } else {
            ((ActivityRegisterBinding) binding).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityRegisterBinding) binding).ivTogglePasswordVisibility.setSelected(true);
        }
        ((ActivityRegisterBinding) binding).passwordEdit.setSelection(((ActivityRegisterBinding) binding).passwordEdit.getText().length());
    }

    /**
     * Receives the presenter's answer for a nickname. A unique name clears nicknameInvalid and
     * shows the available tip. A taken name sets the flag, which makes submitRegister show the
     * occupied dialog instead of continuing.
     */
    @Override
    public void onNicknameChecked(String nickname, boolean isUnique) {
        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.VISIBLE);
        if (isUnique) {
            nicknameInvalid = false;
            ((ActivityRegisterBinding) binding).nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
            ((ActivityRegisterBinding) binding).nicknameTip.setText(getString(R.string.nickname_available, nickname, EmojiUtils.getPartyEmoji()));
        } else {
            nicknameInvalid = true;
            ((ActivityRegisterBinding) binding).nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
            ((ActivityRegisterBinding) binding).nicknameTip.setText(getString(R.string.nickname_invalid, nickname, EmojiUtils.getPensiveEmoji()));
        }
    }

    @Override
    public void onNicknameError(String message) {
        // A failed check clears the flag, so an error never blocks submitting; only a reply saying
        // the name is taken does.
        nicknameInvalid = false;
        ((ActivityRegisterBinding) binding).nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.VISIBLE);
        ((ActivityRegisterBinding) binding).nicknameTip.setText(message);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard for both fields and then asks for confirmation. The default back
        // behaviour is not called, so only the dialog's positive button finishes the screen.
        SoftInputUtils.hideSoftInput(((ActivityRegisterBinding) binding).nicknameEdit);
        SoftInputUtils.hideSoftInput(((ActivityRegisterBinding) binding).passwordEdit);
        new BaseDialog.DialogBuilder(this)
                .setTitle(getString(R.string.register_uncomplete))
                .setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.confirm))
                .setPositiveListener(v -> finish())
                .buildAndShow();
    }

    // Set when the nickname check reports the nickname as already taken
    boolean nicknameInvalid = false;

    /**
     * Triggered by the RegisterEvent that RegisterCompleteActivity posts after a successful
     * sign-up, so this screen closes once the account exists.
     */
    @Override
    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        finishScreen();
    }
}
