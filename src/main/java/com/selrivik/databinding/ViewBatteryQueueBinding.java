/*
 * Declares the views and the model slot of the battery-queue row layout, and the static ways to
 * get a binding for it. The inflate overloads build a new view tree from
 * R.layout.view_battery_queue, while bind wraps a view already inflated from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the Object-typed ones, which
 * do the work. ViewBatteryQueueBindingImpl fills mModel in setModel and writes its fields into the
 * three TextViews.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.model.Others;

import com.selrivik.R;

/**
 * Binding for view_battery_queue: one driver of the battery-swap queue, filled from its
 * model.
 */
public abstract class ViewBatteryQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView sequenceNo;

  @NonNull
  public final TextView vehicleNumber;

  /**
   * Read by getModel and written only by the subclass's setModel. A null model blanks all three
   * texts on the next pass.
   */
  @Bindable
  protected Others mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes 0.
   */
  protected ViewBatteryQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driverName, TextView sequenceNo, TextView vehicleNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverName = driverName;
    this.sequenceNo = sequenceNo;
    this.vehicleNumber = vehicleNumber;
  }

  public abstract void setModel(@Nullable Others model);

  @Nullable
  public Others getModel() {
    return mModel;
  }

  @NonNull
  public static ViewBatteryQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBatteryQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBatteryQueueBinding>inflateInternal(inflater, R.layout.view_battery_queue, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBatteryQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBatteryQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params from the XML root are not applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<ViewBatteryQueueBinding>inflateInternal(inflater, R.layout.view_battery_queue, null, false, component);
  }

  public static ViewBatteryQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewBatteryQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_battery_queue layout, and the result is cast to this
    // type.
    return (ViewBatteryQueueBinding)bind(component, view, R.layout.view_battery_queue);
  }
}
