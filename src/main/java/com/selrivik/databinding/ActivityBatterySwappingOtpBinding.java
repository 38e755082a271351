/*
 * Gives typed access to twenty views of the activity_battery_swapping_otp layout, held as public
 * final fields that the constructor sets once. The root RelativeLayout is not one of these fields
 * and stays private to ActivityBatterySwappingOtpBindingImpl. In the Impl mapping, txtStart and
 * txtStartOne to txtStartFour take slots 8 to 12, and txtEnd and txtEndOne to txtEndFour take
 * slots 13 to 17. Instances come from the static inflate and bind methods, where the overloads
 * without a component supply DataBindingUtil's default and delegate to the overloads that take
 * one.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

public abstract class ActivityBatterySwappingOtpBinding extends ViewDataBinding {
  /**
   * This is slot 19 in the Impl mapping, and btnProceedTxt takes slot 20, the last slot in the
   * array.
   */
  @NonNull
  public final RelativeLayout btnProceedRl;

  @NonNull
  public final TextView btnProceedTxt;

  /**
   * This is slot 5 in the Impl mapping, and rlNoDataFound takes slot 4, just before it.
   */
  @NonNull
  public final TextView noDataFound;

  /**
   * This is slot 6, a LinearLayout; the text views in slots 7 to 18 are mapped after it.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final RelativeLayout rlNoDataFound;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView txtBatterySwapping;

  @NonNull
  public final TextView txtEnd;

  /**
   * Alphabetical order puts Four before One, Three and Two, both here and in the constructor, so
   * the argument position does not follow the number in the name.
   */
  @NonNull
  public final TextView txtEndFour;

  @NonNull
  public final TextView txtEndOne;

  @NonNull
  public final TextView txtEndThree;

  @NonNull
  public final TextView txtEndTwo;

  @NonNull
  public final TextView txtPleaseShare;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtStartFour;

  @NonNull
  public final TextView txtStartOne;

  @NonNull
  public final TextView txtStartThree;

  @NonNull
  public final TextView txtStartTwo;

  /**
   * There are twenty view arguments in alphabetical field order. The Impl feeds them slots 19, 20,
   * 5, 6, 4, 1, 2, 3, 7, 13, 17, 14, 16, 15, 18, 8, 12, 9, 11, 10, so a slot mix-up shows only as
   * a wrong view or a failed cast.
   */
  protected ActivityBatterySwappingOtpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnProceedRl, TextView btnProceedTxt, TextView noDataFound,
      LinearLayout parentLl, RelativeLayout rlNoDataFound, RelativeLayout rlToolbar, Toolbar toolbar,
      TextView tvToolbarTitle, TextView txtBatterySwapping, TextView txtEnd, TextView txtEndFour,
      TextView txtEndOne, TextView txtEndThree, TextView txtEndTwo, TextView txtPleaseShare,
      TextView txtStart, TextView txtStartFour, TextView txtStartOne, TextView txtStartThree,
      TextView txtStartTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceedRl = btnProceedRl;
    this.btnProceedTxt = btnProceedTxt;
    this.noDataFound = noDataFound;
    this.parentLl = parentLl;
    this.rlNoDataFound = rlNoDataFound;
    this.rlToolbar = rlToolbar;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtBatterySwapping = txtBatterySwapping;
    this.txtEnd = txtEnd;
    this.txtEndFour = txtEndFour;
    this.txtEndOne = txtEndOne;
    this.txtEndThree = txtEndThree;
    this.txtEndTwo = txtEndTwo;
    this.txtPleaseShare = txtPleaseShare;
    this.txtStart = txtStart;
    this.txtStartFour = txtStartFour;
    this.txtStartOne = txtStartOne;
    this.txtStartThree = txtStartThree;
    this.txtStartTwo = txtStartTwo;
  }

  @NonNull
  public static ActivityBatterySwappingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityBatterySwappingOtpBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatterySwappingOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component, and the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityBatterySwappingOtpBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_otp, null, false, component);
  }

  public static ActivityBatterySwappingOtpBinding bind(@NonNull View view) {
    // This binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBatterySwappingOtpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding picks the binding by layout id, and the result is cast to this type.
    return (ActivityBatterySwappingOtpBinding)bind(component, view, R.layout.activity_battery_swapping_otp);
  }
}
