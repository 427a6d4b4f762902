package com.prirara.tribe.android.util.transformer;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.util.transformer.impl.DialogTransformer;
import com.prirara.tribe.android.util.transformer.impl.ErrorMessageTransformer;
import com.prirara.tribe.android.util.transformer.impl.ErrorSuppressTransformer;
import com.prirara.tribe.android.util.transformer.impl.MainThreadTransformer;
import com.prirara.tribe.android.util.transformer.impl.PassThroughTransformer;
import com.prirara.tribe.android.util.transformer.impl.ProgressTransformer;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;
import com.prirara.tribe.android.util.transformer.impl.pipeline.ComposedPipelineTransformer;
import com.prirara.tribe.android.util.transformer.impl.pipeline.FullPipelineTransformer;
import com.prirara.tribe.android.util.transformer.impl.pipeline.SafePipelineTransformer;
import com.prirara.tribe.android.util.transformer.impl.pipeline.ShortPipelineTransformer;

/**
 * Static factories for the stream transformers; each call returns a new instance, so nothing is
 * shared between streams.
 */
public class RxTransformers {

  /**
   * Provide main thread scheduler for {@link Flowable} and {@link Observable} instances.
   */
  public static <T> ResultTransformer<T> mainThread() {
    return new MainThreadTransformer<T>();
  }

  /**
   * Observe with progress for {@link Flowable} and {@link Observable} instances.
   * @param loadingView UI view that represent loading for current interactor
   */
  public static <T> ResultTransformer<T> progress(BaseEventView loadingView) {
    return new ProgressTransformer<T>(loadingView);
  }

  /**
   * Controller progress dialog opening/closing.
   * @param dialogView UI view that represent loading for current interactor
   */
  public static <T> ResultTransformer<T> dialog(BaseView dialogView) {
    return new DialogTransformer<T>(dialogView);
  }

  /**
   * Handling error event on UI with custom message.
   * @param loadingView UI view that represent loading for current interactor
   * @param message error message
   */
  public static <T> ResultTransformer<T> error(BaseEventView loadingView, String message) {
    return new ErrorMessageTransformer<T>(loadingView, message);
  }

  /**
   * Handling error event on UI with default message.
   * @param loadingView UI view that represent loading for current interactor
   */
  public static <T> ResultTransformer<T> errorDefault(BaseEventView loadingView) {
    // Passes a null message, so the view decides what to show for the error.
    return error(loadingView, null);
  }

  /**
   * Suppress error propagation to {@link org.reactivestreams.Subscriber} or
   * {@link io.reactivex.observers.DisposableObserver}
   */
  public static <T> ResultTransformer<T> suppressErrors() {
    return new ErrorSuppressTransformer<T>();
  }

  /**
   * Compose that do nothing.
   */
  public static <T> ResultTransformer<T> passThrough() {
    return new PassThroughTransformer<T>();
  }

  /**
   * Compose that combine main thread, error with default message, suppress errors
   * composers
   */
  public static <T> ResultTransformer<T> fullPipeline(BaseEventView loadingView) {
    return new FullPipelineTransformer<T>(loadingView);
  }

  /**
   * Compose that combine full pipeline, progress composers
   */
  public static <T> ResultTransformer<T> composedPipeline(BaseEventView loadingView) {
    return new ComposedPipelineTransformer<T>(loadingView);
  }

  /**
   * Compose that combine only main thread, error with default message composers
   */
  public static <T> ResultTransformer<T> shortPipeline(BaseEventView loadingView) {
    return new ShortPipelineTransformer<T>(loadingView);
  }

  /**
   * Compose that combine short pipeline, progress composers
   */
  public static <T> ResultTransformer<T> safePipeline(BaseEventView loadingView) {
    return new SafePipelineTransformer<T>(loadingView);
  }
}
