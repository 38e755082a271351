package com.selrivik.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.R;
import com.selrivik.model.PaymentHistoryModelOld;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Binds payment history rows; the list and activity are held by reference, so changes to the
 * caller's list show only after a notify call.
 */
public class RidePaymentAdapter extends RecyclerView.Adapter<RidePaymentAdapter.MyViewHolder> {

    private ArrayList<PaymentHistoryModelOld> mArralistHistory;
    private Activity mContext;



    public RidePaymentAdapter(Activity activity,ArrayList<PaymentHistoryModelOld> arralistHistory){
        mContext=activity;
        mArralistHistory=arralistHistory;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgRideUser,imgCancelRide;
        public TextView tvPaymentType,tvPaymentTime,tvPaymentRupess,tvUserName,tvPaymentMode;

        public MyViewHolder(View view) {
            super(view);

            tvPaymentType=view.findViewById(R.id.tvPaymentType);
            tvPaymentTime=view.findViewById(R.id.tvPaymentTime);
            tvPaymentRupess=view.findViewById(R.id.tvPaymentRupess);
            tvUserName=view.findViewById(R.id.tvUserName);
            tvPaymentMode=view.findViewById(R.id.tvPaymentMode);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_payment_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       final PaymentHistoryModelOld model=mArralistHistory.get(position);

        // A user name that contains the text "null" anywhere, or is empty, falls back to the
        // generic customer label; a null name would throw here.
        if(!model.getmUserName().contains("null") && !model.getmUserName().isEmpty()){
            holder.tvUserName.setText(model.getmUserName());
        }else{
           holder.tvUserName.setText("SmartE Customer");
        }

        holder.tvPaymentRupess.setText(mContext.getResources().getString(R.string.rs_symbol)+model.getUserRupess());
        // Payment method 4 is the wallet
        if(model.getmPaymentMethodType()== 4){
            holder.tvPaymentTime.setText(model.getmUserTime());
        }else{
            try {
                // Parses a 24-hour time such as "14:05:00" and shows it as "2:05 PM"; "h" gives
                // 1-12, so "12:30:00" shows as "12:30 PM".
                Date dt = new SimpleDateFormat("H:mm:ss").parse(model.getmUserTime());

                SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                String startDate = sdf.format(dt);
                holder.tvPaymentTime.setText(startDate);
            }catch (Exception e){
                e.printStackTrace();
                holder.tvPaymentTime.setText(model.getmUserTime());
            }

        }

        // Any status other than "Pending", in any case, counts as success.
        if(!model.getUserRideStatus().toString().equalsIgnoreCase("Pending")){
            holder.tvPaymentType.setText("Success");
            holder.tvPaymentType.setTextColor(Color.parseColor("#18B025"));
        }else{
            holder.tvPaymentType.setText("Pending");
            holder.tvPaymentType.setTextColor(Color.parseColor("#eb1846"));
        }

        // Method 2 and 4 have their own labels; every other value, including unknown ones, shows
        // the PhonePe label. Only the wallet row is green; recycled views get the black back.
        holder.tvPaymentMode.setTextColor(mContext.getResources().getColor(R.color.black));
        if(model.getmPaymentMethodType()== 2){
            holder.tvPaymentMode.setText("Scan N Pay");
        }else if(model.getmPaymentMethodType()==4){
            holder.tvPaymentMode.setText("SmartE Wallet");
            holder.tvPaymentMode.setTextColor(Color.parseColor("#18B025"));
        }else{
            holder.tvPaymentMode.setText("PhonePe");
        }

    }

    @Override
    public int getItemCount() {
        return mArralistHistory.size();
    }




    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" date string to "dd MMM yyyy".
     *
     * @param date - The date string to be converted.
     * @return - The converted date string, empty if the date cannot be parsed
     */
    public static final String changeDateformat(String date) {
        String convertedDate = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(date);

            sdf.applyPattern("dd MMM yyyy");
            convertedDate = sdf.format(d);

        } catch (ParseException e) {

        }
        return convertedDate;
    }


    /**
     * Takes the time part of a "date time" string and converts it to "hh:mm a".
     *
     * @param time - The date and time string to be converted.
     * @return - The converted time string
     */
    public static final String changeTimeformat(String time) {

        // Expects "date time" with a space; a string with fewer than two tokens throws
        // NoSuchElementException.
        StringTokenizer tk = new StringTokenizer(time);
        tk.nextToken();
        time = tk.nextToken();
        // "hh" is 1-12, so "13:00:00" parses leniently, rolling the hour over, instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
        Date dt = null;
        try {
            dt = sdf.parse(time);
            dt.toString();

        } catch (ParseException e) {

            e.printStackTrace();
        }
        // If parsing failed, dt is still null and formatting it throws.
        return sdfs.format(dt);
    }

}
