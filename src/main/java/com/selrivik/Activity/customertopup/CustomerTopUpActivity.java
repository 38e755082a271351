/*
 * Lets a driver add money to a customer's balance by picking one of five fixed amounts and
 * submitting it, with the device's latest coordinates attached. onCreate binds the views, fills
 * labels from staticDataList (loading that list first through GetStaticData when it is empty),
 * prepares the location client, and requests the customer's profile so their name, mobile number
 * and photo can be shown. Location updates are requested in onResume and removed in onPause, and
 * each update overwrites latitude and longitude, which submitData reads when it builds the
 * request. The amount field is shared state: the five amount listeners write it, and both the
 * submit check and the success message read it.
 */
package com.selrivik.Activity.customertopup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.ViewImageActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.UserDetailIfLoginModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads staticDataList, dynamicDataList, connectionDetector and GetStaticData from
 * BaseDialogActivity, so label lookups and the connectivity check depend on state that class
 * keeps.
 */
public class CustomerTopUpActivity extends BaseDialogActivity {
    private Toolbar toolbar;
    private TextView tvCustomerName, tvCustomerMobile,
            tv_amount_fifty_hundred, tvAmountOneHundred, tvAmountTwoHundred, tvAmountFourHundred, tvAmountOneThousand,
            tvSubmitBtn, tvAmount, tvUserName, tvHomeBtn;
    private ImageView imgViewCustomerImage;
    /**
     * Gates the settings resolution dialog in startLocationUpdates: it is set to false once the
     * dialog is launched, and set back to true only when the user presses the button on the GPS
     * alert in onActivityResult.
     */
    private boolean isFirstTime = true;
    /**
     * Stays 0 until an amount tile is tapped, and the submit listener refuses to send while it is
     * 0; the only values ever assigned are 50, 100, 200, 400 and 1000.
     */
    private int amount;
    /**
     * Both stay 0.0 until the first location callback arrives, so a submit made before any fix
     * sends "0.0" for lat and lng.
     */
    private double latitude = 0.0d, longitude = 0.0d;
    private LinearLayout llSuccess;
    private ProgressDialog progressDialog;
    private MyPreference myPreference;

    /**
     * 30000 ms, so updates are asked for about every 30 seconds.
     */
    private static final long UPDATE_INTERVAL_IN_MIL = 30000;
    /**
     * 15000 ms caps delivery at one update every 15 seconds, even if other requests produce fixes
     * sooner.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MIL = 15000;
    /**
     * Passed to startResolutionForResult and matched in onActivityResult, so the two values must
     * stay the same.
     */
    private static final int REQUEST_LOCATION = 501;
    private Location location;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_top_up);
        toolbar = findViewById(R.id.toolbar);
        tvCustomerName = findViewById(R.id.tv_customer_name);
        tvCustomerMobile = findViewById(R.id.tv_customer_number);
        tv_amount_fifty_hundred = findViewById(R.id.tv_amount_fifty_hundred);
        tvAmountOneHundred = findViewById(R.id.tv_amount_one_hundred);
        tvAmountTwoHundred = findViewById(R.id.tv_amount_two_hundred);
        tvAmountFourHundred = findViewById(R.id.tv_amount_four_hundred);
        tvAmountOneThousand = findViewById(R.id.tv_amount_one_thousand);
        tvSubmitBtn = findViewById(R.id.tv_submit_btn);
        tvAmount = findViewById(R.id.tv_amount);
        tvUserName = findViewById(R.id.tv_user_name);
        tvHomeBtn = findViewById(R.id.tv_home_btn);
        imgViewCustomerImage = findViewById(R.id.img_view_customer_image);
        llSuccess = findViewById(R.id.ll_success);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // When labels are already loaded they are applied at once. Otherwise they are applied in
        // the task's onPostExecute, after loading ends.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            GetStaticData getStaticData = new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            };
            getStaticData.execute();
        }
        // Must run here because onCreate always precedes onResume, and onResume's
        // startLocationUpdates uses the settings client, request and callback this call creates.
        getCurrentLocation();
        getUserProfileNew();

        // Each amount listener sets amount and gives its own tile the selected background with
        // white text, while the other four get not_selected with grey text, so exactly one tile
        // looks chosen; adding an amount means updating all five listeners.
        tv_amount_fifty_hundred.setOnClickListener(view -> {
            amount = 50;
            tv_amount_fifty_hundred.setBackground(getResources().getDrawable(R.drawable.selected));
            tv_amount_fifty_hundred.setTextColor(getResources().getColor(R.color.white));
            tvAmountOneHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountTwoHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountTwoHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountFourHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountFourHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneThousand.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneThousand.setTextColor(getResources().getColor(R.color.grey2_color));
        });

        tvAmountOneHundred.setOnClickListener(view -> {
            amount = 100;
            tvAmountOneHundred.setBackground(getResources().getDrawable(R.drawable.selected));
            tvAmountOneHundred.setTextColor(getResources().getColor(R.color.white));
            tv_amount_fifty_hundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tv_amount_fifty_hundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountTwoHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountTwoHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountFourHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountFourHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneThousand.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneThousand.setTextColor(getResources().getColor(R.color.grey2_color));
        });
        tvAmountTwoHundred.setOnClickListener(view -> {
            amount = 200;
            tv_amount_fifty_hundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tv_amount_fifty_hundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountTwoHundred.setBackground(getResources().getDrawable(R.drawable.selected));
            tvAmountTwoHundred.setTextColor(getResources().getColor(R.color.white));
            tvAmountFourHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountFourHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneThousand.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneThousand.setTextColor(getResources().getColor(R.color.grey2_color));
        });
        tvAmountFourHundred.setOnClickListener(view -> {
            amount = 400;
            tv_amount_fifty_hundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tv_amount_fifty_hundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountTwoHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountTwoHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountFourHundred.setBackground(getResources().getDrawable(R.drawable.selected));
            tvAmountFourHundred.setTextColor(getResources().getColor(R.color.white));
            tvAmountOneThousand.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneThousand.setTextColor(getResources().getColor(R.color.grey2_color));
        });
        tvAmountOneThousand.setOnClickListener(view -> {
            amount = 1000;
            tv_amount_fifty_hundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tv_amount_fifty_hundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountOneHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountTwoHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountTwoHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountFourHundred.setBackground(getResources().getDrawable(R.drawable.not_selected));
            tvAmountFourHundred.setTextColor(getResources().getColor(R.color.grey2_color));
            tvAmountOneThousand.setBackground(getResources().getDrawable(R.drawable.selected));
            tvAmountOneThousand.setTextColor(getResources().getColor(R.color.white));
        });
        // The submit button sends nothing until a tile has been tapped; with amount still 0 it
        // only shows the DS330 message.
        tvSubmitBtn.setOnClickListener(view -> {
            if (amount > 0) {
                submitData();
            } else {
                Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS330"), Toast.LENGTH_SHORT).show();
            }
        });
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and clears the screens
        // above it, and finish() removes this screen as well.
        tvHomeBtn.setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    /**
     * Sends the customer id and OTP from the intent extras to fetch that customer's profile. Only
     * a body responseCode of "200" fills the name, mobile and photo. Any other code just closes
     * the dialog and leaves the fields to the static labels.
     */
    private void getUserProfileNew() {
        ProgressDialog progressDialog = Utils.showProgressDialog(this);
        JsonObject object = new JsonObject();
        object.addProperty("userId", getIntent().getStringExtra("customer_user_id"));
        object.addProperty("appVersion", "Android 3.2.9");
        object.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        object.addProperty("otp", getIntent().getStringExtra("customer_user_last_otp"));
        object.addProperty("isAuthKeyReq", 0);

        RetrofitInstance.getApiClient(this).getUserDetailIfLogin(object).enqueue(new Callback<UserDetailIfLoginModel>() {
            @Override
            public void onResponse(Call<UserDetailIfLoginModel> call, Response<UserDetailIfLoginModel> response) {
                // The local dialog is closed first, so it goes away on every response path,
                // including error bodies.
                Constant.cancelProgressDialog(progressDialog);
                if (response.isSuccessful()) {
                    UserDetailIfLoginModel userDetailIfLoginModel = response.body();
                    if (userDetailIfLoginModel.getResponseCode().equals("200")) {
                        tvCustomerName.setText(userDetailIfLoginModel.getData().getUserDetail().getName());
                        tvCustomerMobile.setText(userDetailIfLoginModel.getData().getUserDetail().getMobileNumber());
                        tvUserName.setText(userDetailIfLoginModel.getData().getUserDetail().getName());
                        String url = userDetailIfLoginModel.getData().getUserDetail().getPassengerImage();
                        loadCustomerImage(url);
                    }
                } else {
                    // Inside the anonymous class `this` is the Callback, so the activity is passed
                    // explicitly along with the call and the callback.
                    Utils.onApiFailure(CustomerTopUpActivity.this, response.message(), response.code(), call, this);
                }
            }

            @Override
            public void onFailure(Call<UserDetailIfLoginModel> call, Throwable t) {
                // 0 stands in for the HTTP status because a transport failure has no response
                // code.
                Utils.onApiFailure(CustomerTopUpActivity.this, t.getMessage(), 0, call, this);
                Constant.cancelProgressDialog(progressDialog);
            }
        });
    }

    /**
     * Views are looked up on each call. The 50 and 1000 tiles get no code here, so they keep their
     * layout text, and a code missing from the list leaves its view unchanged.
     */
    private void setStaticLanguageData() {
        TextView tvAddMoneyTitle = findViewById(R.id.tv_add_money_title);
        TextView tvSelectMoneyTitle = findViewById(R.id.tv_select_money_title);
        TextView tvSuccessRechargeTitle = findViewById(R.id.tv_success_recharge_title);
        TextView tvSuccessMsg = findViewById(R.id.tv_success_msg);
        TextView tvHomeButton = findViewById(R.id.tv_home_btn);

        // Each known code writes one label, and codes not listed here are ignored. DS049 and DS129
        // write the customer name and mobile fields only while the profile response has not
        // filled them.
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS267")) {
                tvAddMoneyTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS268")) {
                tvSelectMoneyTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS049") && tvCustomerName.length() == 0) {
                tvCustomerName.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS129") && tvCustomerMobile.length() == 0) {
                tvCustomerMobile.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS269")) {
                tvAmountOneHundred.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS270")) {
                tvAmountTwoHundred.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS271")) {
                tvAmountFourHundred.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS266")) {
                tvSubmitBtn.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS272")) {
                tvSuccessRechargeTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS273")) {
                tvSuccessMsg.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS274")) {
                tvHomeButton.setText(staticData.getResponseMessage());
            }
        }
    }

    /**
     * Glide shows the loading drawable while fetching and the user drawable if the load fails. The
     * application context ties the request to the app's lifecycle, not this screen's. Tapping the
     * photo opens ViewImageActivity with the same url as docUrl, even when the load failed.
     */
    private void loadCustomerImage(String url) {
        Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.loading).error(R.drawable.user).into(imgViewCustomerImage);
        imgViewCustomerImage.setOnClickListener(view -> startActivity(new Intent(CustomerTopUpActivity.this, ViewImageActivity.class).putExtra("docUrl", url)));
    }

    /**
     * Stops with the DS012 message when there is no connection. Otherwise it shows a dialog that
     * cannot be cancelled and posts a body whose single key, commonRequest, holds every field as a
     * string. For example, amount 200 and a stored hubId of 3 give "amount":"200" and "hubId":"3".
     */
    private void submitData() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        myPreference = new MyPreference(CustomerTopUpActivity.this);
        // Kept in a field, not a local, because the response callback dismisses this same dialog.
        progressDialog = new ProgressDialog(CustomerTopUpActivity.this);
        progressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS315"));
        progressDialog.setCancelable(false);
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        JsonObject commonRequest = new JsonObject();

        commonRequest.addProperty("userId", String.valueOf(getIntent().getStringExtra("customer_user_id")));
        // A missing hubId preference is sent as "0".
        commonRequest.addProperty("hubId", String.valueOf(myPreference.getIntFromPreference("hubId", 0)));
        commonRequest.addProperty("amount", String.valueOf(amount));
        commonRequest.addProperty("status", Constant.DEFAULT_SUCCESS_STATUS_ID);
        commonRequest.addProperty("categoryId", Constant.DEFAULT_CUSTOMER_TOP_UP_BY_DRIVER_ID);
        commonRequest.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        // String.valueOf on the doubles sends values such as "28.61" or, before any fix, "0.0".
        commonRequest.addProperty("lat", String.valueOf(latitude));
        commonRequest.addProperty("lng", String.valueOf(longitude));
        // createdBy and driverNo both come from the driverNumber preference, defaulting to "0".
        commonRequest.addProperty("createdBy", myPreference.getStringFromPreference("driverNumber", "0"));
        commonRequest.addProperty("driverNo", myPreference.getStringFromPreference("driverNumber", "0"));
        commonRequest.addProperty("appVersion", "Android 3.2.9");

        jsonObject.add("commonRequest", commonRequest);

        RetrofitInstance.getTopUpApiClient(this).saveTopUpByDriver(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The HTTP status is checked here and the body's own responseCode separately
                // below, so a 200 reply can still report failure.
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    String responseMsgCode = null;
                    // A missing responseMsgCode makes get return null and getAsString throw, and a
                    // JSON null makes getAsString throw. Both are caught, leaving the code null so
                    // the raw responseMessage is used.
                    try {
                        responseMsgCode = jsonObject.get("responseMsgCode").getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A message code is mapped to text through dynamicDataList; without one the
                    // server's responseMessage is shown as sent.
                    String responseMsg = responseMsgCode != null ? Constant.getApiMessageFromCode
                            (dynamicDataList, responseMsgCode) : jsonObject.get("responseMessage").getAsString();
                    // Success reveals the success panel and shows the rupee sign, a space and the
                    // amount, for example "₹ 400".
                    if (jsonObject.get("responseCode").getAsInt() == 200) {
                        llSuccess.setVisibility(View.VISIBLE);
                        String amountSet = "\u20b9" + " " + amount;
                        tvAmount.setText(amountSet);
                    } else {
                        Toast.makeText(CustomerTopUpActivity.this, responseMsg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(CustomerTopUpActivity.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                // Dismissed after both the success and the error branch of an HTTP response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(CustomerTopUpActivity.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs on every return to the screen, so a retry happens whenever the user comes back,
     * including after the location settings dialog closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The updates that onResume requests stop while the screen is away.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    /**
     * The toolbar's up arrow behaves like the back button; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a cancelled location settings dialog is handled. It shows an alert that cannot be
     * dismissed without its button, and that button resets isFirstTime and retries, which can
     * bring the settings dialog back. On RESULT_OK nothing happens here, and the onResume that
     * follows starts the updates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOCATION:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("आपका जीपीएस ऑफ है।");
                        builder.setMessage("कृपया अपना जीपीएस ऑन करें।");
                        builder.setPositiveButton("ओके", (dialog, which) -> {
                            isFirstTime = true;
                            startLocationUpdates();
                        });
                        builder.setCancelable(false);
                        builder.show();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Only prepares the clients, request and callback without asking for any updates. The callback
     * keeps the newest location of each batch in location, latitude and longitude.
     */
    private void getCurrentLocation() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        createLocationRequest();
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                location = locationResult.getLastLocation();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        };
    }

    /**
     * Builds one high-accuracy request from the 30 s and 15 s intervals and wraps it in a settings
     * request, so checkLocationSettings tests exactly what requestLocationUpdates will ask for.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MIL);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MIL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Returns silently when neither fine nor coarse location permission is granted, since no
     * permission prompt is made here. Otherwise updates are requested only after the device
     * settings satisfy the request, and they arrive on the looper of the calling thread, the main
     * one when called from onResume.
     */
    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(CustomerTopUpActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CustomerTopUpActivity.this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(CustomerTopUpActivity.this, locationSettingsResponse -> {
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }).addOnFailureListener(CustomerTopUpActivity.this, e -> {
            int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Ask the user to turn on location only once until they dismiss the GPS dialog
                    if (isFirstTime) {
                        try {
                            ResolvableApiException apiException = (ResolvableApiException) e;
                            apiException.startResolutionForResult(CustomerTopUpActivity.this, REQUEST_LOCATION);
                            // Cleared only after the dialog has launched, so the onResume that
                            // follows its return does not open it again; if launching throws, the
                            // flag stays true and the next onResume tries again.
                            isFirstTime = false;
                        } catch (IntentSender.SendIntentException ex) {

                        }
                    }
                    break;
                // Any other status code leaves no updates requested, and latitude and longitude
                // keep their last values.
                default:
                    break;
            }
        });
    }
}
