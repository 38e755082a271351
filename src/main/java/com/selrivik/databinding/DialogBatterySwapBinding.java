package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

/**
 * Binding for dialog_battery_swap: the message and OK button of the battery-swap and
 * training popups.
 */
public abstract class DialogBatterySwapBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null afterwards.
   */
  @NonNull
  public final TextView btnok;

  @NonNull
  public final TextView msgContant;

  /**
   * Views are stored as passed, so a subclass must supply them already found in the inflated
   * dialog_battery_swap.
   */
  protected DialogBatterySwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnok, TextView msgContant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.msgContant = msgContant;
  }

  @NonNull
  public static DialogBatterySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBatterySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root before the binding is returned.
    return ViewDataBinding.<DialogBatterySwapBinding>inflateInternal(inflater, R.layout.dialog_battery_swap, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBatterySwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBatterySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the dialog's root are not applied.
    return ViewDataBinding.<DialogBatterySwapBinding>inflateInternal(inflater, R.layout.dialog_battery_swap, null, false, component);
  }

  public static DialogBatterySwapBinding bind(@NonNull View view) {
    // The view must be the root of dialog_battery_swap, or the binding lookup fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogBatterySwapBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBatterySwapBinding)bind(component, view, R.layout.dialog_battery_swap);
  }
}
