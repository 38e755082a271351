/*
 * Gives typed access to a layout with a toolbar, its title text and a FrameLayout container, along
 * with the static ways to obtain a binding for it. Every inflate overload ends in inflateInternal
 * with R.layout.lms_training_video_activity, and every bind ends in the library's bind for that
 * same layout id. The short forms supply DataBindingUtil's default component.
 * LmsTrainingVideoActivityBindingImpl fills all three view fields through the protected
 * constructor, and they stay fixed afterwards.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

/**
 * Binding for lms_training_video_activity: the toolbar and the container of the video
 * tabs.
 */
public abstract class LmsTrainingVideoActivityBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null, taken from the inflated layout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The subclass must pass container, toolbar and tvToolbarTitle in exactly this order.
   */
  protected LmsTrainingVideoActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, Toolbar toolbar, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static LmsTrainingVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LmsTrainingVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters, and attachToRoot decides whether the view
    // is added to it.
    return ViewDataBinding.<LmsTrainingVideoActivityBinding>inflateInternal(inflater, R.layout.lms_training_video_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LmsTrainingVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LmsTrainingVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned view is detached and has no parent layout parameters.
    return ViewDataBinding.<LmsTrainingVideoActivityBinding>inflateInternal(inflater, R.layout.lms_training_video_activity, null, false, component);
  }

  public static LmsTrainingVideoActivityBinding bind(@NonNull View view) {
    // For a view already inflated from lms_training_video_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LmsTrainingVideoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding type.
    return (LmsTrainingVideoActivityBinding)bind(component, view, R.layout.lms_training_video_activity);
  }
}
