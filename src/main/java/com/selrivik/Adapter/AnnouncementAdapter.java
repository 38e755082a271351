/*
 * Shows announcements in a list, tinting each row by its read flag and opening
 * ViewAnnouncementActivity from the row's read-more link. Rows bind straight from the
 * Announcement.AnnouncementData list supplied by the caller. The link label is looked up from the
 * StaticData list by code DS417 through Constant.getMessageFromCode. The adapter only reads this
 * data and passes the id, read flag and description on to the opened screen as extras.
 */
package com.selrivik.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.Activity.announcement.ViewAnnouncementActivity;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.model.Announcement;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {

    private Context context;
    private List<Announcement.AnnouncementData> announcementDataList;
    private List<StaticData> staticDataList;

    public AnnouncementAdapter(Context context, List<Announcement.AnnouncementData> announcementDataList, List<StaticData> staticDataList) {
        this.context = context;
        this.announcementDataList = announcementDataList;
        this.staticDataList = staticDataList;
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_list, parent, false);
        return new AnnouncementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int position) {
        Announcement.AnnouncementData announcementData = announcementDataList.get(position);

        holder.tvAnnouncement.setText(announcementData.getDescription());
        holder.tvDateTime.setText(announcementData.getCreatedDate());

        // isRead 0 means unread, and every other value gets the read colour. Both branches set a
        // colour so that recycled rows do not keep the previous item's tint.
        if(announcementData.getIsRead() == 0){
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.unread_announcement_color));
        }else {
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.read_announcement_color));
        }
        // The label is looked up again on every bind. What appears when DS417 is missing depends
        // on Constant.getMessageFromCode.
        holder.tvReadMore.setText(Constant.getMessageFromCode(staticDataList,"DS417"));
        holder.tvReadMore.setOnClickListener(v -> {
            // Extras are keyed "id", "isRead" and "description", and the receiving activity must
            // read the same keys. The constructor's context is used here, not the parent view's,
            // so it must be able to start activities.
            context.startActivity(new Intent(context, ViewAnnouncementActivity.class).putExtra("id",announcementData.getId()).putExtra("isRead",announcementData.getIsRead()).putExtra("description",announcementData.getDescription()));
        });
    }

    @Override
    public int getItemCount() {
        return announcementDataList.size();
    }

    /**
     * Caches the row's views once per inflated layout so that binds skip findViewById.
     */
    public class AnnouncementViewHolder extends RecyclerView.ViewHolder{

        private View view;
        private TextView tvAnnouncement;
        private TextView tvDateTime;
        private TextView tvReadMore;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvAnnouncement = itemView.findViewById(R.id.tv_announcement);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvReadMore = itemView.findViewById(R.id.tv_read_more);
        }
    }
}
