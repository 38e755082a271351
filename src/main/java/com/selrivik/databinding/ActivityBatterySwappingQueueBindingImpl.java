/*
 * Binds the battery swapping queue layout to typed view references and evaluates no data
 * expressions. A static table assigns sixteen view ids to slots 1 through 16 of the array that
 * mapBindings fills, and slot 0 holds the root layout. The private constructor casts those slots
 * into the superclass's view fields, tags the root and requests a rebind. executeBindings only
 * clears the dirty flag, because no variable or observable field is ever stored or watched.
 */
package com.selrivik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrivik.R;

public class ActivityBatterySwappingQueueBindingImpl extends ActivityBatterySwappingQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the bindings array. The largest is 16, and together with
        // the root's slot 0 that is why mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvToolbarTitle, 3);
        sViewsWithIds.put(R.id.rl_no_data_found, 4);
        sViewsWithIds.put(R.id.no_data_found, 5);
        sViewsWithIds.put(R.id.parent_ll, 6);
        sViewsWithIds.put(R.id.txt_please_add_swapping_queue, 7);
        sViewsWithIds.put(R.id.txt_your_num_is, 8);
        sViewsWithIds.put(R.id.txt_sel_queue_num, 9);
        sViewsWithIds.put(R.id.refresh_btn, 10);
        sViewsWithIds.put(R.id.queue, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.rl_battery_swap, 13);
        sViewsWithIds.put(R.id.your_num, 14);
        sViewsWithIds.put(R.id.txt_sel_queue_num_first, 15);
        sViewsWithIds.put(R.id.btn_swap, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBatterySwappingQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 must exceed every slot number in sViewsWithIds. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBatterySwappingQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the superclass constructor's parameter order, not
        // slot order: slot 16 comes first and slot 5 second. A view of the wrong type in any slot
        // fails with ClassCastException here. The 0 is the count of observed local fields, which
        // matches onFieldChange tracking none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to the root so the
        // library can find it again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after every view field is set, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses. Any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. Any id, known or not, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False reports no change, since no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding step, so hasPendingBindings turns false
            // once this has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
