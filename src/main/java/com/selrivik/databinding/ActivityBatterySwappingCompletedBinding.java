/*
 * Gives typed access to eight views of the activity_battery_swapping_completed layout, including a
 * LottieAnimationView, held as public final fields that the constructor sets once. The root view
 * is not among these fields; ActivityBatterySwappingCompletedBindingImpl keeps it privately.
 * Instances come from the static inflate and bind methods. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, and those give
 * ViewDataBinding this layout's id to inflate or bind.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selrivik.R;

public abstract class ActivityBatterySwappingCompletedBinding extends ViewDataBinding {
  /**
   * The Impl subclass fills this from slot 7 of its view array, and btnProceedTxt below comes from
   * slot 8.
   */
  @NonNull
  public final ConstraintLayout btnProceedRl;

  @NonNull
  public final TextView btnProceedTxt;

  @NonNull
  public final ConstraintLayout rlToolbar;

  /**
   * This is slot 5 in the Impl mapping. Because it is typed as the Lottie view, the layout element
   * must be one, or the cast in the Impl constructor throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView successImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSuccessMsg;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView txtBatterySwapping;

  /**
   * The arguments follow alphabetical field order. The Impl passes its array slots 7, 8, 1, 5, 2,
   * 6, 3, 4 in that order, along with a local field count of 0.
   */
  protected ActivityBatterySwappingCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btnProceedRl, TextView btnProceedTxt,
      ConstraintLayout rlToolbar, LottieAnimationView successImg, Toolbar toolbar,
      TextView tvSuccessMsg, TextView tvToolbarTitle, TextView txtBatterySwapping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceedRl = btnProceedRl;
    this.btnProceedTxt = btnProceedTxt;
    this.rlToolbar = rlToolbar;
    this.successImg = successImg;
    this.toolbar = toolbar;
    this.tvSuccessMsg = tvSuccessMsg;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtBatterySwapping = txtBatterySwapping;
  }

  @NonNull
  public static ActivityBatterySwappingCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This falls back to the default component that DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityBatterySwappingCompletedBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatterySwappingCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, and the inflated root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityBatterySwappingCompletedBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_completed, null, false, component);
  }

  public static ActivityBatterySwappingCompletedBinding bind(@NonNull View view) {
    // This binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBatterySwappingCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding from the layout id, and the cast narrows it to this
    // type.
    return (ActivityBatterySwappingCompletedBinding)bind(component, view, R.layout.activity_battery_swapping_completed);
  }
}
