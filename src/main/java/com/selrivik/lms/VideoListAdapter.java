/*
 * Binds each training video item to a card, setting its name, last score, enabled or dimmed state
 * and a Glide thumbnail, then hands the item to the layout's data binding. Tapping play on an
 * enabled card stores the item as JSON in preferences and opens LmsNewActivity. The list is held
 * as given, and getItemCount treats null as empty.
 */
package com.selrivik.lms;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selrivik.BR;
import com.selrivik.Database.MyPreference;
import com.selrivik.R;
import com.selrivik.databinding.VideoViewBinding;
import com.selrivik.lms.model.response.LmsVideoListData;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private List<LmsVideoListData> lmsVideoListData;
    private Activity activity;

    public VideoListAdapter(Activity activity, List<LmsVideoListData> lmsVideoListData) {
        this.lmsVideoListData = lmsVideoListData;
        this.activity = activity;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        VideoViewBinding videoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.video_view, viewGroup, false);
        return new VideoViewHolder(videoBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        LmsVideoListData lmsVideoData = lmsVideoListData.get(position);

        holder.binding.videoName.setText(lmsVideoData.getName());

        // The score line is hidden when the value is null, empty or not above zero. "0" hides it,
        // "75.5" shows "Last attempt score: 75.5%" with the number in green, and "NaN" also hides
        // it, because !(NaN > 0) is true.
        if (lmsVideoData.getScorePercentage() == null || lmsVideoData.getScorePercentage().isEmpty()
                || !(Float.parseFloat(lmsVideoData.getScorePercentage()) > 0)) {
            holder.binding.attemptScore.setVisibility(View.GONE);
        } else {
            holder.binding.attemptScore.setText(Html.fromHtml("Last attempt score: <font color='#18B125'>" + lmsVideoData.getScorePercentage() + "%</font>"));
            holder.binding.attemptScore.setVisibility(View.VISIBLE);
        }

        if (!lmsVideoData.isDisabled()) {
            holder.binding.videoViewCv.setEnabled(true);
            // Listeners are only set on enabled cards; a disabled card's play button has none.
            holder.binding.videoViewCv.setAlpha(0.99f);

            holder.binding.videoPlayBtn.setOnClickListener(view -> {

                Intent intent = new Intent(activity, LmsNewActivity.class);
                // The item is saved before startActivity, so it is already in preferences when the
                // new screen is created.
                new MyPreference(activity).savePreference("videoplayurl", new Gson().toJson(lmsVideoData));
                activity.startActivity(intent);
            });
        } else {
            holder.binding.videoViewCv.setEnabled(false);
            // Half alpha dims disabled cards, while enabled ones are drawn at 0.99.
            holder.binding.videoViewCv.setAlpha(0.5f);
            // Clearing matters for recycling, because a holder reused from an enabled row would
            // otherwise keep that row's click handler.
            holder.binding.videoPlayBtn.setOnClickListener(null);
        }

        // With no image URL a recycled view gets the default thumbnail back, not the previous row's.
        if (lmsVideoData.getImageUrl() != null && !lmsVideoData.getImageUrl().isEmpty()) {
            RequestOptions requestOptions = new RequestOptions();
            // Center-crops to the view's bounds first, then rounds the corners with a 16-pixel
            // radius.
            requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(16));
            // A failed load falls back to the same default thumbnail used when there is no URL.
            Glide.with(activity).load(lmsVideoData.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.smarte_video_slug).apply(requestOptions).into(holder.binding.slugImageIV);
        } else {
            // Clearing cancels any load still pending for this view, so an image requested for a
            // row shown earlier cannot arrive later and replace the default.
            Glide.with(activity).clear(holder.binding.slugImageIV);
            holder.binding.slugImageIV.setImageResource(R.drawable.smarte_video_slug);
        }
        holder.bind(lmsVideoData);
    }

    @Override
    public int getItemCount() {
        return lmsVideoListData != null ? lmsVideoListData.size() : 0;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewBinding binding;

        public VideoViewHolder(VideoViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * executePendingBindings applies the model at once instead of on the next frame, so the
         * bound values are in place before RecyclerView measures and draws the row.
         */
        public void bind(LmsVideoListData lmsVideoListData) {
            binding.setVariable(BR.model, lmsVideoListData);
            binding.executePendingBindings();
        }
    }
}
