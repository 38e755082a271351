package com.selrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

public abstract class DialogBatterySwapBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnok;

  @NonNull
  public final TextView msgContant;

  protected DialogBatterySwapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnok, TextView msgContant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnok = btnok;
    this.msgContant = msgContant;
  }

  @NonNull
  public static DialogBatterySwapBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogBatterySwapBinding>inflateInternal(inflater, R.layout.dialog_battery_swap, null, false, DataBindingUtil.getDefaultComponent());
  }
}
