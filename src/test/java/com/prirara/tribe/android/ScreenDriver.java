package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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

    /**
     * A limit in real time for each await, not in looper time.
     */
    private static final long TIMEOUT_MS = 30_000;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * How many toasts were already printed, so print reports only a toast that is new since the
     * last print.
     */
    private int toastsShown;

    /**
     * Lets time pass until the activity starts another one, prints the activity as it was left
     * (or stuck), then builds the next one from the started intent as Android would.
     */
    public Activity next(Activity from) throws InterruptedException {
        Intent intent;
        try {
            // print runs in finally so the screen is printed even when no activity is started and
            // the wait fails.
            intent = await("the screen after " + from.getClass().getSimpleName(),
                    () -> shadowOf(app).getNextStartedActivity());
        } finally {
            print(from);
        }
        return open(intent);
    }

    /**
     * Lets the clock move on for the given time as await does, whatever happens meanwhile (to see
     * that something does not happen).
     */
    public static void idle(long millis) throws InterruptedException {
        // Steps are 100 ms, so a time not a multiple of 100 rounds up: idle(250) passes 300 ms.
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real pause lets io threads deliver their results to the main looper.
            Thread.sleep(10);
        }
    }

    /**
     * Hands the result a finished activity set (setResult) to the activity that started it for a
     * result, as Android does when it closes: the result's data arrives as a copy (parcelled).
     */
    public static void returnResult(Activity finished, Activity caller) {
        if (!finished.isFinishing()) {
            fail(finished.getClass().getSimpleName() + " did not close");
        }
        Intent data = shadowOf(finished).getResultIntent();
        if (data != null) {
            // A round trip through a Parcel gives the caller a copy, not the object the finished
            // activity holds; extras that cannot be parcelled fail here.
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        // The finished activity's starting intent is the request intent the caller's pending
        // request is looked up by.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), data);
    }

    /** Builds, as Android would, the activity of an intent the app built. */
    public Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a dialog shows the text. */
    public static void awaitDialog(String text) throws InterruptedException {
        await("\"" + text + "\" in a dialog", () -> dialogs().toString().contains(text) ? true : null);
    }

    /** Clicks the view that shows the text in the dialogs showing, once one does; fails when none does. */
    public static void clickInDialog(String text) throws InterruptedException {
        awaitDialog(text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dismissed dialogs, so only those still showing are
            // searched.
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                view.performClick();
                return;
            }
        }
        // awaitDialog matches part of a text but find needs the exact text, so a text that only
        // appears inside a longer one ends here.
        fail("no dialog shows " + text + ": " + dialogs());
    }

    /** Taps the view a while after the last tap (the app drops taps that come within 300 ms). */
    public static void tap(View view) throws InterruptedException {
        // The pause comes first, so two taps in a row are at least 300 ms apart.
        idle(300);
        view.performClick();
    }

    /**
     * Answers the image picker the activity opened for a result with the file, as the picker
     * would; the picker is taken off the started screens (next does not build it).
     */
    public static void pickImage(Activity activity, File image) throws InterruptedException {
        ShadowActivity.IntentForResult picker = await("the image picker",
                () -> shadowOf(activity).getNextStartedActivityForResult());
        // The picker's intent is also taken off the application's queue, where next would find it.
        shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The list row that shows the text on the activity's screen as drawn. */
    public static View row(Activity activity, String text) {
        return row(find(activity, text));
    }

    /** The list row that holds the view. */
    public static View row(View view) {
        // The view must be inside a RecyclerView; climbing past the window's root throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view on the activity's screen as drawn (as texts() sees it) with exactly this text. */
    public static View find(Activity activity, String text) {
        View view = drawnWithText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows " + text + ": " + texts(activity));
        }
        return view;
    }

    /** Clicks the view drawn with this text, or its nearest clickable parent (a list row, a tab). */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        // With no clickable view up the chain, the top-most view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View drawnWithText(View view, String text) {
        // getGlobalVisibleRect is false for views scrolled or clipped out of the window, so
        // off-screen list rows and pager pages do not match here, unlike find(View, String).
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // contentEquals compares the characters, so styled texts match their plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = drawnWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type shown under root (depth first), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Only visibility is checked; views clipped out of the window are still found.
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (depth first) that shows the text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * What a drawn frame does for the views that scroll as they are drawn (the window itself is
     * not drawn here): a pager's smooth scroll to a tapped tab moves on. Call it while awaiting.
     */
    public static void frame(Activity activity) {
        computeScroll(activity.getWindow().getDecorView());
    }

    private static void computeScroll(View view) {
        // Each parent before its children, every view in the tree.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The activities the app creates from now on, collected as they are created (for close at the
     * end of the test).
     */
    public static List<Activity> track() {
        List<Activity> created = new ArrayList<>();
        // The list fills as activities are created, after this method returns.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        created.add(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
        return created;
    }

    /**
     * Ends activities a test leaves open (paused, stopped, destroyed) as Android would once they
     * are gone, so none still hears the app's events (the bus) in a later test.
     */
    public static void close(Activity... activities) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Activity activity : activities) {
            // Null and already destroyed activities are skipped, so closing one twice does
            // nothing.
            if (activity != null && !activity.isDestroyed()) {
                // Pause, stop and destroy run on the main thread in the order Android uses.
                instrumentation.runOnMainSync(() -> {
                    instrumentation.callActivityOnPause(activity);
                    instrumentation.callActivityOnStop(activity);
                    instrumentation.callActivityOnDestroy(activity);
                });
            }
        }
    }

    /**
     * Runs the main looper while the clock moves on in short steps (animations, delays), with
     * short real pauses for the results of requests on the io scheduler; fails after a timeout.
     */
    public static <T> T await(String what, Supplier<T> probe) throws InterruptedException {
        // The deadline is real time; the looper clock moves on 100 ms per try.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The probe is asked after each step, so the first check already sees 100 ms passed.
            T result = probe.get();
            if (result != null) {
                return result;
            }
            // The probe gets one more try after the deadline before the test fails.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // The real pause gives io threads time to post their results.
            Thread.sleep(10);
        }
    }

    /** Waits until the activity shows the text. */
    public static void awaitText(Activity activity, String text) throws InterruptedException {
        await(text, () -> texts(activity).contains(text) ? true : null);
    }

    /** Waits until the screen shows the text, prints it; answers all it shows then. */
    public List<String> awaitScreen(Activity activity, String text) throws InterruptedException {
        List<String> shown = await(text, () -> {
            List<String> texts = texts(activity);
            // The list itself is the non-null result, so the texts returned are those that
            // matched.
            return texts.contains(text) ? texts : null;
        });
        print(activity);
        return shown;
    }

    /**
     * Prints the screen as drawn: its activity, the texts it shows in order, then the dialogs
     * and toasts showing over it.
     */
    public void print(Activity activity) {
        // A last 100 ms lets pending layout and posted work show before printing.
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
        // Only the latest toast is printed, even when several came since the last print.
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
        // Views hidden, or out of the window as drawn, are skipped along with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Texts are collected through their transformation, so a password field gives its
            // dots.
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
