/*
 * Fills one battery-queue row from an Others model. setModel stores the model, sets dirty bit 0x1
 * and asks for a rebind; executeBindings later copies the sequence number, driver name and vehicle
 * number into the TextViews. invalidateAll uses bit 0x2, so a full refresh also passes the 0x3
 * test. Every read and write of mDirtyFlags happens under this binding's lock, and the texts are
 * set only inside executeBindings.
 */
package com.selrivik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrivik.BR;
import com.selrivik.R;

public class ViewBatteryQueueBindingImpl extends ViewBatteryQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sequence_no, 1);
        sViewsWithIds.put(R.id.driver_name, 2);
        sViewsWithIds.put(R.id.vehicle_number, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBatteryQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root LinearLayout, and slots 1 to 3 are the ids mapped in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBatteryQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes driverName, sequenceNo and vehicleNumber in that order, so
        // the slots go in as 2, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model is the only variable this layout accepts. Any other id returns false and
        // changes nothing.
        if (BR.model == variableId) {
            setModel((com.selrivik.model.Others) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.selrivik.model.Others Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // notifyPropertyChanged tells listeners of the model property. requestRebind schedules
        // executeBindings instead of setting the texts now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setModel that runs during this pass sets a
        // fresh bit and gets its own pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDriverName = null;
        java.lang.String modelVehicleNumber = null;
        java.lang.String stringValueOfModelSequenceNo = null;
        com.selrivik.model.Others model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelDriverName = model.getDriverName();
                    modelVehicleNumber = model.getVehicleNumber();
                    // The sequence number goes through String.valueOf, so 7 shows as "7". If the
                    // model is null, all three strings stay null.
                    stringValueOfModelSequenceNo = java.lang.String.valueOf(model.getSequenceNo());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverName, modelDriverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sequenceNo, stringValueOfModelSequenceNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNumber, modelVehicleNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
