/*
 * Checks RxTransformers against a RecordingView that logs each callback in the order it arrives.
 * composedPipeline and progress bracket a stream with showLoading and hideLoading, and dialog
 * brackets it with onShow and onHide. error reports the failure to handleThrowable with its tag
 * and passes it on. composedPipeline and suppressErrors turn an error into plain completion. Every
 * test except the suppressErrors one pumps the main looper with awaitOnMainLooper before it
 * asserts.
 */
package com.prirara.tribe.android.util.transformer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, which supplies the main looper the transformers deliver to.
 */
@RunWith(RobolectricTestRunner.class)
public class RxTransformersTest {

    /** A screen that records what the transformers ask of it. */
    private static class RecordingView implements BaseEventView, BaseView {
        /**
         * Each entry is a callback name, or for errors the message and tag, so tests compare the
         * whole sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void showLoading() { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void onShow() { calls.add("onShow"); }
        @Override public void onHide() { calls.add("onHide"); }
        @Override public void handleThrowable(Throwable throwable, String tag) {
            calls.add("error " + throwable.getMessage() + " " + tag);
        }
        /**
         * Callbacks these tests never assert on do nothing, and requestPermissions returns an
         * empty stream.
         */
        @Override public void showMsgRes(int msgId) { }
        @Override public void showMsg(String msg) { }
        @Override public void handleApiError(Checkin result) { }
        @Override public void finishScreen() { }
        @Override public Observable<Boolean> requestPermissions(String... permissions) {
            return Observable.empty();
        }
    }

    /** Work runs on the io scheduler and results come back through the main looper. */
    private static void awaitOnMainLooper(BaseTestConsumer<?, ?> consumer) throws InterruptedException {
        // A five-second cap ends the loop if the stream never finishes, so the assertions fail
        // instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (consumer.completions() == 0 && consumer.errorCount() == 0
                && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, and the short sleep between passes gives
            // the background work time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void progressAndDialogAreShownThenHiddenWhenTheRequestCompletes() throws Exception {
        RecordingView view = new RecordingView();

        TestObserver<String> observer = Observable.just("feed")
                .compose(RxTransformers.<String>composedPipeline(view))
                .compose(RxTransformers.<String>dialog(view))
                .test();
        // composedPipeline is applied inside dialog, and the recorded order is showLoading,
        // onShow, onHide, hideLoading.
        awaitOnMainLooper(observer);

        observer.assertResult("feed");
        assertEquals(Arrays.asList("showLoading", "onShow", "onHide", "hideLoading"), view.calls);
    }

    @Test
    public void composedPipelineReportsTheErrorThenSwallowsItAndHidesProgress() throws Exception {
        RecordingView view = new RecordingView();

        TestObserver<String> observer = Observable.<String>error(new IOException("offline"))
                .compose(RxTransformers.<String>composedPipeline(view))
                .test();
        awaitOnMainLooper(observer);

        observer.assertNoErrors().assertComplete().assertNoValues();
        // composedPipeline reports the error without a tag, so the entry reads "offline" followed
        // by "null".
        assertEquals(Arrays.asList("showLoading", "error offline null", "hideLoading"), view.calls);
    }

    @Test
    public void errorWithMessageReachesTheSubscriberAndProgressStillHides() throws Exception {
        RecordingView view = new RecordingView();
        IOException failure = new IOException("timeout");

        // Unlike composedPipeline, this chain keeps the error: error reports it with the tag
        // "upload failed", and progress still calls hideLoading.
        TestSubscriber<Integer> subscriber = Flowable.<Integer>error(failure)
                .compose(RxTransformers.<Integer>mainThread())
                .compose(RxTransformers.<Integer>error(view, "upload failed"))
                .compose(RxTransformers.<Integer>progress(view))
                .test();
        awaitOnMainLooper(subscriber);

        // The subscriber gets the very IOException instance that was raised.
        subscriber.assertError(failure);
        assertEquals(Arrays.asList("showLoading", "error timeout upload failed", "hideLoading"),
                view.calls);
    }

    @Test
    public void suppressErrorsTurnsAFlowableErrorIntoCompletion() {
        // Asserted at once, without pumping the looper, since this chain only has the error
        // suppressed.
        Flowable.<Integer>error(new IOException("gone"))
                .compose(RxTransformers.<Integer>suppressErrors())
                .test()
                .assertNoErrors()
                .assertComplete();
    }
}
