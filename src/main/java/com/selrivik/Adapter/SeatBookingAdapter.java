/*
 * Binds a list of seats to circular seat views, labelling each booked seat with the passenger
 * name, the location or "HandHail", and colouring the circle by seat status. Every bind also
 * records under ALL_SEAT_EMPTY_OR_NOT whether the first four seats all have booking id 0. A tap on
 * the label shows a toast with the name or location. A tap on the row passes the seat's status,
 * booking id, coordinates and booking time to the hosting fragment's clickSeat, gated by the
 * DRIVER_MODE preference.
 */
package com.selrivik.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.Database.MyPreference;
import com.selrivik.Fragment.HomeFragment;
import com.selrivik.R;
import com.selrivik.model.BookingSeatModel;

import java.util.ArrayList;

public class SeatBookingAdapter extends RecyclerView.Adapter<SeatBookingAdapter.MyViewHolder> {

    private ArrayList<BookingSeatModel> mArralistSeat;
    private Activity mContext;
    /**
     * The row click handler casts this to HomeFragment, so any other fragment type throws
     * ClassCastException on the first row tap.
     */
    private Fragment fragment;
    /**
     * Built once from the activity and shared by every bind and every click handler of this
     * adapter.
     */
    private MyPreference myPreference;

    public SeatBookingAdapter(Activity activity, ArrayList<BookingSeatModel> arralistSeat, Fragment fragment) {
        mContext = activity;
        mArralistSeat = arralistSeat;
        this.fragment = fragment;
        myPreference=new MyPreference(mContext);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSeatView, tvSeatUserName;

        public MyViewHolder(View view) {
            super(view);
            tvSeatView = view.findViewById(R.id.tvSeatView);
            tvSeatUserName = view.findViewById(R.id.tvSeatUserName);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_bottom_seat_availability, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final BookingSeatModel model = mArralistSeat.get(position);
        // Below API 16 (JELLY_BEAN) the code uses setBackgroundDrawable, otherwise setBackground.
        int sdk = android.os.Build.VERSION.SDK_INT;


        // Reads entries 0 to 3 whatever position is being bound, so the list must hold at least
        // four seats. The flag is rewritten and committed on every bind: "0" when all four booking
        // ids are 0, "1" otherwise.
        if (mArralistSeat.get(0).getmBoolingId() == 0 &&
                mArralistSeat.get(1).getmBoolingId() == 0 &&
                mArralistSeat.get(2).getmBoolingId() == 0 &&
                mArralistSeat.get(3).getmBoolingId() == 0) {
            myPreference.saveStringInPreference("ALL_SEAT_EMPTY_OR_NOT", "0");
            myPreference.commitPreference();
        } else {
            myPreference.saveStringInPreference("ALL_SEAT_EMPTY_OR_NOT", "1");
            myPreference.commitPreference();
        }

        holder.tvSeatView.setText("" + model.getmSeatNo());
        // Set again on every bind so the listener captures this position's model. A seat with
        // booking id 0 does nothing; the name wins over the location; no toast appears when both
        // are null, "null" or empty.
        holder.tvSeatUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getmBoolingId() != 0) {
                    if (model.getmPassName() != null && !model.getmPassName().toString().equalsIgnoreCase("null") && !model.getmPassName().toString().equalsIgnoreCase("")) {

                        Toast.makeText(mContext, "Passenger Name- " + model.getmPassName(), Toast.LENGTH_SHORT).show();

                    } else if (model.getmPassLocation() != null && !model.getmPassLocation().toString().equalsIgnoreCase("null") && !model.getmPassLocation().toString().equalsIgnoreCase("")) {

                        Toast.makeText(mContext, "Location - " + model.getmPassLocation(), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // Same order as the toast: blank for an unbooked seat, then name, then location. A booked
        // seat with neither shows "HandHail".
        if (model.getmBoolingId() == 0) {
            holder.tvSeatUserName.setText("");

        } else {
            if (model.getmPassName() != null && !model.getmPassName().toString().equalsIgnoreCase("null") && !model.getmPassName().toString().equalsIgnoreCase("")) {

                holder.tvSeatUserName.setText("" + model.getmPassName());

            } else if (model.getmPassLocation() != null && !model.getmPassLocation().toString().equalsIgnoreCase("null") && !model.getmPassLocation().toString().equalsIgnoreCase("")) {

                holder.tvSeatUserName.setText("" + model.getmPassLocation());

            } else {

                holder.tvSeatUserName.setText("HandHail");

            }

        }


        //SEAT STATUS 1 IS BLUE, 3 IS RED, ANY OTHER IS GREEN
        if (model.getmPassSeatStatus() == 1) {


            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                holder.tvSeatView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_view_blue));
            } else {
                holder.tvSeatView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_view_blue));
            }


        } else if (model.getmPassSeatStatus() == 3) {


            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                holder.tvSeatView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_view_red));
            } else {
                holder.tvSeatView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_view_red));
            }


        } else {


            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                holder.tvSeatView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_view_green));
            } else {
                holder.tvSeatView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_view_green));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DRIVER_MODE 0, also the default when it is unset, lets only status 3 seats reach
                // clickSeat, and other taps show a long toast instead. Any other DRIVER_MODE value
                // sends every seat through.
                if (myPreference.getIntFromPreference("DRIVER_MODE", 0) == 0) {
                    if (model.getmPassSeatStatus() == 3) {
                        ((HomeFragment) fragment).clickSeat(model.getmPassSeatStatus(), model.getmBoolingId(), model.getmPassLat(), model.getmPassLong(), model.getmPassBookingTime());
                    } else {
                        Toast.makeText(mContext, "कृपया सवारी टॉगल चालू करें ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ((HomeFragment) fragment).clickSeat(model.getmPassSeatStatus(), model.getmBoolingId(), model.getmPassLat(), model.getmPassLong(), model.getmPassBookingTime());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mArralistSeat.size();
    }

    @Override
    public long getItemId(int position) {
        // The base adapter returns RecyclerView.NO_ID, so items carry no stable ids.
        return super.getItemId(position);

    }


}
