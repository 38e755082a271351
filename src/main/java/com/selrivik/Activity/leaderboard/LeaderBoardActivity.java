/*
 * Shows a leaderboard of up to three drivers. On create it sets up the toolbar, fills the toolbar
 * title from the inherited static text list (loading that list first if it is empty), requests the
 * leaderboard and loads a banner ad. The leaderboard response fills three fixed slots in list
 * order. Each slot it fills starts a second request, by driver number, for that driver's photo
 * URL, which Glide then loads. Progress, error and toast texts are looked up by code in the
 * inherited static and dynamic text lists.
 */
package com.selrivik.Activity.leaderboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.Leaderboard;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends BaseDialogActivity {

    private Toolbar toolbar;
    private TextView tvDriverOneName, tvDriverTwoName, tvDriverThreeName,
            tvDriverOneNumber, tvDriverTwoNumber, tvDriverThreeNumber,
            tvDriverOneRides, tvDriverTwoRides, tvDriverThreeRides;
    private ImageView imgViewDriverOne, imgViewDriverTwo, imgViewDriverThree;
    private ConnectionDetector cd;
    /**
     * Holds the result of the latest connectivity check made in loadData and is read only right
     * after being set there.
     */
    private Boolean isInternetPresent = false;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        toolbar = findViewById(R.id.toolbar);
        imgViewDriverOne = findViewById(R.id.img_view_driver_one);
        imgViewDriverTwo = findViewById(R.id.img_view_driver_two);
        imgViewDriverThree = findViewById(R.id.img_view_driver_three);
        tvDriverOneName =findViewById(R.id.tv_driver_one_name);
        tvDriverTwoName = findViewById(R.id.tv_driver_two_name);
        tvDriverThreeName = findViewById(R.id.tv_driver_three_name);
        tvDriverOneNumber = findViewById(R.id.tv_driver_one_number);
        tvDriverTwoNumber = findViewById(R.id.tv_driver_two_number);
        tvDriverThreeNumber = findViewById(R.id.tv_driver_three_number);
        tvDriverOneRides =findViewById(R.id.tv_driver_one_rides);
        tvDriverTwoRides = findViewById(R.id.tv_driver_two_rides);
        tvDriverThreeRides = findViewById(R.id.tv_driver_three_rides);

        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);//show home icon

        // Must be created before loadData runs, because loadData reads it straight away.
        cd = new ConnectionDetector(this);

        // static db check
        if(staticDataList.size()>0){
            // The static text is already cached, so the title can be set at once.
            setStaticLanguageData();
        }else{
            // The list is empty, so GetStaticData fills it in the background and onPostExecute
            // sets the title once it is done. loadData below does not wait for this.
            new GetStaticData(){
                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    setStaticLanguageData();
                }
            }.execute();
        }
        // The leaderboard request and the ad request both start here, after the static text branch
        // has been chosen.
        loadData();
        loadadd(); // load add
    }

        // load static text
    private void setStaticLanguageData() {
        // Only the DS085 entry is used, for the toolbar title. If several entries share that code
        // the last one wins, and if none matches the title keeps its layout text.
        for (StaticData s : staticDataList) {
            if (s.getResponseCode().equals("DS085")) {
                TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
                tvToolbarTitle.setText(s.getResponseMessage());
            }

        }
    }

    /**
     * Sets mAdView during onCreate. onResume and onDestroy check it for null before using it.
     */
    private void loadadd() {
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onResume(){
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the superclass teardown runs.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar back arrow arrives as android.R.id.home. It is handled as a back press and
        // marked consumed, and every other item goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing but show the DS012 toast when offline. Otherwise it shows a progress dialog,
     * and the request callbacks close it on every path.
     */
    private void loadData() {
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            final ProgressDialog mProgressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);

            RetrofitInstance.getWalletApiClient(this).getLeaderboardData().enqueue(new Callback<Leaderboard>() {
                @Override
                public void onResponse(Call<Leaderboard> call, Response<Leaderboard> response) {

                    // The HTTP status is checked first. The response code inside the body is
                    // checked separately below.
                    if (response.code() == 200) {
                        Leaderboard leaderboard = response.body();
                        String responseMsgCode = null;
                        // If reading the message code throws, the exception is printed and the
                        // code stays null, so the plain response message is used instead.
                        try {
                            responseMsgCode = leaderboard.getResponseMsgCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String msg = null;
                        // msg is shown only in the 204 branch below.
                        if (responseMsgCode != null) {
                            msg = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                        } else {
                            msg = leaderboard.getResponseMessage();
                        }
                        if (leaderboard.getResponseCode() == 200) {
                            List<Leaderboard.LeaderboardData> dataList = leaderboard.getLeaderboardData();
                            // Each slot is filled only when that many entries exist, so an empty
                            // list with body code 200 fills none; unused slots keep their layout
                            // defaults.
                            if (dataList.size() >= 1) {
                                // Each slot also starts its own photo request. For example, rides
                                // 12 gives the text "12 Rides".
                                loadImage(dataList.get(0).getDriverNumber(), imgViewDriverOne);
                                tvDriverOneName.setText(dataList.get(0).getDriverName());
                                tvDriverOneNumber.setText(String.valueOf(dataList.get(0).getDriverNumber()));
                                tvDriverOneRides.setText(dataList.get(0).getRides()+" Rides");
                            }
                            if (dataList.size() >= 2) {
                                loadImage(dataList.get(1).getDriverNumber(), imgViewDriverTwo);
                                tvDriverTwoName.setText(dataList.get(1).getDriverName());
                                tvDriverTwoNumber.setText(String.valueOf(dataList.get(1).getDriverNumber()));
                                tvDriverTwoRides.setText(dataList.get(1).getRides()+" Rides");
                            }
                            if (dataList.size() >= 3) {
                                loadImage(dataList.get(2).getDriverNumber(), imgViewDriverThree);
                                tvDriverThreeName.setText(dataList.get(2).getDriverName());
                                tvDriverThreeNumber.setText(String.valueOf(dataList.get(2).getDriverNumber()));
                                tvDriverThreeRides.setText(dataList.get(2).getRides()+" Rides");
                            }

                        } else if (leaderboard.getResponseCode() == 204) {
                            // The DS347 prefix is joined directly to msg, with no separator added.
                            String prefix = Constant.getMessageFromCode(staticDataList, "DS347");
                            Toast.makeText(LeaderBoardActivity.this, prefix + msg, Toast.LENGTH_LONG).show();
                        } else {
                            // Any body code other than 200 or 204 gets the generic DS345 message,
                            // the same one used for a non-200 HTTP status.
                            Toast.makeText(LeaderBoardActivity.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(LeaderBoardActivity.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                    }
                    // Runs after every branch of a received response, so the dialog closes
                    // whatever the codes were.
                    Constant.cancelProgressDialog(mProgressDialog);
                }

                @Override
                public void onFailure(Call<Leaderboard> call, Throwable t) {
                    // Network or parsing failure: shows DS344 and closes the dialog that
                    // onResponse would otherwise have closed.
                    Toast.makeText(LeaderBoardActivity.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
                    Constant.cancelProgressDialog(mProgressDialog);
                }
            });
        } else {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for the "driver photo" document of the given driver number. A body with response code
     * 200 is expected to carry the image URL as a string under "data".
     */
    private void loadImage(int driverNumber, ImageView imgView) {
        RetrofitInstance.getApiClient(this).getDocumentUrl(driverNumber, "driver photo").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    // The image view is made visible after any HTTP 200, even if the body code is
                    // not 200. In that case it shows whatever image the layout already has. On
                    // failure the view is left unchanged. A screen already left loads no image.
                    if (jsonObject.get("responseCode").getAsInt() == 200 && !isDestroyed()) {
                        String documentUrl = jsonObject.get("data").getAsString();
                        // The driver drawable serves as both placeholder and error image, so a
                        // broken URL still shows a default picture.
                        Glide.with(LeaderBoardActivity.this).load(documentUrl).placeholder(R.drawable.driver).error(R.drawable.driver).into(imgView);
                    }
                    imgView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
