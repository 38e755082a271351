/*
 * Gives typed access to the five views of a video card layout, along with the static ways to
 * obtain a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.video_view, and every bind ends in the library's bind for that same layout id. The
 * short forms fill in DataBindingUtil's default component. A subclass passes the five views to the
 * protected constructor in a fixed order, and the fields never change afterwards.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

/**
 * Binding for video_view: one training video card. The root card is videoViewCv.
 */
public abstract class VideoViewBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null, assigned once from the inflated card.
   */
  @NonNull
  public final TextView attemptScore;

  @NonNull
  public final ImageView slugImageIV;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPlayBtn;

  @NonNull
  public final CardView videoViewCv;

  /**
   * The order is positional: attemptScore, slugImageIV, videoName, videoPlayBtn, then videoViewCv.
   * A subclass passing them in another order would pair fields with the wrong views.
   */
  protected VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attemptScore, ImageView slugImageIV, TextView videoName, ImageView videoPlayBtn,
      CardView videoViewCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptScore = attemptScore;
    this.slugImageIV = slugImageIV;
    this.videoName = videoName;
    this.videoPlayBtn = videoPlayBtn;
    this.videoViewCv = videoViewCv;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters, and attachToRoot decides whether the card
    // is added to it.
    return ViewDataBinding.<VideoViewBinding>inflateInternal(inflater, R.layout.video_view, root, attachToRoot, component);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the card comes back detached and without parent layout parameters.
    return ViewDataBinding.<VideoViewBinding>inflateInternal(inflater, R.layout.video_view, null, false, component);
  }

  public static VideoViewBinding bind(@NonNull View view) {
    // For a view already inflated from video_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding type.
    return (VideoViewBinding)bind(component, view, R.layout.video_view);
  }
}
