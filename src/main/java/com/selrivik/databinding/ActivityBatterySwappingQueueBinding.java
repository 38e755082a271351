/*
 * Gives typed access to sixteen views of the activity_battery_swapping_queue layout, among them a
 * RecyclerView and an ImageButton, held as public final fields that the constructor sets once. A
 * subclass supplies the views through the protected constructor. Callers get an instance from the
 * static inflate and bind methods. The overloads without a component supply DataBindingUtil's
 * default component and delegate to the overloads that take one, which pass this layout's id to
 * ViewDataBinding to inflate or bind.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.R;

public abstract class ActivityBatterySwappingQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSwap;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView queue;

  /**
   * Only the view is held here; nothing in this type sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton refreshBtn;

  @NonNull
  public final RelativeLayout rlBatterySwap;

  @NonNull
  public final RelativeLayout rlNoDataFound;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView txtPleaseAddSwappingQueue;

  @NonNull
  public final TextView txtSelQueueNum;

  /**
   * In alphabetical order this field follows txtSelQueueNum, both among the fields and in the
   * constructor arguments.
   */
  @NonNull
  public final TextView txtSelQueueNumFirst;

  @NonNull
  public final TextView txtYourNumIs;

  @NonNull
  public final TextView yourNum;

  /**
   * The sixteen views arrive in alphabetical field order, and _localFieldCount gives how many
   * observable fields the subclass watches. Every field is final, so each stays fixed for the life
   * of the binding.
   */
  protected ActivityBatterySwappingQueueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSwap, TextView noDataFound, LinearLayout parentLl,
      TextView queue, RecyclerView recyclerView, ImageButton refreshBtn,
      RelativeLayout rlBatterySwap, RelativeLayout rlNoDataFound, RelativeLayout rlToolbar,
      Toolbar toolbar, TextView tvToolbarTitle, TextView txtPleaseAddSwappingQueue,
      TextView txtSelQueueNum, TextView txtSelQueueNumFirst, TextView txtYourNumIs,
      TextView yourNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwap = btnSwap;
    this.noDataFound = noDataFound;
    this.parentLl = parentLl;
    this.queue = queue;
    this.recyclerView = recyclerView;
    this.refreshBtn = refreshBtn;
    this.rlBatterySwap = rlBatterySwap;
    this.rlNoDataFound = rlNoDataFound;
    this.rlToolbar = rlToolbar;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtPleaseAddSwappingQueue = txtPleaseAddSwappingQueue;
    this.txtSelQueueNum = txtSelQueueNum;
    this.txtSelQueueNumFirst = txtSelQueueNumFirst;
    this.txtYourNumIs = txtYourNumIs;
    this.yourNum = yourNum;
  }

  @NonNull
  public static ActivityBatterySwappingQueueBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityBatterySwappingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityBatterySwappingQueueBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_queue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatterySwappingQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, and the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBatterySwappingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityBatterySwappingQueueBinding>inflateInternal(inflater, R.layout.activity_battery_swapping_queue, null, false, component);
  }

  public static ActivityBatterySwappingQueueBinding bind(@NonNull View view) {
    // This binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBatterySwappingQueueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding for the view from this layout id, and the cast narrows
    // it to this type.
    return (ActivityBatterySwappingQueueBinding)bind(component, view, R.layout.activity_battery_swapping_queue);
  }
}
