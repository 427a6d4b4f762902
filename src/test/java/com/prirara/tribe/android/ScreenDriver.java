package com.prirara.tribe.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Drives the app's screens as Android would for the tests: each activity a screen starts is
 * built from the intent it was started with, time passes in short steps while requests to the
 * stand-in server are answered, and each screen can be printed with the texts it shows.
 */
public class ScreenDriver {

    private static final long TIMEOUT_MS = 30_000;

    private final Application app = RuntimeEnvironment.getApplication();

    private int toastsShown;

    /**
     * Lets time pass until the activity starts another one, prints the activity as it was left
     * (or stuck), then builds the next one from the started intent as Android would.
     */
    public Activity next(Activity from) throws InterruptedException {
        Intent intent;
        try {
            intent = await("the screen after " + from.getClass().getSimpleName(),
                    () -> shadowOf(app).getNextStartedActivity());
        } finally {
            print(from);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper while the clock moves on in short steps (animations, delays), with
     * short real pauses for the results of requests on the io scheduler; fails after a timeout.
     */
    public static <T> T await(String what, Supplier<T> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = probe.get();
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /**
     * Prints the screen as drawn: its activity, the texts it shows in order, then the dialogs
     * and toasts showing over it.
     */
    public void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> shown = texts(activity);
        for (String text : shown) {
            System.out.println("   " + text);
        }
        if (shown.isEmpty()) {
            System.out.println("   (no text)");
        }
        for (List<String> texts : dialogs()) {
            System.out.println("   [dialog] " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts of each dialog showing. */
    public static List<List<String>> dialogs() {
        List<List<String>> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), texts);
                dialogs.add(texts);
            }
        }
        return dialogs;
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * The texts of the views on screen as drawn (a password as dots), depth first; an empty field
     * shows its hint in [].
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
