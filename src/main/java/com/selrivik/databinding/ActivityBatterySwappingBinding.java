/*
 * Gives typed access to the six views of the activity_battery_swapping layout, held as public
 * final fields that the constructor sets once. Callers get an instance from the static inflate or
 * bind methods. The overloads without a component supply DataBindingUtil's default component and
 * delegate to the overloads that take one, which hand this layout's id to ViewDataBinding.
 * ActivityBatterySwappingBindingImpl extends this type and supplies the actual views, while the
 * static methods return it as this abstract type.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

public abstract class ActivityBatterySwappingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddNew;

  /**
   * This is the root view of the layout; the Impl subclass fills it from slot 0 of its mapped view
   * array.
   */
  @NonNull
  public final CoordinatorLayout coordinatorll;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView txtPleaseAddQueue;

  /**
   * The view arguments come in alphabetical order of field name, not in the slot order the Impl
   * maps them in. _localFieldCount is the number of observable fields the binding watches, and the
   * Impl passes 0.
   */
  protected ActivityBatterySwappingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddNew, CoordinatorLayout coordinatorll, RelativeLayout rlToolbar, Toolbar toolbar,
      TextView tvToolbarTitle, TextView txtPleaseAddQueue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNew = btnAddNew;
    this.coordinatorll = coordinatorll;
    this.rlToolbar = rlToolbar;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtPleaseAddQueue = txtPleaseAddQueue;
  }

  @NonNull
  public static ActivityBatterySwappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses whatever component DataBindingUtil currently holds as its default, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBatterySwappingBinding>inflateInternal(inflater, R.layout.activity_battery_swapping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatterySwappingBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, and the result gets no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<ActivityBatterySwappingBinding>inflateInternal(inflater, R.layout.activity_battery_swapping, null, false, component);
  }

  public static ActivityBatterySwappingBinding bind(@NonNull View view) {
    // This binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBatterySwappingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for the view from this layout id, and the result is
    // narrowed to this type.
    return (ActivityBatterySwappingBinding)bind(component, view, R.layout.activity_battery_swapping);
  }
}
