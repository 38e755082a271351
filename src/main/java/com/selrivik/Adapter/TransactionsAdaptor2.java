/*
 * Shows wallet transaction rows: creation time, vehicle number, rounded amount with an optional
 * incentive, transaction id, and a payment-mode label picked from the method code. Row taps go
 * through a static MyClickListener that setOnItemClickListener stores. Holders from every adapter
 * instance therefore report to whichever listener was set last. Each bind resets the vehicle and
 * mode views to visible before the method switch may hide them. convertDate turns the created-date
 * string into an upper-case 12-hour time.
 */
package com.selrivik.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.R;
import com.selrivik.model.PaymentHistoryModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for populating the wallet transaction history list in a RecyclerView.
 */
public class TransactionsAdaptor2 extends RecyclerView.Adapter<TransactionsAdaptor2.DataObjectHolder> {
    private static String LOG_TAG = "TransactionsAdaptor2";
    /**
     * Static, so it is shared by all instances of this adapter and by all their holders.
     */
    private static MyClickListener myClickListener;
    private List<PaymentHistoryModel.Data> mDataset;
    private Context mContext;

    /**
     * Writes the static field through this, replacing the listener for every instance at once.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {

        this.myClickListener = myClickListener;
    }


    /**
     * ViewHolder class for the items in the RecyclerView
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements MyClickListener {
        //----Parameters corresponding to the card_txn_history_new layout views-----
        TextView txt_paymenttype;
        TextView txt_status;
        TextView txt_amount;
        TextView txt_vehicleid;
        TextView txt_datetime;
        TextView txt_paymode, txt_txnid;


        public DataObjectHolder(View itemView) {
            super(itemView);
            txt_vehicleid = itemView.findViewById(R.id.txt_vehicleid);
            txt_datetime = itemView.findViewById(R.id.txt_datetime);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_paymode = itemView.findViewById(R.id.txt_paymode);
            txt_txnid = itemView.findViewById(R.id.txt_txnid);
            Log.i(LOG_TAG, "Adding Listener");
            // The lambda reads the static field at tap time, so a listener set after this holder
            // was built still receives the tap.
            itemView.setOnClickListener(v -> {
                if (myClickListener != null) {
                    onItemClick(getAdapterPosition(), v);
                }
            });

        }

        /**
         * Implements the item click listener of the item view.
         *
         * @param position - integer position
         * @param v        the View
         */
        @Override
        public void onItemClick(int position, View v) {
            // Delegates to the shared static listener; a tap on the row calls this only once
            // setOnItemClickListener has set one.
            myClickListener.onItemClick(getAdapterPosition(), v);
            Log.i(LOG_TAG, "Item Clicked");
        }
    }

    /**
     * Constructor assigning the passed List as the data source .
     *
     * @param myDataset - List that contains the data source.
     */
    public TransactionsAdaptor2(List<PaymentHistoryModel.Data> myDataset, Context con) {

        // Keeps the caller's list; getItemCount and every bind read it directly.
        mDataset = myDataset;
        mContext = con;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_txn_history_new, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);

        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        //--Retrieving the relevant data from the data source from the selected position-
        try {

            // Any failure here, including a null date or a conversion error, is caught, and
            // txt_datetime keeps the text it already had.
            String dateTime = mDataset.get(position).getCreatedDate();
            holder.txt_datetime.setText(convertDate(dateTime));

        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentHistoryModel.Data item = mDataset.get(position);

        holder.txt_vehicleid.setText(item.getVehicleNumber());
        try {
            // Incentive is rounded, e.g. "0.4" to 0 shows the amount alone, "2.6" adds "+ ₹ 3
            // Incentive". A missing or unparseable incentive counts as 0.
            float parsedIncentive = 0;
            try {
                parsedIncentive = Float.parseFloat(item.getIncentive());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int incentive = Math.round(parsedIncentive);

            if (incentive < 1) {

                // The final amount is rounded too, so "49.5" shows "₹ 50". If it cannot be parsed,
                // the outer catch leaves txt_amount as it was.
                holder.txt_amount.setText("₹ " + Math.round(Float.parseFloat(item.getFinalAmt())));
            } else {

                holder.txt_amount.setText("₹ " + Math.round(Float.parseFloat(item.getFinalAmt())) + " + ₹ " + incentive + " Incentive");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Case 3 below can hide these views. Resetting them first stops a recycled row from
        // staying hidden.
        holder.txt_vehicleid.setVisibility(View.VISIBLE);
        holder.txt_paymode.setVisibility(View.VISIBLE);
        holder.txt_txnid.setText("#" + item.getTransactionId());

        String status = item.getTransMsg();
        Integer payMode = item.getPaymentMethod();

        // With a null method the switch is skipped and txt_paymode keeps its previous text.
        if (payMode != null)
            switch (payMode) {
                case 0:
                    holder.txt_paymode.setText("");
                    break;
                case 1:
                    holder.txt_paymode.setText("Cash");
                    break;
                case 2:
                    holder.txt_paymode.setText("From UPI");
                    break;
                case 3:
                    holder.txt_paymode.setText("From Phonepe Gateway");
                    // Compared with the literal on the left, so a null status simply does not
                    // match.
                    if ("Pending".equalsIgnoreCase(status)) {
                        holder.txt_paymode.setVisibility(View.GONE);
                    }
                    // The vehicle row is hidden only when both the vehicle number is null and the
                    // booking id is 0.
                    if (item.getVehicleNumber() == null && item.getBookingId() == 0) {
                        holder.txt_vehicleid.setVisibility(View.GONE);
                    } else {
                        holder.txt_vehicleid.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    holder.txt_paymode.setText("From SmartE Wallet");
                    break;
                case 5:
                    holder.txt_paymode.setText(" SmartE Wallet TopUp");
                    break;
                case 6:
                    holder.txt_paymode.setText("CashBack");
                    break;
                case 7:
                    holder.txt_paymode.setText("Paytm");
                    break;
                case 8:
                    holder.txt_paymode.setText("Online Paytm");
                    break;
                case 9:
                    holder.txt_paymode.setText(" Online Payment");
                    break;
                // Unknown codes get the same blank label as code 0.
                default:
                    holder.txt_paymode.setText("");
            }
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Converts a date-time string to an upper-case "hh:mm aa" time string.
     *
     * @param date- The date string to be converted.
     * @return -The converted time string
     */
    private String convertDate(String date) {
        try {
            // Turns an ISO-style "T" separator into a space so both forms split the same way.
            if (date.contains("T")) {
                date = date.replace("T", " ");
            }
            // Keeps everything up to two characters after the first colon, so a time part such as
            // 14:05:30.5 is cut to 14:05. Any exception here is caught and the untrimmed string is
            // parsed instead.
            date = date.substring(0, (date.indexOf(":") + 3));

        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd HH:mm");
        Date d = null;
        SimpleDateFormat outputFormat;
        String converted = "";

        try {
            d = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "hh" gives hours 01 to 12 with a leading zero. The upper-casing makes the AM/PM marker
        // upper case even where the locale writes it in lower case.
        outputFormat = new SimpleDateFormat("hh:mm aa");
        converted = outputFormat.format(d);
        converted = converted.toUpperCase();
        return converted;
    }
}
