/*
 * Lists past rides from RideHistoryModelOld items, splitting the ride timestamp into separate date
 * and time texts through the two static helpers. Each bind also normalises the fare, shows or
 * hides the cancelled marker by ride status, and relabels the booking id title from the StaticData
 * list. The helpers are public and static, so they work without an adapter instance. They create
 * new SimpleDateFormat objects on each call and use the device's default locale for month names
 * and the AM/PM marker.
 */
package com.selrivik.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.model.RideHistoryModelOld;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class RideHistoryAdapter extends RecyclerView.Adapter<RideHistoryAdapter.MyViewHolder> {

    private Activity mContext;
    private ArrayList<RideHistoryModelOld> mArralistHistory;
    private MyPreference myPreference;
    private List<StaticData> staticDataList;

    public RideHistoryAdapter(Activity mContext, ArrayList<RideHistoryModelOld> mArralistHistory, List<StaticData> staticDataList) {
        this.mContext = mContext;
        this.mArralistHistory = mArralistHistory;
        myPreference = new MyPreference(mContext);
        this.staticDataList = staticDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_ride_history, parent, false);
        return new RideHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RideHistoryAdapter.MyViewHolder holder, int position) {
        RideHistoryModelOld model = mArralistHistory.get(position);
        // Both texts come from the same mRideDate string. It must be in "yyyy-MM-dd HH:mm:ss"
        // form, with a space between the date and the time.
        holder.tvRideDate.setText(changeDateformat(model.getmRideDate()));
        holder.tvRideTime.setText(changeTimeformat(model.getmRideDate()));
        holder.tvBookingType.setText(model.getmRideType());
        holder.tvRideSourceLocation.setText(model.getmRideSource());
        holder.tvRideDestinationLocation.setText(model.getmRideDestination());
        String strFare = model.getmRideFare();
        // The fare defaults to 10. "12.5" shows as 12.5, while "0", "-3" or a string that cannot
        // be parsed all end up as 10.
        float fFare = 10;
        try {
            fFare = Float.parseFloat(strFare);
            if (fFare <= 0) fFare = 10;
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        String rupee = mContext.getResources().getString(R.string.rs_symbol);
        // The float is appended directly, so whole values keep one decimal; for example, 10 shows
        // as "10.0" after the rupee symbol.
        holder.tvRideFare.setText(rupee + fFare);

        // status 5 marks a cancelled ride
        if (model.getmRideStatus() == 5) {
            holder.imgCancelRide.setVisibility(View.VISIBLE);
        } else {
            holder.imgCancelRide.setVisibility(View.GONE);
        }

        // Appending "" passes a String to setText, since a bare int would be read as a string
        // resource id.
        holder.tvBookinId.setText(model.getmRideBookingId() + "");

        // The title is replaced with the DS373 message on each bind. If no entry matches, the
        // layout's own text stays.
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS373")) {
                holder.tvBookingIdTitle.setText(staticData.getResponseMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mArralistHistory.size();
    }

    /**
     * Returns an empty string when the input does not match the pattern, so a bad date leaves the
     * date field blank. The output has a two-digit day, an abbreviated month name and a four-digit
     * year.
     */
    public static final String changeDateformat(String date) {
        try {
            // Defining Input and Output Patterns
            SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outSDF = new SimpleDateFormat("dd MMM yyyy");
            Date mDate = inSDF.parse(date);
            String strDate = outSDF.format(mDate);
            return strDate;
        } catch (ParseException ex) {
            return "";
        }
    }


    public static final String changeTimeformat(String date) {
        // StringTokenizer splits on whitespace. The input needs at least two tokens, because
        // nextToken throws NoSuchElementException when none is left.
        StringTokenizer tk = new StringTokenizer(date);
        // skip the date part
        tk.nextToken();
        // The second token is the time; for example, 09:15:00 is formatted as 09:15 followed by
        // the locale's AM marker.
        String time1 = tk.nextToken();
        // Defining Input Pattern
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
        // Defining Output Pattern
        SimpleDateFormat outSdf = new SimpleDateFormat("hh:mm a");
        Date dt = null;
        try {
            dt = sdf.parse(time1);
            dt.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Store Result in Formatted String
        return outSdf.format(dt);

    }

    /**
     * Public view references looked up once per inflated row and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvRideDate, tvRideTime, tvBookingType, tvRideSourceLocation, tvRideDestinationLocation, tvRideFare;
        public ImageView imgRideUser, imgCancelRide;
        public TextView tvBookinId, tvBookingIdTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRideDate = itemView.findViewById(R.id.tvRideDate);
            tvRideTime = itemView.findViewById(R.id.tvRideTime);
            tvBookingType = itemView.findViewById(R.id.tvBookingType);
            tvRideSourceLocation = itemView.findViewById(R.id.tvRideSourceLocation);
            tvRideDestinationLocation = itemView.findViewById(R.id.tvRideDestinationLocation);
            tvRideFare = itemView.findViewById(R.id.tvRideFare);
            imgRideUser = itemView.findViewById(R.id.imgRideUser);
            imgCancelRide = itemView.findViewById(R.id.imgCancelRide);
            tvBookinId = itemView.findViewById(R.id.tvBookinId);
            tvBookingIdTitle = itemView.findViewById(R.id.tv_booking_id_title);
        }
    }
}
