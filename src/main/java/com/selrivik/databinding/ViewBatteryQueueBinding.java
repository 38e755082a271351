package com.selrivik.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrivik.model.Others;

public abstract class ViewBatteryQueueBinding extends ViewDataBinding {

  protected ViewBatteryQueueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable Others model);
}
