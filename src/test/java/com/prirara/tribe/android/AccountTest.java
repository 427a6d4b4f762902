package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.account.ResetPasswordActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.bridge.NavigationBridge;

/**
 * Forgot password and register, through the account screens as they lead from one to the next.
 * The stand-in server sends no SMS; it tells the test the code it would have sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
    }

    @After
    public void tearDown() {
        community.stop();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        String phone = community.phone(community.member("Alice"));
        NavigationBridge.newLoginFlowBuilder().start(app);
        Activity login = driver.open(shadowOf(app).getNextStartedActivity());

        login.findViewById(R.id.forget_password).performClick();
        Activity verify = driver.next(login);
        assertEquals(PhoneActivity.class, verify.getClass());
        ((EditText) verify.findViewById(R.id.phone_edit)).setText(phone);
        verify.findViewById(R.id.send_code).performClick();

        Activity code = driver.next(verify);
        assertEquals(RegisterCompleteActivity.class, code.getClass());
        ((EditText) code.findViewById(R.id.verify_edit)).setText(community.server.verificationCode(phone));
        code.findViewById(R.id.register).performClick();

        Activity reset = driver.next(code);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        ((EditText) reset.findViewById(R.id.password_edit)).setText("brandnew");
        reset.findViewById(R.id.reset_password).performClick();
        ScreenDriver.await("the reset screens to close", () -> reset.isFinishing() && code.isFinishing()
                && verify.isFinishing() ? true : null);

        ((EditText) login.findViewById(R.id.phone_number_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText("brandnew");
        login.findViewById(R.id.login_login).performClick();
        assertEquals(MainActivity.class, driver.next(login).getClass());
        assertEquals("Alice", UserManager.getUser().nickName);
    }

    @Test
    public void registeringWithAFreeNicknameAndTheSmsCodeLeadsHomeAsANewMember() throws Exception {
        // Alice signed out on this phone before, as her profile's logout does
        community.signIn(community.inviter("Alice"));
        UserManager.onSessionExpired();
        Activity register = driver.open(NavigationBridge.newRegisterBuilder().createIntent(app));
        TextView tip = register.findViewById(R.id.nickname_tip);
        EditText nickname = register.findViewById(R.id.nickname_edit);
        nickname.setText("Alice");
        ScreenDriver.await("the taken name's tip", () -> tip.getText().toString().startsWith("Alice is not available") ? true : null);
        nickname.setText("Carol");
        ScreenDriver.await("the free name's tip", () -> tip.getText().toString().startsWith("Carol is available") ? true : null);
        ((EditText) register.findViewById(R.id.password_edit)).setText("secret9");
        register.findViewById(R.id.create_account).performClick();

        Activity phone = driver.next(register);
        assertEquals(PhoneActivity.class, phone.getClass());
        ((EditText) phone.findViewById(R.id.phone_edit)).setText("13700137000");
        phone.findViewById(R.id.send_code).performClick();

        Activity code = driver.next(phone);
        assertEquals(RegisterCompleteActivity.class, code.getClass());
        ((EditText) code.findViewById(R.id.verify_edit)).setText(community.server.verificationCode("13700137000"));
        code.findViewById(R.id.register).performClick();

        Activity home = driver.next(code);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Carol", UserManager.getUser().nickName);
        assertTrue(register.isFinishing() && phone.isFinishing() && code.isFinishing());
        // home finds the new member in the community: its welcome dialog names it
        ScreenDriver.awaitDialog("Carol");
    }

    @Test
    public void registeringStopsAtWhatItCannotTake() throws Exception {
        Activity register = driver.open(NavigationBridge.newRegisterBuilder().createIntent(app));
        EditText nickname = register.findViewById(R.id.nickname_edit);
        EditText password = register.findViewById(R.id.password_edit);
        // a nickname of 2 to 8 characters, a password of at least 6
        nickname.setText("A");
        password.setText("secret9");
        register.findViewById(R.id.create_account).performClick();
        ScreenDriver.awaitDialog("A nickname must be 2 to 8 characters long");
        ScreenDriver.clickInDialog("Got it");
        ScreenDriver.idle(300); // a button takes one click in 300 ms
        nickname.setText("Carol");
        password.setText("12345");
        register.findViewById(R.id.create_account).performClick();
        ScreenDriver.awaitDialog("Password needs at least 6 characters");
        ScreenDriver.clickInDialog("Got it");
        ScreenDriver.idle(300);
        password.setText("secret9");
        register.findViewById(R.id.create_account).performClick();

        // a mobile number
        Activity phone = driver.next(register);
        EditText number = phone.findViewById(R.id.phone_edit);
        number.setText("12345");
        phone.findViewById(R.id.send_code).performClick();
        ScreenDriver.awaitDialog("Please enter a valid mobile phone number");
        ScreenDriver.clickInDialog("Got it");
        ScreenDriver.idle(300);
        number.setText("13700137000");
        phone.findViewById(R.id.send_code).performClick();

        // the code sent to that number
        Activity code = driver.next(phone);
        String sent = community.server.verificationCode("13700137000");
        EditText codeEdit = code.findViewById(R.id.verify_edit);
        codeEdit.setText("0000".equals(sent) ? "1111" : "0000");
        code.findViewById(R.id.register).performClick();
        ScreenDriver.await("the wrong code cleared", () -> codeEdit.getText().length() == 0 ? true : null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(UserManager.getUser().id);
    }
}
