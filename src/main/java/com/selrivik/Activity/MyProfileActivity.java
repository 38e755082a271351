/*
 * Shows the signed-in driver's profile screen. It labels the views from a list of coded text
 * entries and loads the stored profile picture. It then fetches the profile over Retrofit and
 * shows it, saving the driver's name to preferences and to the main screen's name label. For a
 * driver whose "isDeliverE" preference is "1", it also checks the device location settings and
 * starts high-accuracy fused location updates. It lets the driver share the latest fix as a maps
 * link. The location callback writes lastLatitude and lastLongitude, which the share button reads,
 * and onDestroy removes the updates.
 */
package com.selrivik.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.selrivik.Activity.language.LanguageActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Service.NewLocationService;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.DriverProfile;
import com.selrivik.model.DriverProfileFinal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses staticDataList, GetStaticData and showCustomDialog without declaring them, so they come
 * from the BaseDialogActivity side. Every user-facing text here is looked up by a code such as
 * "DS021" in that list.
 */
public class MyProfileActivity extends BaseDialogActivity {

    /**
     * Assigned anew from RetrofitInstance on each getMyProfile call rather than once in onCreate.
     */
    private GetSmarteNetworkService driverService = null;

    private Toolbar toolbar;
    private TextView tvToolbarTitle, tvDriverName, tvDriverMobileNo, tvDriverDob, tvDriverEmailId, tvDriverAddress, tvVehicleNo;
    private RelativeLayout rl_location;
    private Activity m_activity;
    private ConnectionDetector cd;
    private ProgressDialog mProgressDialog;
    private CircleImageView imgDriverImage;
    private ProgressBar progress;
    private RatingBar ratingBar;
    private MyPreference myPreference;
    private CoordinatorLayout coOrdinateMyProfile;
    private AdView mAdView;

    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Request code passed with the location settings resolution dialog started in
     * startLocationUpdates.
     */
    static final int REQUEST_LOCATION = 199;
    Location mLastLocation;
    private LocationCallback mLocationCallback;
    /**
     * onLocationChanged shifts the current pair into the previous pair before storing a new fix,
     * so the previous pair holds the fix before the latest one; both start at 0.0.
     */
    double dCurrentLatitude = 0.0, dCurrentLongitude = 0.0, dPrevoiusLatitude = 0.0, dPreviousLongitude = 0.0;
    /**
     * Written by the location callback and read by the share button, where 0.0 in either
     * coordinate is taken to mean no fix has arrived yet.
     */
    Double lastLatitude = 0.0, lastLongitude = 0.0;
    /**
     * Limits the settings resolution dialog to one showing per activity instance; it is cleared
     * only after startResolutionForResult returns without throwing.
     */
    boolean isFirstTime = true;
    private Button btn_language, btn_share_location;
    private MyPreference mPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Initilazation, since every findViewById there and in
        // setLocationService needs it.
        setContentView(R.layout.activity_profile);
        Initilazation();

        // With entries already loaded, the labels are set at once; otherwise GetStaticData loads
        // them and setStaticLanguageData runs from its onPostExecute. Because that callback runs
        // only after onCreate returns, the toolbar then ends with the DS028 text. In the loaded
        // case the DS023 text set further down replaces it.
        if (staticDataList.size() > 0)
            setStaticLanguageData();
        else
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    setStaticLanguageData();
                }
            }.execute();


        // Transparent status bar, layout drawn behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the content draw under the status bar; guarded to Lollipop and later, where
            // setStatusBarColor is available.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        /******  Load Image in Imageview  start   ******/
        String docUrl = myPreference.getStringFromPreference("DRIVER_PROFILE_PIC", "");
        // The stored URL defaults to an empty string, in which case the layout's own image stays;
        // the same placeholder and error icon cover loading and a failed load.
        if (!docUrl.isEmpty()) {
            //Set Image in Imageview
            Glide.with(MyProfileActivity.this)
                    .load(docUrl)
                    .placeholder(R.drawable.driver_icon)
                    .error(R.drawable.driver_icon)
                    .into(imgDriverImage);
        }
        imgDriverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-size view with the URL in the "docUrl" extra; with no stored URL
                // it only shows the DS248 message.
                if (!docUrl.isEmpty()) {
                    startActivity(new Intent(MyProfileActivity.this, ViewImageActivity.class).putExtra("docUrl", docUrl));
                } else {
                    Toast.makeText(MyProfileActivity.this, Constant.getMessageFromCode(staticDataList, "DS248"), Toast.LENGTH_LONG).show();
                }

            }
        });
        /******  Load Image in Imageview  end   ******/

        /**
         * Setting toolbar as the ActionBar with setSupportActionBar() call
         */
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        tvToolbarTitle.setText(Constant.getMessageFromCode(staticDataList, "DS023"));
        setSupportActionBar(toolbar);
        // Safe to dereference only because setSupportActionBar was called just before with this
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Progress Dialog
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        mProgressDialog.setCancelable(false);

        // Setting ToolBar Navigation Listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both the profile request and the banner load need a connection. Without one only the
        // snackbar is shown and mAdView stays null, which is why onResume and onDestroy check it.
        if (cd.isInternetAvailable()) {
            getMyProfile();
            loadadd();
        } else
            noInternetSnackbar();
        // Opens the language screen with "fromSplash" set to 2, without a transition animation. It
        // finishes this screen, so going back from there does not return here.
        btn_language.setOnClickListener(v -> {
            Intent language = new Intent(MyProfileActivity.this, LanguageActivity.class).putExtra("fromSplash", 2);
            startActivity(language);
            overridePendingTransition(0, 0);
            finish();
        });

    }

    /**
     * Runs from Initilazation, after rl_location, btn_share_location, m_activity and mPreference
     * are assigned. initLocation must run before the listener or startLocationUpdates uses the
     * clients and requests it builds.
     */
    private void setLocationService() {
        if (mPreference.getStringFromPreference("isDeliverE", "0").equals("1")) {
            initLocation();
            rl_location.setVisibility(View.VISIBLE);
            btn_share_location.setOnClickListener(v -> {
                if (lastLatitude != 0.0 && lastLongitude != 0.0) {
                    try {
                        String address = "https://www.google.com/maps/?q=" + lastLatitude + "," + lastLongitude;
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, address);
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share in..."));
                    } catch (Exception e) {
                        Log.e("TAG", e.getMessage());
                        Toast.makeText(m_activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no fix yet, the settings check and update request are run again instead
                    // of sharing.
                    startLocationUpdates();
                }
            });
            startLocationUpdates();
        } else {
            rl_location.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Looks up the title views on each call and walks every entry, setting the view whose code
     * matches. A code absent from the list leaves the layout's text, and a duplicated code ends
     * with its last entry's message.
     */
    private void setStaticLanguageData() {
        TextView tv_profile_name_title, tv_mobile_no_title, tv_dob_title, tv_email_title, tv_vehicle_id_title, tv_location_share_title, tv_language_title;

        tv_profile_name_title = findViewById(R.id.tv_profile_name_title);
        tv_mobile_no_title = findViewById(R.id.tv_mobile_no_title);
        tv_dob_title = findViewById(R.id.tv_dob_title);
        tv_email_title = findViewById(R.id.tv_email_title);
        tv_vehicle_id_title = findViewById(R.id.tv_vehicle_id_title);
        tv_location_share_title = findViewById(R.id.tv_location_share_title);
        tv_language_title = findViewById(R.id.tv_language_title);

        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS028"))
                tvToolbarTitle.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS049"))
                tv_profile_name_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS050"))
                tv_mobile_no_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS051"))
                tv_dob_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS052"))
                tv_email_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS054"))
                tv_vehicle_id_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS307"))
                tv_location_share_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS368"))
                tv_language_title.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS369"))
                btn_language.setText(staticData.getResponseMessage());
            else if (staticData.getResponseCode().equals("DS308"))
                btn_share_location.setText(staticData.getResponseMessage());

        }
    }

    private void initLocation() {
        // Builds all the location objects here once; startLocationUpdates only uses them.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(m_activity);
        mSettingsClient = LocationServices.getSettingsClient(m_activity);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Stores the newest fix, passes it through onLocationChanged, and copies its
                // coordinates for the share button.
                mLastLocation = locationResult.getLastLocation();
                onLocationChanged(locationResult.getLastLocation());
                lastLatitude = mLastLocation.getLatitude();
                lastLongitude = mLastLocation.getLongitude();
            }
        };
        // Asks for a fix about every 5 seconds, accepts them as often as every 2 seconds, and
        // prefers high accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000L);
        mLocationRequest.setFastestInterval(2000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings request wraps the same location request, so the settings check tests
        // exactly what will be asked for.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void onLocationChanged(Location location) {
        // A failure here, such as a null location, is only printed. Since the previous pair is
        // already shifted, it then equals the unchanged current pair.
        try {
            dPrevoiusLatitude = dCurrentLatitude;
            dPreviousLongitude = dCurrentLongitude;
            dCurrentLatitude = location.getLatitude();
            dCurrentLongitude = location.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocationUpdates() {
        // Updates are requested only once the settings check succeeds. They are delivered on the
        // looper of the calling thread, which is the main thread when called from onCreate or a
        // click.
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(m_activity, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressWarnings("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(m_activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The status code of the failure decides whether the user can be asked to
                        // change the settings; codes other than the two below are ignored.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // Asks the user once to turn on the needed location settings;
                                // later failures with the same code are passed over silently.
                                if (isFirstTime) {
                                    try {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        rae.startResolutionForResult(m_activity, REQUEST_LOCATION);
                                        isFirstTime = false;
                                    } catch (IntentSender.SendIntentException sie) {

                                    }
                                }
                                break;
                            // The settings cannot be changed from a dialog here, so the user is
                            // told to change them in the system settings.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Toast.makeText(m_activity, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void callLocationService() {
        Intent serviceIntent = new Intent(this, NewLocationService.class);
        // From Android O a service started this way must be launched with startForegroundService;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    private void stopLocationService() {
        // Stops the same service class that callLocationService starts.
        Intent serviceIntent = new Intent(m_activity, NewLocationService.class);
        stopService(serviceIntent);
    }

    /**
     * load Add
     **/
    private void loadadd() {
        // Loads a banner with a default ad request; runs only when a connection was present in
        // onCreate.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner only if it was created; with no connection at creation it stays null.
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass teardown; it is null when no connection
        // was present at creation, since loadadd was never called. The location updates of a
        // deliverE driver end with the screen.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

    /**
     * Assigns the views, preferences and helpers that onCreate uses. It ends with
     * setLocationService because that needs rl_location, btn_share_location, mPreference and
     * m_activity assigned first.
     */
    private void Initilazation() {
        m_activity = this;
        mPreference = new MyPreference(this);
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvDriverName = findViewById(R.id.tvDriverName);
        tvDriverMobileNo = findViewById(R.id.tvDriverMobileNo);
        tvDriverDob = findViewById(R.id.tvDriverDob);
        tvDriverEmailId = findViewById(R.id.tvDriverEmailId);
        tvDriverAddress = findViewById(R.id.tvDriverAddress);
        tvVehicleNo = findViewById(R.id.tvVehicleNo);

        rl_location = findViewById(R.id.rl_location);
        btn_share_location = findViewById(R.id.btn_share_location);
        btn_language = findViewById(R.id.btn_language);

        coOrdinateMyProfile = findViewById(R.id.coOrdinateMyProfile);
        myPreference = new MyPreference(this);
        cd = new ConnectionDetector(this);
        mProgressDialog = new ProgressDialog(this);
        imgDriverImage = findViewById(R.id.imgDriverImage);
        progress = findViewById(R.id.progress);
        ratingBar = findViewById(R.id.ratingBar);

        setLocationService();
    }

    public void getMyProfile() {

        // Shows its own progress dialog with the DS021 text; each response and failure path below
        // dismisses it.
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);

        driverService = RetrofitInstance.getService(this);

        Call<DriverProfileFinal> call = driverService.getDriverProfile();
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so the views can be updated directly.
        call.enqueue(new Callback<DriverProfileFinal>() {
            @Override
            public void onResponse(Call<DriverProfileFinal> call, Response<DriverProfileFinal> response) {
                if (response.isSuccessful()) {
                    DriverProfileFinal driverProfileFinal = response.body();
                    DriverProfile driverProfile = driverProfileFinal.getData();
                    try {
                        // Only message code "Act12", compared ignoring case, is treated as a found
                        // profile. Any other code shows an error dialog titled with DS014, the
                        // server's message and the DS073 button text.
                        if (null != driverProfileFinal.getMessageCode() && driverProfileFinal.getMessageCode().equalsIgnoreCase("Act12")) {
                            progressDialog.dismiss();
                            String firstName = driverProfile.getDriverFirstName();
                            String lastName = driverProfile.getDriverLastName();
                            tvDriverName.setText(firstName + " " + lastName);
                            tvDriverMobileNo.setText(driverProfile.getMobileNumber());
                            // The date of birth is shown as dd/MM/yyyy when the server sends
                            // yyyy-MM-dd, otherwise as received.
                            tvDriverDob.setText(convertSetDateFrom(driverProfile.getDob()));
                            // A null email leaves the view's existing text.
                            if (driverProfile.getEmailID() != null) {
                                tvDriverEmailId.setText(driverProfile.getEmailID());
                            }
                            tvDriverAddress.setText(driverProfile.getFlatHouseNoFloorBuilding() + " " + driverProfile.getColonyStreetLocality() + " " + driverProfile.getLocalitySectorArea() + " " + driverProfile.getCityID() + " " + driverProfile.getStateID());
                            String vehicleNo = driverProfile.getVehicleNo();
                            // An empty vehicle number, a null one or the literal text "null" all
                            // show "N/A".
                            if (!TextUtils.isEmpty(vehicleNo) && !vehicleNo.equalsIgnoreCase("null")) {
                                tvVehicleNo.setText("" + vehicleNo);
                            } else {
                                tvVehicleNo.setText("N/A");
                            }
                            //SetFeedbackRating
                            float rating = Float.parseFloat(driverProfile.getFeedback());
                            myPreference.saveStringInPreference("DRIVER_NAME", firstName + " " + lastName);
                            myPreference.commitPreference();

                            // Writes through MainActivity's static label so the main screen shows
                            // the fetched name.
                            MainActivity.tvUserName.setText(firstName + " " + lastName);
                            ratingBar.setRating(rating);
                        } else {
                            progressDialog.dismiss();
                            showCustomDialog(MyProfileActivity.this, Constant.getMessageFromCode(staticDataList, "DS014"), driverProfileFinal.getMessage(), Constant.getMessageFromCode(staticDataList, "DS073"), "", "ERROR");
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                    // A non-success HTTP status is handed to Utils.onApiFailure with its message
                    // and code, the call and this callback.
                    Utils.onApiFailure(MyProfileActivity.this, response.message(), response.code(), call, this);
                }
            }

            @Override
            public void onFailure(Call<DriverProfileFinal> call, Throwable t) {
                progressDialog.dismiss();
                // A transport failure has no HTTP status, so 0 is passed as the code.
                Utils.onApiFailure(MyProfileActivity.this, t.getMessage(), 0, call, this);

            }
        });

    }

    private void noInternetSnackbar() {
        // Tells the user the profile could not be loaded for lack of a connection, using the DS012
        // text.
        Snackbar snackbar = Snackbar.make(coOrdinateMyProfile, Constant.getMessageFromCode(staticDataList, "DS012"),
                Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    // Converts a yyyy-MM-dd date into dd/MM/yyyy; a date in another form, or none, is kept as it is
    private String convertSetDateFrom(String tempDate) {
        // For example "1990-07-15" gives "15/07/1990", and a null input is returned as null.
        // Parsing is lenient and reads only a leading date, so "1990-13-01" rolls over to
        // "01/01/1991". "1990-07-15T08:00" gives "15/07/1990".
        String converted_date = tempDate;
        Date date = null;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateFormatter.parse(tempDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatterNew = new SimpleDateFormat("dd/MM/yyyy");
        if (date != null) {
            converted_date = dateFormatterNew.format(date);
        }
        return converted_date;
    }

}
