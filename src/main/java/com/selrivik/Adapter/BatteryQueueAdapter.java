/*
 * Lists the entries of a battery queue response with data binding, one row for each element of
 * data.others. Each holder keeps its ViewBatteryQueueBinding. Binding sets the Others object as
 * the layout's model and flushes pending bindings at once, so a recycled row shows the new values
 * before it is drawn. The response is kept by reference, so changes to its others list need a
 * notify call from the owner.
 */
package com.selrivik.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.BR;
import com.selrivik.R;
import com.selrivik.databinding.ViewBatteryQueueBinding;
import com.selrivik.model.Others;
import com.selrivik.model.VehicleBatterySRespose;

public class BatteryQueueAdapter extends RecyclerView.Adapter<BatteryQueueAdapter.BetteryViewHolder> {

    /**
     * Its data field must be non-null; only the others list inside it is null-checked.
     */
    private VehicleBatterySRespose m_VehicleBatterySRespose;

    public BatteryQueueAdapter(VehicleBatterySRespose m_VehicleBatterySRespose) {
        this.m_VehicleBatterySRespose = m_VehicleBatterySRespose;
    }

    @NonNull
    @Override
    public BetteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewBatteryQueueBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_battery_queue, parent, false);
        return new BetteryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BetteryViewHolder holder, int position) {
        // setModel and setVariable(BR.model) in bind assign the same layout variable.
        // executePendingBindings then applies it at once instead of on the next frame.
        Others others = m_VehicleBatterySRespose.data.others.get(position);
        holder.binding.setModel(others);
        holder.bind(others);
    }

    @Override
    public int getItemCount() {
        // A null others list gives an empty list instead of an exception.
        return m_VehicleBatterySRespose.data.others != null ? m_VehicleBatterySRespose.data.others.size() : 0;
    }

    public class BetteryViewHolder extends RecyclerView.ViewHolder {
        public ViewBatteryQueueBinding binding;

        public BetteryViewHolder(ViewBatteryQueueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Others object) {
            binding.setVariable(BR.model, object);
            binding.executePendingBindings();
        }

    }
}
