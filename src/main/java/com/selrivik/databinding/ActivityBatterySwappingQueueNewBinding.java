package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

/**
 * Binding for activity_battery_swapping_queue_new, a layout with no views of its own.
 */
public abstract class ActivityBatterySwappingQueueNewBinding extends ViewDataBinding {
  /**
   * Takes no view fields because no view in the layout has an id. The local field count is passed
   * up unchanged.
   */
  protected ActivityBatterySwappingQueueNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBatterySwappingQueueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingQueueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view comes back
    // unattached.
    return ViewDataBinding.<ActivityBatterySwappingQueueNewBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_queue_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatterySwappingQueueNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingQueueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the root view are not applied.
    return ViewDataBinding.<ActivityBatterySwappingQueueNewBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_queue_new, null, false, component);
  }

  public static ActivityBatterySwappingQueueNewBinding bind(@NonNull View view) {
    // The view must be the root of activity_battery_swapping_queue_new as inflated for binding.
    // The result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBatterySwappingQueueNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBatterySwappingQueueNewBinding)bind(component, view, R.layout.activity_battery_swapping_queue_new);
  }
}
