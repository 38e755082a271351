/*
 * Shows one wallet entry, either a penalty or a deduction, passed in the intent under "data".
 * onCreate fills the id, date and reason, then branches on the payment type. A deduction hides the
 * photo title, builds its title from the Hindi payment type and the DS156 text, and shows the
 * plain remarks. Any other type requests up to three penalty images and shows the penalty remarks.
 * Label texts come from the inherited static text list, and deduction_status lets a later static
 * text load keep the deduction title. Each image found makes its frame visible and opens in a full
 * view when tapped.
 */
package com.selrivik.Activity.penalty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Activity.ViewImageActivity;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.model.DriverWallet;
import com.selrivik.model.PenaltyImages;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPenaltyActivity extends BaseDialogActivity {

    private Toolbar toolbar;
    private TextView tvId, tvDateTime, tvReason, tvRemark,tv_photo_title,title_text;
    private FrameLayout flPictureOne, flPictureTwo, flPictureThree;
    private ImageView imgViewPictureOne, imgViewPictureTwo, imgViewPictureThree;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;
    /**
     * Set from the intent in onCreate. setData, the type branch, the image request and the title
     * text all read it.
     */
    private DriverWallet.DriverWalletData driverWalletData;
    /**
     * Stays false until onCreate finds a deduction. setStaticLanguageData reads it to choose
     * between the DS155 text and the composed deduction title.
     */
    private boolean deduction_status = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_penalty);

        toolbar = findViewById(R.id.toolbar);
        tvId = findViewById(R.id.tv_id);
        tvDateTime = findViewById(R.id.tv_date_time);
        tvReason = findViewById(R.id.tv_reason);
        tvRemark = findViewById(R.id.tv_remark);
        tv_photo_title = findViewById(R.id.tv_photo_title);
        title_text = findViewById(R.id.title_text);
        flPictureOne = findViewById(R.id.fl_picture_one);
        flPictureTwo = findViewById(R.id.fl_picture_two);
        flPictureThree = findViewById(R.id.fl_picture_three);
        imgViewPictureOne = findViewById(R.id.img_view_picture_one);
        imgViewPictureTwo = findViewById(R.id.img_view_picture_two);
        imgViewPictureThree = findViewById(R.id.img_view_picture_three);

        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);//show home icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button

        // The screen relies on this extra, since setData and the type check below read from it
        // straight away.
        driverWalletData = getIntent().getParcelableExtra("data");

        cd = new ConnectionDetector(this);

        // checking static db
        if(staticDataList.size()>0){
            // On this cached path deduction_status is still false, so the title first gets the
            // DS155 text. For a deduction, the branch below then overwrites it.
            setStaticLanguageData();
        }else{
            // onPostExecute runs after onCreate has finished, when deduction_status is already
            // set. For a deduction it therefore rebuilds the composed title using the freshly
            // loaded DS156 text.
            new GetStaticData(){
                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    setStaticLanguageData();
                }
            }.execute();
        }
        setData();
        // The comparison ignores case, so "Deduction" matches too. Every other payment type is
        // handled as a penalty with photos.
        if (driverWalletData.getPaymentType().toLowerCase().equals("deduction")) {
            // deduction_status makes a later static text load build this title again.
            deduction_status = true;
            tv_photo_title.setVisibility(View.GONE);
            // The title is the Hindi payment type, then one space, then the DS156 text.
            title_text.setText(driverWalletData.getPaymentTypeHindi()+" "+  Constant.getMessageFromCode(staticDataList,"DS156"));
            tvRemark.setText(driverWalletData.getRemarks());
        } else {
            getImageData();
            tvRemark.setText(driverWalletData.getRemarksForPenalty());
        }
    }


    // load static language
    private void setStaticLanguageData() {
        // Each label is matched by its code. Labels with no matching entry keep their layout text.
        TextView tvTitle, tvReasonTitle, tvRemarkTitle, tvPhotoTitle;
        tvTitle = findViewById(R.id.title_text);
        tvReasonTitle = findViewById(R.id.tv_reason_title);
        tvRemarkTitle = findViewById(R.id.tv_remark_title);
        tvPhotoTitle = findViewById(R.id.tv_photo_title);
        for (StaticData s : staticDataList) {
            if (s.getResponseCode().equals("DS157")) {
                tvReasonTitle.setText(s.getResponseMessage());
            } else if (s.getResponseCode().equals("DS158")) {
                tvRemarkTitle.setText(s.getResponseMessage());
            } else if (s.getResponseCode().equals("DS159")) {
                tvPhotoTitle.setText(s.getResponseMessage());
            } else if (s.getResponseCode().equals("DS155")) {
                tvTitle.setText(deduction_status ? driverWalletData.getPaymentTypeHindi()+" "+Constant.getMessageFromCode(staticDataList,"DS156") : s.getResponseMessage());
            }
        }
    }

    private void setData() {
        // For example, id 57 is shown as "#57".
        tvId.setText("#" + driverWalletData.getId());
        tvDateTime.setText(driverWalletData.getCreatedDate());
        tvReason.setText(driverWalletData.getReason());
    }

    private void getImageData() {
        // When offline, no request is made and no message is shown, and the picture frames stay as
        // laid out.
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            JsonObject jsonObject = new JsonObject();
            // Both numbers are sent as strings. For example, driver 1042 and penalty 57 give
            // imageForNumber "1042" and penaltyId "57".
            jsonObject.addProperty("imageFor", "driver");
            jsonObject.addProperty("imageForNumber", String.valueOf(driverWalletData.getDriverNumber()));
            jsonObject.addProperty("penaltyId", String.valueOf(driverWalletData.getId()));

            RetrofitInstance.getApiClient(this).getPenaltyImages(jsonObject).enqueue(new Callback<PenaltyImages>() {
                @Override
                public void onResponse(Call<PenaltyImages> call, Response<PenaltyImages> response) {
                    // The body is read before the HTTP status is checked, and it is used only when
                    // the status is 200.
                    PenaltyImages penaltyImages = response.body();

                    if (response.code() == 200) {
                        String responseMsgCode = null;
                        try {
                            responseMsgCode = penaltyImages.getResponseMsgCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String msg = null;
                        if (responseMsgCode != null) {
                            msg = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                        } else {
                            msg = penaltyImages.getResponseMessage();
                        }

                        // At most three images are shown and any further entries are ignored. A
                        // body code other than 200 shows msg, which is the API text looked up by
                        // message code, or else the raw response message.
                        if (penaltyImages.getResponseCode() == 200) {
                            List<PenaltyImages.PenaltyImagesData> dataList = penaltyImages.getPenaltyImagesData();
                            if (dataList.size() >= 1) {
                                loadImage(dataList.get(0).getFile(), imgViewPictureOne, flPictureOne);
                            }
                            if (dataList.size() >= 2) {
                                loadImage(dataList.get(1).getFile(), imgViewPictureTwo, flPictureTwo);
                            }
                            if (dataList.size() >= 3) {
                                loadImage(dataList.get(2).getFile(), imgViewPictureThree, flPictureThree);
                            }
                        } else {
                            Toast.makeText(ViewPenaltyActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A non-200 HTTP status shows the generic DS345 message.
                        Toast.makeText(ViewPenaltyActivity.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PenaltyImages> call, Throwable t) {
                    // Network or parsing failure: shows DS344, and the picture frames stay as laid
                    // out.
                    Toast.makeText(ViewPenaltyActivity.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Glide is given the application context, so the load is not tied to this screen. While
     * loading it shows the loading drawable, and on error the camera icon. Tapping the image opens
     * ViewImageActivity with the same URL under "docUrl". The frame is made visible only after the
     * load and click are set up.
     */
    private void loadImage(String docUrl, ImageView imgView, FrameLayout frameLayout) {
        Glide.with(getApplicationContext()).load(docUrl).placeholder(R.drawable.loading).error(R.drawable.camera_icon).into(imgView);
        imgView.setOnClickListener(v -> {
            Intent intent = new Intent(ViewPenaltyActivity.this, ViewImageActivity.class);
            intent.putExtra("docUrl", docUrl);
            startActivity(intent);
        });
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar back arrow arrives as android.R.id.home. It is handled as a back press and
        // marked consumed.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
