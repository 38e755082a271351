/*
 * Collects the otp layout's views into a 21-slot array with mapBindings. Slots 1 to 20 go to
 * ActivityBatterySwappingOtpBinding, and slot 0, the root RelativeLayout, is kept in mboundView0.
 * mDirtyFlags records whether a rebind is pending. invalidateAll sets it and calls requestRebind,
 * executeBindings clears it, and hasPendingBindings reads it, all while holding the object's lock.
 * The layout has no variables or observable fields, so executeBindings does no view work.
 */
package com.selrivik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

public class ActivityBatterySwappingOtpBindingImpl extends ActivityBatterySwappingOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvToolbarTitle, 3);
        sViewsWithIds.put(R.id.rl_no_data_found, 4);
        sViewsWithIds.put(R.id.no_data_found, 5);
        sViewsWithIds.put(R.id.parent_ll, 6);
        sViewsWithIds.put(R.id.txt_battery_swapping, 7);
        sViewsWithIds.put(R.id.txtStart, 8);
        sViewsWithIds.put(R.id.txt_start_one, 9);
        sViewsWithIds.put(R.id.txt_start_two, 10);
        sViewsWithIds.put(R.id.txt_start_three, 11);
        sViewsWithIds.put(R.id.txt_start_four, 12);
        sViewsWithIds.put(R.id.txtEnd, 13);
        sViewsWithIds.put(R.id.txt_end_one, 14);
        sViewsWithIds.put(R.id.txt_end_two, 15);
        sViewsWithIds.put(R.id.txt_end_three, 16);
        sViewsWithIds.put(R.id.txt_end_four, 17);
        sViewsWithIds.put(R.id.txt_please_share, 18);
        sViewsWithIds.put(R.id.btn_proceed_rl, 19);
        // The twenty ids take slots 1 to 20, and slot 0 is kept for the root. For example,
        // R.id.txt_end_two maps to 15, and bindings[15] becomes txtEndTwo.
        sViewsWithIds.put(R.id.btn_proceed_txt, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBatterySwappingOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is twenty mapped ids plus the root; the array must be this long for
        // bindings[20] to exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBatterySwappingOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the parent's alphabetical parameter order, so the slot indices jump
        // around. Each cast must match the view's type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // This is the root of the layout, which has no field in the parent class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the root's tag; setRootTag on the next line then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves a rebind pending as the last step, after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. It is set under the lock shared
                // with executeBindings and hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // This schedules the pass that later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction onward, because the flag starts with every bit
            // set, until executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the flag; there are no expressions to evaluate or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
