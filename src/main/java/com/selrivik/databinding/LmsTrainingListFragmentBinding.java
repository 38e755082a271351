/*
 * Gives typed access to a layout that holds a RecyclerView and a TextView, along with the static
 * ways to obtain a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.lms_training_list_fragment, and every bind ends in the library's bind for that same
 * layout id. The short forms fill in DataBindingUtil's default component.
 * LmsTrainingListFragmentBindingImpl passes both views to the protected constructor, and they
 * never change afterwards.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.R;

/**
 * Binding for lms_training_list_fragment: the list of training videos, or its message.
 */
public abstract class LmsTrainingListFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final RecyclerView videoListRl;

  /**
   * Parameter order is fixed: the subclass passes the text view before the list, whatever their
   * slot numbers.
   */
  protected LmsTrainingListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNoDataFound, RecyclerView videoListRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoDataFound = tvNoDataFound;
    this.videoListRl = videoListRl;
  }

  @NonNull
  public static LmsTrainingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LmsTrainingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters, and attachToRoot decides whether the new
    // view is added to it.
    return ViewDataBinding.<LmsTrainingListFragmentBinding>inflateInternal(inflater, R.layout.lms_training_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LmsTrainingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LmsTrainingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view comes back detached and without parent layout parameters.
    return ViewDataBinding.<LmsTrainingListFragmentBinding>inflateInternal(inflater, R.layout.lms_training_list_fragment, null, false, component);
  }

  public static LmsTrainingListFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from lms_training_list_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LmsTrainingListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding type.
    return (LmsTrainingListFragmentBinding)bind(component, view, R.layout.lms_training_list_fragment);
  }
}
