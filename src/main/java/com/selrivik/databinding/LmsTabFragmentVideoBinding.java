/*
 * Gives typed access to a layout that holds a TabLayout and a ViewPager2, along with the static
 * ways to obtain a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.lms_tab_fragment_video, and every bind ends in the library's bind for that same layout
 * id. The short forms fill in DataBindingUtil's default component. LmsTabFragmentVideoBindingImpl
 * supplies both view fields through the protected constructor, and they stay fixed for the
 * binding's life.
 */
package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.selrivik.R;

/**
 * Binding for lms_tab_fragment_video: the tabs over the pager of video lists.
 */
public abstract class LmsTabFragmentVideoBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null, assigned once from the inflated layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Protected, so only a subclass holding views from an inflated layout can create it.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected LmsTabFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LmsTabFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LmsTabFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters, and attachToRoot decides whether the new
    // view is also added to it.
    return ViewDataBinding.<LmsTabFragmentVideoBinding>inflateInternal(inflater, R.layout.lms_tab_fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static LmsTabFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LmsTabFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated without a parent and returned detached.
    return ViewDataBinding.<LmsTabFragmentVideoBinding>inflateInternal(inflater, R.layout.lms_tab_fragment_video, null, false, component);
  }

  /**
   * For a view that was already inflated from lms_tab_fragment_video.
   */
  public static LmsTabFragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LmsTabFragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding type.
    return (LmsTabFragmentVideoBinding)bind(component, view, R.layout.lms_tab_fragment_video);
  }
}
