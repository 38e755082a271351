/*
 * Lets a driver join the battery swapping queue in three chained asynchronous steps. A tap on the
 * add button shows the progress dialog and asks for one location fix. The fix triggers a
 * validation request carrying driver, hub, vehicle, VIN and coordinates, and a body responseCode
 * of 200 there triggers the queue-save request. A saved entry stores its queue, vehicle and driver
 * ids in preferences and opens BatterySwappingQueueActivity, while refusals appear in a popup
 * whose OK button closes this screen. The non-cancelable progressdialog field from the base class
 * spans these steps, so each exit path has to dismiss it.
 */
package com.selrivik.Activity.batteryswapping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.databinding.ActivityBatterySwappingBinding;
import com.selrivik.databinding.DialogBatterySwapBinding;
import com.selrivik.model.SaveBatteryQ;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatterySwappingActivity extends BaseDialogActivity {
    /**
     * Holds this activity so the location and Retrofit callbacks can use it as the context and
     * call finish on it.
     */
    private Activity m_activity;
    /**
     * Used only for the warning in onCreate; the later requests check the inherited
     * connectionDetector instead.
     */
    ConnectionDetector cd;
    private ActivityBatterySwappingBinding binding;

    /**
     * These stay 0.0 until a fix arrives. The validation request is sent only from the location
     * callback, after both coordinates have been set.
     */
    private Double currentLatitude = 0.0;
    private Double currentLongitude = 0.0;
    /**
     * The request is built on the first tap and kept. mLocationCallback holds the most recent
     * callback so that onDestroy can unregister it.
     */
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private Dialog dialog;
    private MyPreference myPreference;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.m_activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_battery_swapping);

        cd = new ConnectionDetector(BatterySwappingActivity.this);
        // The dialog is created here, but its message and non-cancelable flag are set below, after
        // the language-data step has been started.
        progressdialog = new ProgressDialog(BatterySwappingActivity.this);

        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");

        setSupportActionBar(binding.toolbar);
        // The home arrow is handled by the navigation click listener below, which goes back the
        // same way the system back does.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        // Being offline at start only produces a warning snackbar. The button stays usable, and
        // each request checks the connection again.
        if (!cd.isInternetAvailable()) {
            noInternetSnackbar();
        }

        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }

        progressdialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        // Not cancelable, so the user cannot close it while waiting, and every path that ends the
        // flow must call dismiss.
        progressdialog.setCancelable(false);

        // The dialog is shown before initLocation, whose own show call then has no further
        // effect, so its dismissal on the permission-denied path is not undone.
        binding.btnAddNew.setOnClickListener(v -> {
            progressdialog.show();
            initLocation();
        });

        }

            @Override
            protected void onResume() {
                super.onResume();
                    }

             /**
              * Asks for a single fix: the callback removes itself on the first result, or at
              * onDestroy when none came. The request is built only once and reused on later taps.
              */
             private void initLocation() {
                        progressdialog.show();
                        if (mLocationRequest == null) {
                            mLocationRequest = new LocationRequest();
                            // Times are in milliseconds (a 10 s interval and a 30 s fastest
                            // interval) with high accuracy requested. Only the first delivered
                            // result is used.
                            mLocationRequest.setInterval(10000);
                            mLocationRequest.setFastestInterval(30000);
                            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        }

                        // Either fine or coarse permission is enough. With neither, the dialog is
                        // closed and the tap does nothing further, since no permission request is
                        // made here.
                        if (ActivityCompat.checkSelfPermission(BatterySwappingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(BatterySwappingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            // Each tap assigns a new callback to mLocationCallback. The main
                            // looper delivers results on the UI thread, so the callback can touch
                            // the dialog and start the request directly.
                            LocationServices.getFusedLocationProviderClient(m_activity).requestLocationUpdates(mLocationRequest, mLocationCallback = new LocationCallback() {
                                @Override
                                public void onLocationResult(LocationResult locationResult) {
                                    super.onLocationResult(locationResult);
                                    // Unregistering first means only this first result is acted
                                    // on, even if more are queued.
                                    LocationServices.getFusedLocationProviderClient(m_activity).removeLocationUpdates(this);

                                    if (locationResult != null && locationResult.getLocations().size() > 0) {
                                        // The locations in a result run from oldest to newest, so
                                        // the last index gives the most recent fix; with three
                                        // locations, last is 2.
                                        int last = locationResult.getLocations().size() - 1;
                                        currentLatitude = locationResult.getLocations().get(last).getLatitude();
                                        currentLongitude = locationResult.getLocations().get(last).getLongitude();
                                        getvalidateBatterSwappingStatus();

                                    }
                                }

                            }, Looper.getMainLooper());
                        } else {
                            progressdialog.dismiss();
                        }

                    }

            /**
             * Shows a non-cancelable message popup with one OK button. OK closes it and, when
             * isfinish is true, also finishes this activity. Every call in this class passes true,
             * so every popup ends the screen.
             */
            private void set_swapBetteryPopup(String message,final boolean isfinish) {
                        // A fresh dialog replaces the field on each call, and the OK listener
                        // dismisses whichever dialog the field holds at that moment.
                        dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        DialogBatterySwapBinding popup=DialogBatterySwapBinding.inflate(LayoutInflater.from(this));
                        dialog.setContentView(popup.getRoot());
                        dialog.setCancelable(false);
                        dialog.show();

                popup.msgContant.setText(message);
                popup.btnok.setOnClickListener(v -> {
                    dialog.dismiss();
                    if(isfinish){
                    m_activity.finish();
                    }
                });

            }

        /**
         * Adds nothing beyond the default back handling.
         */
        @Override
            public void onBackPressed() {
            super.onBackPressed();

            }

    /**
     * Unregisters a callback still waiting for its first fix, so no result is delivered to it
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(m_activity).removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

            /**
             * Sets the toolbar title from code DS384 and the queue prompt from DS385; a code that
             * is not found leaves the layout text in place.
             */
            private void setStaticLanguageData() {
                for (StaticData staticData : staticDataList) {
                    if (staticData.getResponseCode().equals("DS384")) {
                        binding.tvToolbarTitle.setText(staticData.getResponseMessage());
                    }else if (staticData.getResponseCode().equals("DS385")) {
                        binding.txtPleaseAddQueue.setText(staticData.getResponseMessage());
                    }

                }
            }

            /**
             * Checks whether the driver may queue a swap. The body is flat, for example
             * {"driverNumber", "hubId", "driverType", "latitude", "longitude", "vehicleNumber",
             * "vehicleVin", "fromApp"}, with hubId falling back to Constant.DEFAULT_HUB_ID when no
             * hub is stored.
             */
            private void getvalidateBatterSwappingStatus() {
                if (!connectionDetector.isInternetAvailable()) {
                    noInternetSnackbar();
                    progressdialog.dismiss();
                     return;
                }
                myPreference=new MyPreference(this);
                JsonObject jsonObject=new JsonObject();
                jsonObject.addProperty("driverNumber",myPreference.getStringFromPreference("driverNumber", "driverNumber"));
                jsonObject.addProperty("hubId",myPreference.getIntFromPreference("hubId",Constant.DEFAULT_HUB_ID));
                jsonObject.addProperty("driverType",Constant.DEFAULT_ULTRA_LITE_DRIVER_TYPE_ID);
                jsonObject.addProperty("latitude",currentLatitude);
                jsonObject.addProperty("longitude",currentLongitude);
                jsonObject.addProperty("vehicleNumber",myPreference.getStringFromPreference("VEHICLE_NUMBER", ""));
                // A missing VIN stops the flow before any request is sent, with a popup that
                // closes the screen.
                String requestvehicleVin=myPreference.getStringFromPreference("vehicleVinNumber","");
                // This return and the offline return above close the progress dialog first.
                if(requestvehicleVin.isEmpty()){
                    progressdialog.dismiss();
                    set_swapBetteryPopup("Vehicle vin number not found",true);
                    return;
                } else {
                    jsonObject.addProperty("vehicleVin",requestvehicleVin);
                }
                jsonObject.addProperty("fromApp",Constant.DEFAULT_DRIVER_APP_ID);
                Call<JsonObject> call = RetrofitInstance.getApiClient(this).getvalidateBatterSwappingStatus(jsonObject);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // HTTP 200 alone is not enough; the body's responseCode must also be 200
                        // before the queue entry is saved.
                        if(response.code()== 200){
                            JsonObject dataresponse=response.body();
                            int responseCode=dataresponse.get("responseCode").getAsInt();
                            if(responseCode==200){
                                // saveBatteryQue only enqueues its call and returns, so the
                                // dismiss at the end of this method closes the dialog while that
                                // second request is still pending.
                                saveBatteryQue();
                            } else {
                                // toString gives the element's JSON text, which is "null" for a
                                // JSON null, so the checks skip getAsString, which would throw on
                                // a JSON null. A present code of DS387 or DS388 picks the matching
                                // localized text, and anything else shows the server's
                                // responseMessage.
                                String response_msg_code =dataresponse.get("responseMsgCode").toString();
                                if(!response_msg_code.equals("null") && dataresponse.get("responseMsgCode").getAsString().equals("DS387")){
                                    set_swapBetteryPopup(Constant.getMessageFromCode(staticDataList, "DS387"),true);
                                } else if(!response_msg_code.equals("null") && dataresponse.get("responseMsgCode").getAsString().equals("DS388")){
                                    set_swapBetteryPopup(Constant.getMessageFromCode(staticDataList, "DS388"),true);
                                }else{
                                    set_swapBetteryPopup(dataresponse.get("responseMessage").getAsString(),true);
                                }
                            }

                        } else {
                            // Any other HTTP status shows a fixed toast and leaves the screen open
                            // for another try.
                            Toast.makeText(m_activity, "Server Error", Toast.LENGTH_LONG).show();

                        }
                        progressdialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressdialog.dismiss();
                        Toast.makeText(m_activity, "Server Issue", Toast.LENGTH_LONG).show();
                    }
                });
            }


            private void saveBatteryQue() {
                // When offline, this returns without dismissing; the validation callback that
                // called it dismisses the dialog right after.
                if (!connectionDetector.isInternetAvailable()) {
                    noInternetSnackbar();
                    return;
                }
                myPreference=new MyPreference(this);
                // The body is nested under vehicleBatterySwappingQueue. Unlike validation, it uses
                // 0 as the hubId fallback and sends no location or VIN.
                JsonObject jsonObject=new JsonObject();
                JsonObject mainobject=new JsonObject();
                jsonObject.addProperty("driverNumber",myPreference.getStringFromPreference("driverNumber", ""));
                jsonObject.addProperty("hubId",myPreference.getIntFromPreference("hubId",0));
                jsonObject.addProperty("vehicleNumber",myPreference.getStringFromPreference("VEHICLE_NUMBER", ""));
                jsonObject.addProperty("fromApp",Constant.DEFAULT_DRIVER_APP_ID);
                mainobject.add("vehicleBatterySwappingQueue",jsonObject);
                Call<SaveBatteryQ> call=RetrofitInstance.getApiClient(this).saveBatteryQue(mainobject);
                call.enqueue(new Callback<SaveBatteryQ>() {
                    @Override
                    public void onResponse(Call<SaveBatteryQ> call, Response<SaveBatteryQ> response) {
                        if(response.code()== 200){
                                SaveBatteryQ data=response.body();
                            // The body's responseCode is read through a boxed number and compared
                            // against 200, 205 and everything else.
                            long responseCode=data.getResponseCode().longValue();
                            if(responseCode==200){
                            // On 200 the ids of the reply's self entry are stored under these keys
                            // before the queue screen opens. This screen is then finished, so back
                            // does not return to it.
                            myPreference.saveIntPreference("BatterySwappingQueueID",data.getData().getSelf().getId());
                            myPreference.saveIntPreference("Battery_Swapping_vehicle_Id",data.getData().getSelf().getVehicleId());
                            myPreference.saveIntPreference("Battery_Swapping_DriverId",data.getData().getSelf().getDriverId());
                            Intent intent = new Intent(m_activity, BatterySwappingQueueActivity.class);
                            startActivity(intent);
                            m_activity.finish();
                            }else if(responseCode==205) {
                                Intent intent = new Intent(m_activity, BatterySwappingQueueActivity.class);
                                startActivity(intent);
                            }else{
                                // The message code is compared; a missing one reads "null" and
                                // gives the server's own message.
                                String response_msg_code =String.valueOf(data.getResponseMsgCode());
                                if(!response_msg_code.equals("null") && response_msg_code.equals("DS387")){
                                    set_swapBetteryPopup(Constant.getMessageFromCode(staticDataList, "DS387"),true);
                                } else if(!response_msg_code.equals("null") && response_msg_code.equals("DS388")){
                                    set_swapBetteryPopup(Constant.getMessageFromCode(staticDataList, "DS388"),true);
                                }else{
                                    set_swapBetteryPopup(data.getResponseMessage(),true);
                                }
                            }
                        } else {
                            // Shows the HTTP reason phrase from the response, and the screen stays
                            // open.
                            Toast.makeText(m_activity, response.message(), Toast.LENGTH_LONG).show();

                        }
                        progressdialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SaveBatteryQ> call, Throwable t) {
                        progressdialog.dismiss();
                        Toast.makeText(m_activity, "Server Issue", Toast.LENGTH_LONG).show();
                    }
                });
            }
    /**
     * Shown on the coordinator layout with the localized DS012 text.
     */
    private void noInternetSnackbar() {
        Snackbar.make(binding.coordinatorll, Constant.getMessageFromCode(staticDataList, "DS012"), Snackbar.LENGTH_LONG).show();
    }
}
