/*
 * Lists the vehicle documents to upload, one row per VehicleData, with a heading chosen by
 * document type from the localized static-data messages. A row whose document has an image path
 * shows a Glide preview and hides the upload prompt, while a row without one shows the prompt.
 * Tapping either the upload icon or the camera button opens the picker choice dialog, and the
 * chosen option starts ImagePickerActivity for a result, with the row position stored in the
 * intent under SELECTED_ITEM_POSITION.
 */
package com.selrivik.ultralite.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.model.VehicleData;
import com.selrivik.ultralite.activity.uploadDocument.ImagePickerActivity;
import com.selrivik.ultralite.activity.uploadDocument.UploadDocumentActivity;

import java.util.List;

public class UploadDocumentAdapter extends RecyclerView.Adapter<UploadDocumentAdapter.MyViewHolder> {
    private Activity mContext;
    private List<VehicleData> m_doclist;
    /**
     * Intent extra key under which both launch methods store the tapped row's position.
     */
    public static final String SELECTED_ITEM_POSITION = "SELECTED_ITEM_POSITION";
    private MyPreference myPreference;
    /**
     * Localized message entries, searched by code through Constant.getMessageFromCode to build
     * each row's heading.
     */
    private List<StaticData> staticDataList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_txt_heading, tv_required_sign;
        public RelativeLayout rl_upload;
        public ImageView img_upload, img_preview;
        public ImageButton img_camera;
        /**
         * The block whose visibility onBindViewHolder switches according to whether the document
         * has an image path.
         */
        public RelativeLayout _upload;

        public MyViewHolder(View view) {
            super(view);
            tv_txt_heading = view.findViewById(R.id.tv_txt_heading);
            tv_required_sign = view.findViewById(R.id.tv_required_sign);
            rl_upload = view.findViewById(R.id.rl_upload);
            _upload = view.findViewById(R.id._upload);
            img_preview = view.findViewById(R.id.img_preview);
            img_upload = view.findViewById(R.id.img_upload);
            img_camera = view.findViewById(R.id.img_camera);

        }
    }


    public UploadDocumentAdapter(Activity mContext, List<VehicleData> m_doclist, List<StaticData> staticDataList) {
        this.mContext = mContext;
        this.m_doclist = m_doclist;
        this.myPreference = new MyPreference(mContext);
        this.staticDataList = staticDataList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_document_upload, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        VehicleData doc = m_doclist.get(position);

        // Maps documentMasterId 1 to 13 onto message codes that do not follow numeric order: id 3
        // uses DS177 while id 7 uses DS176, and id 9 uses DS243. Any other id, such as 0 or 14,
        // falls through to DS396.
        if (doc.getDocumentMasterId() == 1) {
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS174"));
        }else if (doc.getDocumentMasterId() == 2){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS175"));
        }else if (doc.getDocumentMasterId() ==3){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS177"));
        }else if (doc.getDocumentMasterId() == 4){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS178"));
        }else if (doc.getDocumentMasterId() ==5){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS179"));
        }else if (doc.getDocumentMasterId() ==6){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS180"));
        }else if (doc.getDocumentMasterId() ==7){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS176"));
        }else if (doc.getDocumentMasterId() ==8){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS181"));
        } else if (doc.getDocumentMasterId() ==9){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS243"));
        }else if (doc.getDocumentMasterId() ==10){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS240"));
        }else if (doc.getDocumentMasterId() ==11){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS184"));
        }else  if (doc.getDocumentMasterId() == 12){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS185"));
        }else if (doc.getDocumentMasterId() == 13){
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS186"));
        }else {
            holder.tv_txt_heading.setText(Constant.getMessageFromCode(staticDataList, "DS396"));
        }

        // A non-null path hides the upload prompt and the required marker, even when the path is
        // empty. Only a non-empty path loads a preview, falling back to upload_icon on error.
        // A null path shows them again and clears the preview, as a recycled row may hold another
        // document's.
        if (doc.getImg_path() != null) {
            holder._upload.setVisibility(View.GONE);
            holder.tv_required_sign.setVisibility(View.GONE);
            if (!doc.getImg_path().isEmpty())
                Glide.with(mContext)
                        .load(doc.getImg_path())
                        .error(R.drawable.upload_icon)
                        .into(holder.img_preview);
        } else {
            holder._upload.setVisibility(View.VISIBLE);
            holder.tv_required_sign.setVisibility(View.VISIBLE);
            Glide.with(mContext).clear(holder.img_preview);
        }



        // Both buttons lead to the same picker dialog for this row.
        holder.img_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound, not a position read again
                // at click time.
                showImagePickerOptions(position);
            }
        });
        holder.img_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePickerOptions(position);
            }
        });


    }


    /**
     * The dialog calls back with the user's choice, and each branch passes the same position on to
     * its launch method.
     */
    private void showImagePickerOptions(final int position) {
        ImagePickerActivity.showImagePickerOptions(mContext, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent(position);
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent(position);
            }
        });
    }


    /**
     * Picker option 0 with a locked 1:1 crop and a maximum bitmap size of 1000 by 1000. The result
     * returns to mContext's onActivityResult under UploadDocumentActivity.REQUEST_IMAGE.
     */
    private void launchCameraIntent(final int position) {
        Intent intent = new Intent(mContext, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1); // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        intent.putExtra(SELECTED_ITEM_POSITION, position);
        mContext.startActivityForResult(intent, UploadDocumentActivity.REQUEST_IMAGE);

    }

    /**
     * Picker option 1, using the same 1:1 crop lock as the camera path but sending no maximum
     * width or height extras.
     */
    private void launchGalleryIntent(final int position) {
        Intent intent = new Intent(mContext, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1); // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra(SELECTED_ITEM_POSITION, position);
        mContext.startActivityForResult(intent, UploadDocumentActivity.REQUEST_IMAGE);
    }

    @Override
    public int getItemCount() {
        return m_doclist.size();
    }
}
