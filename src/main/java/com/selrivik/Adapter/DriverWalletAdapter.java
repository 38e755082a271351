/*
 * Builds the rows of a driver's wallet statement, one DriverWallet.DriverWalletData per row. Each
 * bind uses the payment type to decide which columns and icons to show. It then resolves a display
 * label from the row's response message code through the DynamicData list, falling back to the
 * Hindi type name and then the raw type. It chooses a time text by enum master id and puts the
 * amount in either the credit or the debit column. Penalty and deduction rows get an info icon
 * that opens ViewPenaltyActivity with the whole row.
 */
package com.selrivik.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.Activity.penalty.ViewPenaltyActivity;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.model.DriverWallet;

import java.util.List;

public class DriverWalletAdapter extends RecyclerView.Adapter<DriverWalletAdapter.DriverWalletViewHolder> {

    private Context context;
    private List<DriverWallet.DriverWalletData> driverWalletDataList;
    private List<DynamicData> dynamicDataList;

    public DriverWalletAdapter(Context context, List<DriverWallet.DriverWalletData> driverWalletDataList, List<DynamicData> dynamicDataList) {
        this.context = context;
        this.driverWalletDataList = driverWalletDataList;
        this.dynamicDataList = dynamicDataList;
    }

    @Override
    public DriverWalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_wallet_list, parent, false);
        return new DriverWalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DriverWalletViewHolder holder, int position) {
        DriverWallet.DriverWalletData driverWalletData = driverWalletDataList.get(position);

        // Type matching ignores case, so "Ride" and "RENT" both count. Only ride and rent rows
        // show the vehicle number.
        if ((driverWalletData.getPaymentType().toLowerCase().equals("ride")) || (driverWalletData.getPaymentType().toLowerCase().equals("rent"))) {
            holder.tvVehicleNumber.setText(String.valueOf(driverWalletData.getVehicleNumber()));
            holder.tvVehicleNumber.setVisibility(View.VISIBLE);
            holder.imgViewPenaltyInfo.setVisibility(View.INVISIBLE);
        } else {

            // Penalty and deduction rows are handled alike: the icon is shown, and a tap sends
            // this row's data under the extra key "data".
            if (driverWalletData.getPaymentType().toLowerCase().equals("penalty")) {

                holder.imgViewPenaltyInfo.setVisibility(View.VISIBLE);
                holder.imgViewPenaltyInfo.setOnClickListener(v -> {
                    context.startActivity(new Intent(context, ViewPenaltyActivity.class).putExtra("data", driverWalletData));
                });
            } else if (driverWalletData.getPaymentType().toLowerCase().equals("deduction")) {
                holder.imgViewPenaltyInfo.setVisibility(View.VISIBLE);
                holder.imgViewPenaltyInfo.setOnClickListener(v -> {
                    context.startActivity(new Intent(context, ViewPenaltyActivity.class).putExtra("data", driverWalletData));
                });
            } else {
                // INVISIBLE keeps the info icon's space so columns stay aligned; the row may be
                // recycled from a penalty row, so it must be reset (as for ride and rent rows).
                holder.imgViewPenaltyInfo.setVisibility(View.INVISIBLE);
            }
            // The text is cleared as well as hidden, so a holder recycled from a ride row keeps no
            // stale vehicle number.
            holder.tvVehicleNumber.setText("");
            holder.tvVehicleNumber.setVisibility(View.GONE);
        }

        String responseMsgCode = null;
        String enumMasterName = "";
        // Any exception from the getter is logged, and the row is then treated as having no code.
        try {
            responseMsgCode = driverWalletData.getResponseMsgCode();
        } catch(Exception e){
            e.printStackTrace();
        }
        // Label order is the DynamicData message for the code when a code exists, otherwise the
        // Hindi payment type. An empty result falls back to the raw payment type below.
        if(responseMsgCode != null) {
            enumMasterName = Constant.getApiMessageFromCode(dynamicDataList,responseMsgCode);
        } else {
            enumMasterName = driverWalletData.getPaymentTypeHindi();
        }
        if (enumMasterName.isEmpty()) {

            holder.tvPaymentType.setText(driverWalletData.getPaymentType());
        } else {
            holder.tvPaymentType.setText(enumMasterName);
        }
        // For enum master id 42 the raw payment type always wins, overriding whichever label was
        // chosen above.
        if (driverWalletData.getEnumMasterId() == 42) {
            holder.tvPaymentType.setText(driverWalletData.getPaymentType());
        }

        // these types show arrival and departure instead of the transaction time
        if (driverWalletData.getEnumMasterId() == 18 || driverWalletData.getEnumMasterId() == 35 || driverWalletData.getEnumMasterId() == 36) {

            String departure_time = "";

            // A null departure prints as nothing, so the text ends with "Departure :" and no value
            // after it.
            if (driverWalletData.getDepartureTime() != null) {
                departure_time = driverWalletData.getDepartureTime();
            }

            holder.tvPaymentTime.setText("Arrival :" + driverWalletData.getArrivalTime() + " Departure :" + departure_time);

        } else {
            holder.tvPaymentTime.setText(driverWalletData.getTransactionTime());
        }

        // The flag is trimmed and lower-cased. With " Credit " and amount 150, the credit column
        // shows "₹ 150" and the debit column shows "-". A flag that is neither value shows "-" in
        // both columns.
        holder.tvCreditAmount.setText(driverWalletData.getCreditOrDebit().trim().toLowerCase().equals("credit") ? "₹ " + driverWalletData.getAmount() : "-");
        holder.tvDebitAmount.setText(driverWalletData.getCreditOrDebit().trim().toLowerCase().equals("debit") ? "₹ " + driverWalletData.getAmount() : "-");

        // The column holding the amount is right-aligned and the "-" placeholder is centred.
        // Alignment is set on every bind because holders are reused.
        holder.tvCreditAmount.setGravity(driverWalletData.getCreditOrDebit().trim().toLowerCase().equals("credit") ? Gravity.RIGHT : Gravity.CENTER);
        holder.tvDebitAmount.setGravity(driverWalletData.getCreditOrDebit().trim().toLowerCase().equals("debit") ? Gravity.RIGHT : Gravity.CENTER);
    }


    @Override
    public int getItemCount() {
        return driverWalletDataList.size();
    }

    public class DriverWalletViewHolder extends RecyclerView.ViewHolder {

        TextView tvVehicleNumber, tvPaymentType, tvPaymentTime, tvCreditAmount, tvDebitAmount;
        ImageView imgViewPenaltyInfo;

        public DriverWalletViewHolder(View itemView) {
            super(itemView);

            tvVehicleNumber = itemView.findViewById(R.id.tv_rc_number);
            tvPaymentType = itemView.findViewById(R.id.tv_payment_type);
            tvPaymentTime = itemView.findViewById(R.id.tv_payment_time);
            tvCreditAmount = itemView.findViewById(R.id.tv_credit);
            tvDebitAmount = itemView.findViewById(R.id.tv_debit);
            imgViewPenaltyInfo = itemView.findViewById(R.id.img_view_penalty_info);
        }
    }
}
