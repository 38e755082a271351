/*
 * Runs the driver's home dashboard: a map with the moving vehicle marker, a solo booking card,
 * four shared-booking seat slots, a driver QR panel, a client location card, an announcement
 * banner and a battery badge. onCreateView wires the views, starts the services and registers the
 * seat and battery receivers. onResume runs the chain getDriverDoc, then getCheckOutDate, then
 * either generateDriverQrCode or checkCurrentCheckOutDate, and that chain decides which panel is
 * visible. UpdateSeatBroadcast fills the shared booking state (Status, mDriverBookingId,
 * bookingTime, passenger coordinates), which the click handlers and onButtonYesClick read later.
 * Network replies come back through enqueued Retrofit callbacks that update views and preferences,
 * and screen texts are looked up by code in the staticDataList and dynamicDataList message tables.
 */
package com.selrivik.Fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chaos.view.PinView;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.selrivik.Activity.DirectionFinder;
import com.selrivik.Activity.DirectionFinderListener;
import com.selrivik.Activity.HelpActivity;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Activity.announcement.AnnouncementActivity;
import com.selrivik.Activity.driverwallet.DriverWalletActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.TimestampConverter;
import com.selrivik.Database.dao.LanguageDao;
import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.QueryModel.BookingCompleteQueryModel;
import com.selrivik.QueryModel.CancelAssignRequestQueryModel;
import com.selrivik.QueryModel.HandHailBookingQueryModel;
import com.selrivik.QueryModel.StartRideQueryModel;
import com.selrivik.R;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.Service.BatteryService;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.MyService;
import com.selrivik.Utills.Utils;
import com.selrivik.deliverE.Delivere_Dashboard_Activity;
import com.selrivik.lms.LmsTrainingVideoActivity;
import com.selrivik.model.AllBookingResponse;
import com.selrivik.model.Announcement;
import com.selrivik.model.CompleteBookingModel;
import com.selrivik.model.CompleteBookingModelFinal;
import com.selrivik.model.DriverDoc;
import com.selrivik.model.HandHailBookingModel;
import com.selrivik.model.Route;
import com.selrivik.model.RouteModel;
import com.selrivik.model.SharedBookingResponse;
import com.selrivik.model.StartRideModel;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map callback, the route-drawing callbacks and one shared click handler all live in this
 * class. Every seat-slot button is routed through the single onClick switch, which reads the
 * booking tag left on each slot's end-ride view.
 */
public class HomeFragment extends BaseDialogFragment implements OnMapReadyCallback, DirectionFinderListener, View.OnClickListener {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts when this
     * value comes back.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult compares against
     * it to detect that the driver cancelled the GPS prompt.
     */
    static final int REQUEST_LOCATION = 199;
    /**
     * Pickup and drop-off coordinates of the current solo booking. They are taken from the first
     * Data entry of a seat-update notification and used to open the map app and to request
     * directions.
     */
    double passSoloPickupLatitude;
    double passSoloPickupLongitude;
    double passSoloDropupLatitude;
    double passSoloDropupLongitude;
    /**
     * User id of the solo booking's passenger, sent together with the PIN when the ride is
     * started.
     */
    int passengerUserID;
    /**
     * Latest position from the location callback. 0.0 means nothing has arrived yet:
     * onButtonYesClick refuses hand-hail and end-ride at 0, and acceptRejectRide and endSharedRide
     * refuse any value below 1.
     */
    Double strCurrentLatitude = 0.0, strCurrentLongitude = 0.0;
    Marker mCurrLocationMarker;
    Marker mCurrentPositionMarker;
    /**
     * Last location delivered to the callback; its coordinates are copied into strCurrentLatitude
     * and strCurrentLongitude.
     */
    Location mLastLocation;
    SupportMapFragment mapFragment;

    RelativeLayout btn_ReachToCommuter;


    Button btn_confirm;
    private Button btnConfirm;
    TextView second_endRide, third_endRide, forth_endRide;
    private TextView tvFirstAccept, tvFirstReject;
    private TextView tvSecondAccept;
    private TextView tvSecondReject;
    private TextView tvThirdAccept;
    private TextView tvThirdReject;
    private TextView tvFourthAccept;
    private TextView tvFourthReject;
    TextView first_endRide;
    ImageView iv_first, iv_second, iv_third, iv_four;
    LinearLayout llSpinner;
    SwipeRefreshLayout swRefresh;
    LinearLayout llBootom;
    private TextView tv_commuterName, tv_commuterNumber, tv_pickup, tv_callCommuter, txt_RideStarted;
    RelativeLayout rl_CancelToCommuter, rel_endRide, rel_startRide, rel_four;
    ImageView iv_destinationLoc;
    LinearLayout con_ReachToCustomer;

    /**
     * Holds the dialog built by errorDialog so that each of its buttons can cancel it before
     * dialing or opening another screen.
     */
    AlertDialog dialog = null;

    // Internet Dialog
    ConnectionDetector connectionDetector;
    /**
     * Server row id of today's availability record, saved by getDriverAvailability and sent back
     * by updateDriverAvailability.
     */
    private int id;
    Spinner spinnerRoute;
    /**
     * Route spinner lists, created empty in Initilazation.
     */
    ArrayList<String> mArraylistRouteName;
    ArrayList<RouteModel> marrayListRouteData;
    ArrayList<Integer> mArraylistRouteId;
    private MyPreference mPreference;
    private ProgressDialog mProgressDialog;
    /**
     * Filters built in registerAllRecivers; a broadcast reaches a receiver only when its action
     * string equals the one in the filter.
     */
    IntentFilter intentFilterLocationUpdate, intentFilterSeatUpdate, intentFilterBatteryLevel;
    // Driver Availability
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * The stored availability date and today's date, both parsed by setDate at day precision and
     * compared in checkAvailability.
     */
    private Date previousDate, currentDate;
    RelativeLayout rel_one, rel_two, rel_three;
    TextView tv_firstName, tv_secondName, tv_thirdName, tv_forthName;
    /**
     * Booking targeted by cancel, end-ride and start-ride; set by clickSeat and by the Data part
     * of a seat-update notification.
     */
    int mDriverBookingId = 0;
    private GoogleMap mMap;
    String currentAddress = "";
    // Button
    private FloatingActionButton tvNavigation;
    private FloatingActionButton tvCurrentLocation;
    /**
     * Current and previous positions. handleNewLocation shifts current into previous before
     * writing the new values, so animateMarker always receives the pair it moves between.
     */
    double dCurrentLatitude = 0, dCurrentLongitude = 0, dPrevoiusLatitude = 0, dPreviousLongitude = 0;
    private TextView tvDriverQrTitle, tv_driver_otp_title;
    private ImageView ivDriverQrCode;
    private LinearLayout llDriverQrCode;
    private ConstraintLayout clSharedBooking;
    private RelativeLayout rlThankYou;
    private ConstraintLayout clClientDetails;
    private ConstraintLayout clClientLocation;
    private FrameLayout flLocationStatus;
    private TextView tvLocationStatusTitle, tvLocationStatusBtn, tvDriverName, tvTime, tvClient, tvLocation,
            tvClientLocationTitle, tvClientTitle, tvTimeTitle, tvThankYou;
    private Button btnCustomerLoc, btnEndRide;
    private TextView tvCancelRide;
    /**
     * Lets startLocationUpdates show the settings-resolution dialog once. onActivityResult sets it
     * back to true when the driver dismisses the GPS prompt, so the dialog can appear again.
     */
    boolean isFirstTime = true;
    View mapView;
    /**
     * The map's built-in my-location control, found and hidden in onMapReady. tvCurrentLocation
     * clicks it instead; it stays null if the lookup fails, and then that click does nothing.
     */
    View locationButton = null;
    /**
     * Fused location client; onPause removes mLocationCallback from it and onResume adds it back
     * through startLocationUpdates.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;

    private SettingsClient mSettingsClient;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    private LocationRequest mLocationRequest;

    /**
     * The single moving vehicle marker; markerCount 0 means it has not been placed yet and 1 means
     * later positions animate it.
     */
    Marker mk = null;
    private int markerCount;
    /**
     * Receiver instances created in Initilazation; the same objects are registered in
     * registerAllRecivers and unregistered in onDestroy, so they must not be replaced in between.
     */
    private UpdateSeatBroadcast updateSeatAvailability;
    private BatteryLevelBroadcast batteryLevelBroadcast;
    /**
     * Status and bookingType of the solo booking from the last notification, -1 until one arrives.
     * Status 1 and 3 switch the reach, cancel and start buttons between their two behaviors.
     */
    int Status = -1, bookingType = -1;
    /**
     * Booking time as yyyy-MM-dd HH:mm:ss text from the notification; cancelling is offered only
     * when it lies more than 300 seconds in the past.
     */
    String bookingTime = "";
    Marker mPassengerMarkerFirst, mPassengerMarkerSecond, mPassengerMarkerThird, mPassengerMarkerFour;
    private TextView tvBatteryLevelTitle, tvBatteryLevel;
    private LinearLayout llAnnouncement;
    private TextView tvAnnouncementTitle, tvAnnouncement, tvReadMore;
    private ImageView ivAnnouncement;
    private RelativeLayout rlBatteryLevel;
    private RelativeLayout rlRefresh, rlOnRouteTime;
    private TextView tvRefresh, tvOnRouteTime;
    /**
     * Rows received from the server for the two message tables; UpdateDynamicData and
     * UpdateStaticData write them to the database when run with true.
     */
    private List<StaticData> updateStaticDataList;
    private List<DynamicData> updateDynamicDataList;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Oldest local update stamps, read by the database tasks when run with false and sent as
     * dateStr in the message refresh requests.
     */
    private String lastUpdateDynamicDateStr;
    private String lastUpdateStaticDateStr;
    /**
     * OTP shown on the QR panel of the delivery dashboard. getCheckOutDate sets it only when
     * isRemoteCheckout is present and false, and clears it to null otherwise.
     */
    private String driver_otp_delevery;
    /**
     * Fare dialog from completeRideRequest, kept so a PA03 notification or the passenger-payment
     * confirmation can close it.
     */
    private Dialog dialogPayment;
    /**
     * Route lines currently drawn; onDirectionFinderStart removes them before new ones are added.
     */
    private List<Polyline> polylinePaths = null;
    private GetSmarteNetworkService driverDataService = null;
    /**
     * QR image, generated once. Later calls to generateDriverQrCode find it non-null and reuse it,
     * so the code shown stays the same while the fragment lives.
     */
    private Bitmap bitmap = null;
    /**
     * Check-in row id from the client location details, sent back by saveClientLocationStatus.
     */
    private int checkInId = 0;
    /**
     * Position sent with client location status updates; handleNewLocation keeps it equal to the
     * latest location.
     */
    private double clientLatitude = 0;
    private double clientLongitude = 0;

    /**
     * True once checkCurrentCheckOutDate finds today's check-out date; getAnnouncementsDetail then
     * keeps the banner hidden. generateDriverQrCode sets it back to false on MainActivity.
     */
    boolean checkOutCurrentIsCallforAnnou = false;

    /**
     * Slot index that changeUI writes to, 0 to 3, with -1 meaning none. It is static, so every
     * instance of this fragment shares it.
     */
    public static int totalBookedSheet = -1;
    /**
     * Number dialed by tv_callCommuter, set from DRC02 and Data notifications. Being static, it
     * keeps its value across fragment instances.
     */
    private static String passangerMobileNumber = "";

    /**
     * Announcements from the last fetch. getAnnouncementsDetail resets it to an empty list first,
     * so the icon and read-more taps show DS418 until a fetch returns items.
     */
    private List<Announcement.AnnouncementData> announcementDataList;

    /**
     * Builds the dashboard. Initilazation must run before registerAllRecivers and before the
     * DRIVER_MODE check, because it creates mPreference and the two receiver objects those steps
     * use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Runtime location permission exists from API 23; older versions grant it at install.
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        }
        // Builds the location client, callback and request; updates start only in onResume.
        initLocation();
        // Keeps the screen on while the host window is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        polylinePaths = new ArrayList<>();


        // Shared timestamp format for the update stamps written to the message tables.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Initilazation(view);
        // 0 makes the first location result place the marker and move the camera instead of
        // animating.
        markerCount = 0;
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, so mMap is null until then; a location arriving first fails
        // inside handleNewLocation's catch, markerCount stays 0, and the next location tries
        // again.
        mapFragment.getMapAsync(this);
        mapView = mapFragment.getView();

        getActivity().startService(new Intent(getActivity(), MyService.class));

        // The background location service starts only when the saved DRIVER_MODE is 1.
        if (mPreference.getIntFromPreference("DRIVER_MODE", 0) == 1) {
            Intent backgroundLocationIntent = new Intent(getActivity(), BackgroundLocationService.class);
            getActivity().startService(backgroundLocationIntent);
        }

        tvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap to the hidden built-in control found in onMapReady.
                if (locationButton != null) {
                    locationButton.callOnClick();
                }
            }
        });

        // Opens the commuter's pickup point in Google Maps, or ends the ride once it has started
        btn_ReachToCommuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status comes from the last seat-update notification; 1 opens the pickup point in
                // the map app and 3 asks to end the ride.
                if (Status == 1) {
                    try {
                        // Locale.ENGLISH keeps a decimal point in %f; a comma-decimal default
                        // locale would turn 12.5 into 12,500000 and break the query.
                        String geoUri = String.format(Locale.ENGLISH, "https://www.google.com/maps/search/?api=1&query=%f,%f", passSoloPickupLatitude, passSoloPickupLongitude);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                        // Targets the Google Maps app; if it cannot be started, startActivity
                        // throws and the catch only logs it.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Status == 3) {
                    // The last argument is the tag onButtonYesClick matches; BOOKING_END_RIDE
                    // leads to completeRideRequest with mDriverBookingId.
                    showCustomDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), Constant.getMessageFromCode(staticDataList, "DS076"), Constant.getMessageFromCode(staticDataList, "DS073"), Constant.getMessageFromCode(staticDataList, "DS074"), "BOOKING_END_RIDE");
                }

            }
        });
        // Opens the drop-off point from the last notification in the map app.
        iv_destinationLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String geoUri = String.format(Locale.ENGLISH, "https://www.google.com/maps/search/?api=1&query=%f,%f", passSoloDropupLatitude, passSoloDropupLongitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Registers the seat and battery receivers as not exported, so broadcasts from other apps
        // are not delivered to them.
        registerAllRecivers();

        // Driver type 2 shows the on-route time panel and hides the route spinner and bottom bar.
        if (mPreference.getIntFromPreference("driverTypeId", 0) == 2) {
            rlOnRouteTime.setVisibility(View.VISIBLE);
            llSpinner.setVisibility(View.GONE);
            llBootom.setVisibility(View.GONE);
        }

        // Manual refresh of the on-route time.
        rlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRouteTime();
            }
        });

        // Created before the database tasks below read or write them.
        updateDynamicDataList = new ArrayList<>();
        updateStaticDataList = new ArrayList<>();

        // With false each task reads the oldest update stamp from its table instead of writing
        // rows.
        new UpdateDynamicData().execute(false);
        new UpdateStaticData().execute(false);

        // Each request fetches changed message rows; when rows arrive the same task type runs
        // again with true to write them.
        updateDynamicMessagesData();
        updateStaticMessagesData();

        return view;
    }

    // Getting online time of driver
    private void onRouteTime() {
        // Blocking progress dialog; both callbacks dismiss it.
        mProgressDialog.show();
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS315"));
        mProgressDialog.setCancelable(false);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("vehicleNumber", mPreference.getStringFromPreference("VEHICLE_NUMBER", "0"));
        // driverNumber is stored as text and parsed here, with 0 when nothing is stored;
        // non-numeric text throws NumberFormatException before the request is sent.
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getOnRouteTime(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The HTTP status is checked first, then the responseCode inside the body.
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean status = jsonObject.get("responseCode").getAsInt() == 200;
                    if (status) {
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        // An empty array takes the else branch.
                        JsonObject routeTimeData = jsonArray.size() > 0 ? jsonArray.get(0).getAsJsonObject() : null;

                        if (routeTimeData != null && !routeTimeData.isJsonNull()) {
                            tvOnRouteTime.setText(routeTimeData.get("onRouteTime").getAsString());

                            // Saved so the panel can show a value until the next refresh.
                            mPreference.savePreference("onRouteTime", routeTimeData.get("onRouteTime").getAsString());
                        } else {
                            tvOnRouteTime.setText("00:00");
                            Toast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_LONG).show();
                        }

                        // refreshTime is written for every 200 body, found or empty; onResume
                        // passes it to Constant.isRefresh to decide whether to fetch again.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String strDate = simpleDateFormat.format(Calendar.getInstance().getTime());
                        mPreference.savePreference("refreshTime", strDate);

                    } else {
                        // A body code of 204 resets the panel to 00:00 and shows DS350; other
                        // non-200 body codes change nothing.
                        if (jsonObject.get("responseCode").getAsInt() == 204) {
                            tvOnRouteTime.setText("00:00");
                            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS350"), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Registers both receivers on the host activity; onDestroy unregisters the same instances.
     */
    private void registerAllRecivers() {
        intentFilterLocationUpdate = new IntentFilter("com.LocationUpdatesService.LOCATIONUPDATE");
        intentFilterLocationUpdate.addCategory(Intent.CATEGORY_DEFAULT);

        intentFilterSeatUpdate = new IntentFilter("com.driverSeat.LOCATIONUPDATE");
        intentFilterSeatUpdate.addCategory(Intent.CATEGORY_DEFAULT);

        intentFilterBatteryLevel = new IntentFilter("com.driverapp.batterylevel");
        intentFilterBatteryLevel.addCategory(Intent.CATEGORY_DEFAULT);

        ContextCompat.registerReceiver(getActivity(), updateSeatAvailability, intentFilterSeatUpdate, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), batteryLevelBroadcast, intentFilterBatteryLevel, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Finds every view, applies localized texts, sets click handlers, and creates the preference
     * store, progress dialog, receivers and repeating battery alarm.
     */
    private void Initilazation(View view) {
        tvNavigation = view.findViewById(R.id.tvNavigation);
        tvCurrentLocation = view.findViewById(R.id.tvCurrentLocation);
        // Service used by hand-hail, end-ride, cancel and start-ride; the other calls go through
        // RetrofitInstance.getApiClient.
        driverDataService = RetrofitInstance.getService(getActivity());

        connectionDetector = new ConnectionDetector(getActivity());
        llSpinner = view.findViewById(R.id.llSpinner);
        swRefresh = view.findViewById(R.id.swRefresh);
        llBootom = view.findViewById(R.id.llBootom);
        tv_commuterName = view.findViewById(R.id.tv_commuterName);
        tv_commuterNumber = view.findViewById(R.id.tv_commuterNumber);
        tv_pickup = view.findViewById(R.id.tv_pickup);
        tv_callCommuter = view.findViewById(R.id.tv_callCommuter);
        rl_CancelToCommuter = view.findViewById(R.id.rl_CancelToCommuter);
        rel_endRide = view.findViewById(R.id.rel_endRide);
        txt_RideStarted = view.findViewById(R.id.txt_RideStarted);
        iv_destinationLoc = view.findViewById(R.id.iv_destinationLoc);
        btn_ReachToCommuter = view.findViewById(R.id.btn_ReachToCommuter);
        con_ReachToCustomer = view.findViewById(R.id.con_ReachToCustomer);
        rel_startRide = view.findViewById(R.id.rel_startRide);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        tv_firstName = view.findViewById(R.id.tv_firstName);
        tv_secondName = view.findViewById(R.id.tv_secondName);
        tv_thirdName = view.findViewById(R.id.tv_thirdName);
        tv_forthName = view.findViewById(R.id.tv_forthName);
        first_endRide = view.findViewById(R.id.first_endRide);
        second_endRide = view.findViewById(R.id.second_endRide);
        third_endRide = view.findViewById(R.id.third_endRide);
        forth_endRide = view.findViewById(R.id.forth_endRide);
        tvFirstAccept = view.findViewById(R.id.tv_first_accept);
        tvFirstReject = view.findViewById(R.id.tv_first_reject);
        tvSecondAccept = view.findViewById(R.id.tv_second_accept);
        tvSecondReject = view.findViewById(R.id.tv_second_reject);
        tvThirdAccept = view.findViewById(R.id.tv_third_accept);
        tvThirdReject = view.findViewById(R.id.tv_third_reject);
        tvFourthAccept = view.findViewById(R.id.tv_fourth_accept);
        tvFourthReject = view.findViewById(R.id.tv_fourth_reject);
        iv_first = view.findViewById(R.id.iv_first);
        iv_second = view.findViewById(R.id.iv_second);
        iv_third = view.findViewById(R.id.iv_third);
        iv_four = view.findViewById(R.id.iv_four);
        rel_one = view.findViewById(R.id.rel_one);
        rel_two = view.findViewById(R.id.rel_two);
        rel_three = view.findViewById(R.id.rel_three);
        rel_four = view.findViewById(R.id.rel_four);
        tvRefresh = view.findViewById(R.id.tv_refresh);

        tvDriverQrTitle = view.findViewById(R.id.tv_driver_qr_title);
        tv_driver_otp_title = view.findViewById(R.id.tv_driver_otp_title);
        ivDriverQrCode = view.findViewById(R.id.iv_driver_qr_code);
        llDriverQrCode = view.findViewById(R.id.ll_driver_qr_code);
        clSharedBooking = view.findViewById(R.id.cl_shared_booking);
        rlThankYou = view.findViewById(R.id.rl_view_thank_you);
        clClientDetails = view.findViewById(R.id.cl_client_details);
        clClientLocation = view.findViewById(R.id.cl_view_client_location);
        flLocationStatus = view.findViewById(R.id.fl_location_status);
        tvLocationStatusTitle = view.findViewById(R.id.tv_location_status_title);
        tvLocationStatusBtn = view.findViewById(R.id.tv_location_status_btn);
        tvDriverName = view.findViewById(R.id.tv_driver_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvClient = view.findViewById(R.id.tv_client);
        tvLocation = view.findViewById(R.id.tv_location);
        tvClientLocationTitle = view.findViewById(R.id.tv_client_location_title);
        tvClientTitle = view.findViewById(R.id.tv_client_title);
        tvTimeTitle = view.findViewById(R.id.tv_time_title);
        tvThankYou = view.findViewById(R.id.tv_thank_you);
        btnCustomerLoc = view.findViewById(R.id.btn_CustommerLOC);
        btnEndRide = view.findViewById(R.id.btn_end_ride);
        tvCancelRide = view.findViewById(R.id.tv_cancelRide);
        llAnnouncement = view.findViewById(R.id.ll_announcement);
        tvAnnouncementTitle = view.findViewById(R.id.tv_announcement_title);
        tvAnnouncement = view.findViewById(R.id.tv_announcement);
        tvReadMore = view.findViewById(R.id.tv_read_more);
        ivAnnouncement = view.findViewById(R.id.iv_announcement);
        rlBatteryLevel = view.findViewById(R.id.rl_battery_level);
        tvBatteryLevelTitle = view.findViewById(R.id.tv_battery_level_tittle);
        tvBatteryLevel = view.findViewById(R.id.tv_battery_level);

        // Applies labels now if the message table is already loaded, otherwise after GetStaticData
        // finishes loading it.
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

        // Every slot button uses this fragment's onClick, which switches on the view id.
        first_endRide.setOnClickListener(this);
        second_endRide.setOnClickListener(this);
        third_endRide.setOnClickListener(this);
        forth_endRide.setOnClickListener(this);
        tvFirstAccept.setOnClickListener(this);
        tvFirstReject.setOnClickListener(this);
        tvSecondAccept.setOnClickListener(this);
        tvSecondReject.setOnClickListener(this);
        tvThirdAccept.setOnClickListener(this);
        tvThirdReject.setOnClickListener(this);
        tvFourthAccept.setOnClickListener(this);
        tvFourthReject.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);

        // Opens the announcement list only when the last fetch returned at least one item.
        ivAnnouncement.setOnClickListener(v -> {
            if (announcementDataList.size() > 0) {
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
            } else {
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS418"), Toast.LENGTH_SHORT).show();
            }
        });

        tvReadMore.setOnClickListener(v -> {
            if (announcementDataList.size() > 0) {
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
            } else {
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS418"), Toast.LENGTH_SHORT).show();
            }
        });

        // Pull-to-refresh stops the spinner at once and reruns the document check; shared rides
        // reload only while that panel is visible.
        swRefresh.setColorSchemeColors(getResources().getColor(R.color.app_green));
        swRefresh.setOnRefreshListener(() -> {
            swRefresh.setRefreshing(false);

            getDriverDoc();

            if (clSharedBooking.getVisibility() == View.VISIBLE) {
                getAllSharedRide();
            }
        });

        tv_callCommuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Dials the number stored from the latest DRC02 or Data notification.
                    intent.setData(Uri.parse("tel:" + passangerMobileNumber));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        rl_CancelToCommuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is offered only while Status is 1 and the booking is over 300 seconds
                // old: booked 6 minutes ago gives 360 s and the dialog opens, booked 4 minutes ago
                // gives 240 s and DS258 is shown.
                if (Status == 1) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    // Now is formatted and parsed back so both dates have the same one-second
                    // precision as bookingTime.
                    String dateReference = format.format(calendar.getTime());

                    try {
                        Date startDate = format.parse(dateReference);
                        Date endDate = format.parse(bookingTime);
                        // A bookingTime at or after now skips both branches without a message;
                        // unparsable text throws and is only logged.
                        if (startDate.after(endDate)) {
                            long duration = startDate.getTime() - endDate.getTime();
                            long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                            if (diffInSeconds > 300) {
                                showCustomDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), Constant.getMessageFromCode(staticDataList, "DS075"), Constant.getMessageFromCode(staticDataList, "DS073"), Constant.getMessageFromCode(staticDataList, "DS074"), "CANCEL_ASSIGN__REQUEST");
                            } else {
                                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS258"), Toast.LENGTH_LONG).show();

                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rel_endRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a network connection; otherwise the tap does nothing.
                if (Utils.haveNetworkConnection(getActivity()) == true) {
                    showCustomDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), Constant.getMessageFromCode(staticDataList, "DS076"), Constant.getMessageFromCode(staticDataList, "DS073"), Constant.getMessageFromCode(staticDataList, "DS074"), "BOOKING_END_RIDE");
                }
            }
        });

        rel_startRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveNetworkConnection(getActivity()) == true) {

                    // The button text becomes DS282 after a Status 3 notification; then the tap
                    // opens the drop-off point instead of the PIN dialog.
                    if (btn_confirm.getText().toString().equalsIgnoreCase(Constant.getMessageFromCode(staticDataList, "DS282"))) {
                        try {
                            String geoUri = String.format(Locale.ENGLISH, "https://www.google.com/maps/search/?api=1&query=%f,%f", passSoloDropupLatitude, passSoloDropupLongitude);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        final Dialog otpDialog = new Dialog(getActivity());
                        otpDialog.setContentView(R.layout.dailog_otp);
                        PinView pinView = otpDialog.findViewById(R.id.pinView);
                        LinearLayout llButtonZone = otpDialog.findViewById(R.id.okButton);
                        TextView tvDialogTitle = otpDialog.findViewById(R.id.tvDialogTitle);
                        TextView tvAcceptBooking = otpDialog.findViewById(R.id.tvAcceptBooking);

                        // Fills the dialog title (DS281) and the confirm label (DS255) from the
                        // message table.
                        for (StaticData staticData : staticDataList) {
                            if (staticData.getResponseCode().equals("DS281")) {
                                tvDialogTitle.setText(staticData.getResponseMessage());
                            } else if (staticData.getResponseCode().equals("DS255")) {
                                tvAcceptBooking.setText(staticData.getResponseMessage());
                            }
                        }

                        llButtonZone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pinValue = pinView.getText().toString();
                                // Only a PIN that is exactly four characters after trimming is
                                // sent, and the dialog then closes; otherwise a warning appears
                                // and the dialog stays open.
                                if (pinValue.trim().length() == 4) {
                                    startBookingRide(pinValue);
                                    otpDialog.dismiss();
                                } else {
                                    Toasty.warning(getActivity(), Constant.getMessageFromCode(staticDataList, "DS379"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        otpDialog.show();
                    }
                }
            }
        });


        // Created after the listeners above, which read it only when tapped; onCreateView uses it
        // after Initilazation returns.
        mPreference = new MyPreference(getActivity());

        // Must exist before registerAllRecivers runs, since registration takes these instances.
        updateSeatAvailability = new UpdateSeatBroadcast();
        batteryLevelBroadcast = new BatteryLevelBroadcast();

        spinnerRoute = view.findViewById(R.id.spinnerRoute);

        mProgressDialog = new ProgressDialog(getActivity());
        // Default progress text; onRouteTime and the shared-ride calls replace it before showing.
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS114"));
        mProgressDialog.setCancelable(false);
        marrayListRouteData = new ArrayList<RouteModel>();
        mArraylistRouteName = new ArrayList<String>();
        mArraylistRouteId = new ArrayList<Integer>();

        rlOnRouteTime = view.findViewById(R.id.rl_on_route_time);
        rlRefresh = view.findViewById(R.id.rl_refresh);
        tvOnRouteTime = view.findViewById(R.id.tv_on_route_time);

        // Day-only format, so availability dates compare by calendar day.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Each tap reports the driver's hub in/out state for the current check-in.
        tvLocationStatusBtn.setOnClickListener(v -> saveClientLocationStatus());


        // This Method call after every 5 minutes
        AlarmManager alarm = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(), BatteryService.class);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before this one is
        // created; INTERVAL_FIFTEEN_MINUTES / 3 is 900,000 / 3 = 300,000 ms between alarms.
        PendingIntent pintent = PendingIntent.getService(getActivity(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES / 3, pintent);
        // Also starts the service once right away instead of waiting for the first alarm.
        getActivity().startService(intent);

    }

    /**
     * Scans the message table once and sets every label whose code matches; a code missing from
     * the table leaves the layout's own text. The same text goes to all four seat slots.
     */
    private void setStaticLanguageData() {
        for (StaticData data : staticDataList) {
            if (data.getResponseCode().equals("DS303")) {
                tvRefresh.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS287")) {
                tv_firstName.setText(data.getResponseMessage());
                tv_secondName.setText(data.getResponseMessage());
                tv_thirdName.setText(data.getResponseMessage());
                tv_forthName.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS283")) {
                first_endRide.setText(data.getResponseMessage());
                second_endRide.setText(data.getResponseMessage());
                third_endRide.setText(data.getResponseMessage());
                forth_endRide.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS284")) {
                tvFirstAccept.setText(data.getResponseMessage());
                tvSecondAccept.setText(data.getResponseMessage());
                tvThirdAccept.setText(data.getResponseMessage());
                tvFourthAccept.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS285")) {
                tvFirstReject.setText(data.getResponseMessage());
                tvSecondReject.setText(data.getResponseMessage());
                tvThirdReject.setText(data.getResponseMessage());
                tvFourthReject.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS353")) {
                tvClientLocationTitle.setText(Constant.getSplitNewLineText(data.getResponseMessage()));
            } else if (data.getResponseCode().equals("DS356")) {
                tvClientTitle.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS355")) {
                tvTimeTitle.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS363")) {
                tvThankYou.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS055")) {
                tvLocationStatusBtn.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS254")) {
                txt_RideStarted.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS253")) {
                btnCustomerLoc.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS256")) {
                tvCancelRide.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS077")) {
                btnEndRide.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS416")) {
                tvAnnouncementTitle.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS417")) {
                tvReadMore.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS423")) {
                tvBatteryLevelTitle.setText(data.getResponseMessage());
            }
        }
    }

    /**
     * Sets up the map once available: initial camera, my-location layer, map style, and hides the
     * built-in my-location button.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Fixed starting view at zoom 14; the first location result moves the camera to zoom 16 on
        // the vehicle.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.644800, 77.216721), 14));

        // Before API 23 the permission is granted at install, so the layer is enabled directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
        // The map style JSON is read from a string resource.
        mMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

        });
        // Looks up the built-in location control through the view ids "1" and "2"; if the first id
        // is not found, locationButton stays null.
        if ((mapView != null) && (mapView.findViewById(Integer.parseInt("1")) != null)) {
            // Get the button view and hide it; tvCurrentLocation triggers it instead
            locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            locationButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the location client, the callback and a high-accuracy request every 5 s (at most
     * every 2 s); startLocationUpdates later checks device settings against this request.
     */
    private void initLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mSettingsClient = LocationServices.getSettingsClient(getActivity());
        // Kick off the process of building the LocationCallback, LocationRequest, and LocationSettingsRequest objects.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each result updates the marker first, then stores the position that booking
                // requests and hand-hail use.
                mLastLocation = locationResult.getLastLocation();
                handleNewLocation(locationResult.getLastLocation());

                strCurrentLatitude = mLastLocation.getLatitude();
                strCurrentLongitude = mLastLocation.getLongitude();
            }
        };
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(2000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Runs from onResume and after the GPS prompt. Updates are only requested once the settings
     * check succeeds, and are delivered on the calling thread's looper.
     */
    private void startLocationUpdates() {
        //Begin by checking if the device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The failure is cast to ApiException to read the settings status code.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // Shows the resolution dialog only once; its result comes back
                                // with the REQUEST_LOCATION code that onActivityResult checks. A
                                // send failure is ignored.
                                if (isFirstTime) {
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the
                                        // result in onActivityResult().
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        rae.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                                        isFirstTime = false;
                                    } catch (IntentSender.SendIntentException sie) {
                                    }
                                }

                                break;
                            // Settings that cannot be resolved here only show a toast; no updates
                            // are requested.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    /**
     * Records the new position and moves the vehicle marker; an exception, for example from a map
     * that is not ready, is logged and the next result tries again.
     */
    private void handleNewLocation(Location mLastLocation) {
        if (mCurrentPositionMarker != null) {
            mCurrentPositionMarker.remove();
        }
        try {
            // Previous must be copied before current is overwritten, or the animation would start
            // and end at the same point.
            dPrevoiusLatitude = dCurrentLatitude;
            dPreviousLongitude = dCurrentLongitude;
            dCurrentLatitude = mLastLocation.getLatitude();
            dCurrentLongitude = mLastLocation.getLongitude();

            // Keeps the hub status position in step with the map position.
            clientLatitude = mLastLocation.getLatitude();
            clientLongitude = mLastLocation.getLongitude();

            addMarker(mMap, dCurrentLatitude, dCurrentLongitude, dPrevoiusLatitude, dPreviousLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First call (markerCount 0) places the marker and animates the camera to zoom 16; later calls
     * (markerCount 1) animate from the previous position to the new one.
     */
    public void addMarker(GoogleMap googleMap, double lat, double longitude, final double prevoiusLatitude, final double previousLongitude) {

        if (markerCount == 1) {
            animateMarker(lat, longitude, prevoiusLatitude, previousLongitude, mk);
        } else if (markerCount == 0) {
            // Uses the map passed in, which is mMap itself when called from handleNewLocation.
            mMap = googleMap;

            LatLng gps = new LatLng(lat, longitude);

            mk = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.moving_auto)));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(gps)
                    .zoom(16)
                    .tilt(0)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // From here on every new position takes the animation branch.
            markerCount = 1;
        }
    }

    /**
     * Runs a 100 ms linear animation that moves the marker from the previous to the current
     * position and turns it. Each frame also replaces mk with a new marker at the current position
     * and recenters the camera at zoom 16; a null marker skips everything.
     */
    public void animateMarker(final double currentLat, final double currentLong, final double previousLat, final double previousLong, final Marker marker) {
        if (marker != null) {
            final LatLng startPosition = new LatLng(previousLat, previousLong);
            final LatLng finalPosition = new LatLng(currentLat, currentLong);

            final float startRotation = marker.getRotation();
            final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();

            // Fraction runs from 0 to 1; LinearFixed turns it into a position and computeRotation
            // into an angle.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(100);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float v = animation.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                        marker.setPosition(newPosition);

                        double longDiff = currentLong - previousLong;

                        double val = Math.atan2(Math.sin(longDiff) * Math.cos(currentLat),
                                Math.cos(previousLat) * Math.sin(currentLat) - Math.sin(previousLat) * Math.cos(currentLat) * Math.cos(longDiff));

                        double toDgree = (Math.toDegrees(val) + 360) % 360;
                        toDgree = 360 - toDgree;

                        // Turns from the marker's starting rotation toward the computed angle by
                        // the shorter way round.
                        float newRotation = computeRotation(v, startRotation, (float) toDgree);
                        marker.setRotation(newRotation);

                        if (mk != null) {
                            mk.remove();
                        }
                        mk = mMap.addMarker(new MarkerOptions()
                                .position(new LatLng(currentLat, currentLong))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.moving_auto)));


                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(currentLat, currentLong))
                                .zoom(16)
                                .tilt(0)
                                .build();
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } catch (Exception ex) {

                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Each slot's end-ride view carries that slot's booking as its tag, set by checkViewConditons.
     * End and reject buttons fall back to later slots when their own tag is empty, accept buttons
     * to earlier ones; with slot two cleared, the second end button ends the booking tagged on
     * slot three.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_endRide:
                SharedBookingResponse firstEndResponse = (SharedBookingResponse) first_endRide.getTag();
                if (firstEndResponse == null)
                    firstEndResponse = (SharedBookingResponse) second_endRide.getTag();
                if (firstEndResponse == null)
                    firstEndResponse = (SharedBookingResponse) third_endRide.getTag();
                if (firstEndResponse == null)
                    firstEndResponse = (SharedBookingResponse) forth_endRide.getTag();
                endSharedRide(firstEndResponse);
                break;
            case R.id.second_endRide:
                SharedBookingResponse secondEndResponse = (SharedBookingResponse) second_endRide.getTag();
                if (secondEndResponse == null)
                    secondEndResponse = (SharedBookingResponse) third_endRide.getTag();
                if (secondEndResponse == null)
                    secondEndResponse = (SharedBookingResponse) forth_endRide.getTag();
                endSharedRide(secondEndResponse);
                break;
            case R.id.third_endRide:
                SharedBookingResponse thirdEndResponse = (SharedBookingResponse) third_endRide.getTag();
                if (thirdEndResponse == null)
                    thirdEndResponse = (SharedBookingResponse) forth_endRide.getTag();
                endSharedRide(thirdEndResponse);
                break;
            case R.id.forth_endRide:
                SharedBookingResponse fourthEndResponse = (SharedBookingResponse) forth_endRide.getTag();
                endSharedRide(fourthEndResponse);
                break;
            // Accept reads the tag from the end-ride view because checkViewConditons tags that
            // view in both the waiting and riding states.
            case R.id.tv_first_accept:
                SharedBookingResponse firstAcceptResponse = (SharedBookingResponse) first_endRide.getTag();
                if (firstAcceptResponse != null)
                    acceptRejectRide(true, firstAcceptResponse);
                break;
            case R.id.tv_second_accept:
                SharedBookingResponse secondAcceptResponse = (SharedBookingResponse) second_endRide.getTag();
                if (secondAcceptResponse == null)
                    secondAcceptResponse = (SharedBookingResponse) first_endRide.getTag();
                if (secondAcceptResponse != null)
                    acceptRejectRide(true, secondAcceptResponse);
                break;
            case R.id.tv_third_accept:
                SharedBookingResponse thirdAcceptResponse = (SharedBookingResponse) third_endRide.getTag();
                if (thirdAcceptResponse == null)
                    thirdAcceptResponse = (SharedBookingResponse) second_endRide.getTag();
                if (thirdAcceptResponse == null)
                    thirdAcceptResponse = (SharedBookingResponse) first_endRide.getTag();
                if (thirdAcceptResponse != null)
                    acceptRejectRide(true, thirdAcceptResponse);
                break;
            case R.id.tv_fourth_accept:
                SharedBookingResponse fourthAcceptResponse = (SharedBookingResponse) forth_endRide.getTag();
                if (fourthAcceptResponse == null)
                    fourthAcceptResponse = (SharedBookingResponse) third_endRide.getTag();
                if (fourthAcceptResponse == null)
                    fourthAcceptResponse = (SharedBookingResponse) second_endRide.getTag();
                if (fourthAcceptResponse == null)
                    fourthAcceptResponse = (SharedBookingResponse) first_endRide.getTag();
                if (fourthAcceptResponse != null)
                    acceptRejectRide(true, fourthAcceptResponse);
                break;
            case R.id.tv_first_reject:
                SharedBookingResponse firstRejectResponse = (SharedBookingResponse) first_endRide.getTag();
                if (firstRejectResponse == null)
                    firstRejectResponse = (SharedBookingResponse) second_endRide.getTag();
                if (firstRejectResponse == null)
                    firstRejectResponse = (SharedBookingResponse) third_endRide.getTag();
                if (firstRejectResponse == null)
                    firstRejectResponse = (SharedBookingResponse) forth_endRide.getTag();
                if (firstRejectResponse != null)
                    acceptRejectRide(false, firstRejectResponse);
                break;
            case R.id.tv_second_reject:
                SharedBookingResponse secondRejectResponse = (SharedBookingResponse) second_endRide.getTag();
                if (secondRejectResponse == null)
                    secondRejectResponse = (SharedBookingResponse) third_endRide.getTag();
                if (secondRejectResponse == null)
                    secondRejectResponse = (SharedBookingResponse) forth_endRide.getTag();
                if (secondRejectResponse != null)
                    acceptRejectRide(false, secondRejectResponse);
                break;
            case R.id.tv_third_reject:
                SharedBookingResponse thirdRejectResponse = (SharedBookingResponse) third_endRide.getTag();
                if (thirdRejectResponse == null)
                    thirdRejectResponse = (SharedBookingResponse) forth_endRide.getTag();
                if (thirdRejectResponse != null)
                    acceptRejectRide(false, thirdRejectResponse);
                break;
            case R.id.tv_fourth_reject:
                SharedBookingResponse fourthRejectResponse = (SharedBookingResponse) forth_endRide.getTag();
                if (fourthRejectResponse != null)
                    acceptRejectRide(false, fourthRejectResponse);
                break;

            // Rechecks documents and the vehicle assignment; the latter in turn reloads the
            // battery badge and announcements.
            case R.id.tv_refresh:
                getDriverDoc();
                getDriverVehicleAssignmentDetail();
                break;
        }
    }


    // This method will update dynamic messages
    private void updateDynamicMessagesData() {

        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        // Separate progress dialog, dismissed by either callback.
        ProgressDialog dialog = Utils.showProgressDialog(getActivity());
        JsonObject jsonObject = new JsonObject();
        // dateStr is the oldest local update stamp, read by UpdateDynamicData when run with false.
        jsonObject.addProperty("dateStr", lastUpdateDynamicDateStr);
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getUpdatedResponseMessages(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            // Cleared only when rows arrive, so an empty reply leaves the previous
                            // batch untouched.
                            updateDynamicDataList.clear();
                            for (int i = 0; i < dataArray.size(); i++) {
                                DynamicData dynamicData = new DynamicData();
                                int dataId = dataArray.get(i).getAsJsonObject().get("id").getAsInt();
                                int languageMasterId = dataArray.get(i).getAsJsonObject().get("languageMasterId").getAsInt();
                                // A null isActive is stored as 0; a null modifiedDate falls back
                                // to createdDate.
                                int isActive = dataArray.get(i).getAsJsonObject().get("isActive").isJsonNull() ? 0 : dataArray.get(i).getAsJsonObject().get("isActive").getAsInt();
                                String responseMessage = dataArray.get(i).getAsJsonObject().get("responseMessage").getAsString();
                                String responseCode = dataArray.get(i).getAsJsonObject().get("responseCode").getAsString();
                                String createdDate = dataArray.get(i).getAsJsonObject().get("createdDate").getAsString();
                                String modifiedDate = dataArray.get(i).getAsJsonObject().get("modifiedDate").isJsonNull() ? dataArray.get(i).getAsJsonObject().get("createdDate").getAsString() : dataArray.get(i).getAsJsonObject().get("modifiedDate").getAsString();
                                // Copies the local primary key of the row with the same server id,
                                // so the database update hits that existing row; a server id not
                                // found locally leaves the id unset.
                                for (DynamicData data : dynamicDataList) {
                                    if (data.getRowId() == dataId) {
                                        dynamicData.setId(data.getId());
                                    }
                                }
                                dynamicData.setRowId(dataId);
                                dynamicData.setLanguageMasterId(languageMasterId);
                                dynamicData.setIsActive(isActive);
                                dynamicData.setResponseMessage(responseMessage);
                                dynamicData.setResponseCode(responseCode);
                                dynamicData.setCreateDate(createdDate);
                                dynamicData.setModifiedDate(modifiedDate);
                                // Both stamps are set to now, so the next read of the oldest stamp
                                // reflects this batch.
                                dynamicData.setUpdatedDate(TimestampConverter.fromTimestamp(simpleDateFormat.format(System.currentTimeMillis())));
                                dynamicData.setUpdatedDateStr(simpleDateFormat.format(System.currentTimeMillis()));
                                updateDynamicDataList.add(dynamicData);
                            }
                            // Writes the batch on a background thread.
                            if (updateDynamicDataList.size() > 0 && updateDynamicDataList != null) {
                                new UpdateDynamicData().execute(true);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Database work off the main thread. With true it writes updateDynamicDataList; with false it
     * reads the rows ordered by oldest update stamp and keeps the first row's stamp text, so the
     * read expects at least one row in the table.
     */
    class UpdateDynamicData extends AsyncTask<Boolean, Void, Void> {

        @Override
        protected Void doInBackground(Boolean... booleans) {
            LanguageDao languageDao = DatabaseClient.getInstance(getActivity()).getAppDatabase().languageDao();
            if (booleans[0]) {
                languageDao.update(updateDynamicDataList);
            } else {
                List<DynamicData> dynamicData = languageDao.getDynamicDataByMinUpdatedDate();
                lastUpdateDynamicDateStr = dynamicData.get(0).getUpdatedDateStr();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    // This method will update static messages
    private void updateStaticMessagesData() {

        // Mirrors updateDynamicMessagesData for the static table: rows use staticMessage and
        // staticCode, and isActive is read without a null check.
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog dialog = Utils.showProgressDialog(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dateStr", lastUpdateStaticDateStr);
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getUpdatedStaticMessages(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            updateStaticDataList.clear();
                            for (int i = 0; i < dataArray.size(); i++) {
                                StaticData staticData = new StaticData();
                                int dataId = dataArray.get(i).getAsJsonObject().get("id").getAsInt();
                                int languageMasterId = dataArray.get(i).getAsJsonObject().get("languageMasterId").getAsInt();
                                int isActive = dataArray.get(i).getAsJsonObject().get("isActive").getAsInt();
                                String staticMessage = dataArray.get(i).getAsJsonObject().get("staticMessage").getAsString();
                                String staticCode = dataArray.get(i).getAsJsonObject().get("staticCode").getAsString();
                                String createdDate = dataArray.get(i).getAsJsonObject().get("createdDate").getAsString();
                                String modifiedDate = dataArray.get(i).getAsJsonObject().get("modifiedDate").isJsonNull() ? dataArray.get(i).getAsJsonObject().get("createdDate").getAsString() : dataArray.get(i).getAsJsonObject().get("modifiedDate").getAsString();
                                // Matches by server row id to reuse the local key.
                                for (StaticData data : staticDataList) {
                                    if (data.getRowId() == dataId) {
                                        staticData.setId(data.getId());
                                    }
                                }
                                staticData.setRowId(dataId);
                                staticData.setLanguageMasterId(languageMasterId);
                                staticData.setIsActive(isActive);
                                staticData.setResponseMessage(staticMessage);
                                staticData.setResponseCode(staticCode);
                                staticData.setCreateDate(createdDate);
                                staticData.setModifiedDate(modifiedDate);
                                staticData.setUpdatedDate(TimestampConverter.fromTimestamp(simpleDateFormat.format(System.currentTimeMillis())));
                                staticData.setUpdatedDateStr(simpleDateFormat.format(System.currentTimeMillis()));
                                updateStaticDataList.add(staticData);
                            }
                            if (updateStaticDataList.size() > 0 && updateStaticDataList != null) {
                                // Writes the static batch on a background thread.
                                new UpdateStaticData().execute(true);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same scheme as UpdateDynamicData for the static table, using updateStaticDataList and
     * lastUpdateStaticDateStr; it returns the argument it was run with.
     */
    class UpdateStaticData extends AsyncTask<Boolean, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            LanguageDao languageDao = DatabaseClient.getInstance(getActivity()).getAppDatabase().languageDao();
            if (booleans[0]) {
                languageDao.updateStatic(updateStaticDataList);
            } else {
                List<StaticData> staticData = languageDao.getStaticDataByMinUpdatedDate();
                lastUpdateStaticDateStr = staticData.get(0).getUpdatedDateStr();
            }
            return booleans[0];
        }

        @Override
        protected void onPostExecute(Boolean booleans) {
            super.onPostExecute(booleans);
            booleans.booleanValue();
        }
    }

    /**
     * Checks the driver's documents before anything else on the dashboard. A new driver, or one
     * whose document types 2 and 3 both have a non-zero status, goes on to getCheckOutDate;
     * otherwise a dialog explains what is missing and its OK runs this check again.
     */
    private void getDriverDoc() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);

        Call<DriverDoc> call = RetrofitInstance.getApiClient(getActivity()).getDriverDoc(jsonObject);
        call.enqueue(new Callback<DriverDoc>() {
            @Override
            public void onResponse(Call<DriverDoc> call, Response<DriverDoc> response) {
                // A reply that comes after the driver left the dashboard has no screen to show on.
                if (getActivity() == null) return;
                if (response.code() == 200) {
                    DriverDoc driverDoc = response.body();
                    boolean success = driverDoc.getResponseCode() == 200;
                    if (success) {
                        List<DriverDoc.Data.DocList> docLists = driverDoc.getData().getDocLists();
                        if (docLists.size() > 0) {
                            // Only the first entry's isNewDriver flag is checked; 1 skips the
                            // document scan entirely.
                            if (docLists.get(0).getIsNewDriver() == 1) {
                                getCheckOutDate();
                            } else {
                                boolean isLicenseDone = false;
                                boolean isRcDone = false;
                                String licenseMessage = "";
                                String rcMessage = "";
                                for (DriverDoc.Data.DocList list : docLists) {
                                    // Type 2 sets isLicenseDone and type 3 sets isRcDone when its
                                    // status id is non-zero; other types are ignored.
                                    if (list.getDocumentMasterId() == 2) {
                                        String responseMsgCode = null;
                                        try {
                                            // If the getter throws, the code stays null and the
                                            // document's own status text is used.
                                            responseMsgCode = list.getResponseMsgCode();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (list.getDocumentStatusId() != 0) {
                                            isLicenseDone = true;
                                        } else {
                                            // A message code is resolved in the dynamic table;
                                            // without one the document's own status text is shown.
                                            if (responseMsgCode != null) {
                                                licenseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                                            } else {
                                                licenseMessage = list.getDocStatusMsg();
                                            }
                                        }
                                    } else if (list.getDocumentMasterId() == 3) {
                                        String responseMsgCode = null;
                                        try {
                                            responseMsgCode = list.getResponseMsgCode();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (list.getDocumentStatusId() != 0) {
                                            isRcDone = true;
                                        } else {
                                            if (responseMsgCode != null) {
                                                rcMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                                            } else {
                                                rcMessage = list.getDocStatusMsg();
                                            }
                                        }
                                    }
                                }

                                if (isLicenseDone && isRcDone) {
                                    getCheckOutDate();
                                } else {
                                    // Both missing shows both messages, one per line; only one
                                    // missing shows only that document's message.
                                    if (isLicenseDone == false && isRcDone == false) {
                                        String finalMsg = licenseMessage + "\n" + rcMessage;
                                        showMessage(finalMsg);
                                    } else {
                                        if (isLicenseDone == false) {
                                            showMessage(licenseMessage);
                                        } else {
                                            showMessage(rcMessage);
                                        }
                                    }
                                }

                            }
                        } else {
                            // An empty list and a non-200 body both show DS340 with the same retry
                            // dialog.
                            showMessage(Constant.getMessageFromCode(staticDataList, "DS340"));
                        }
                    } else {
                        showMessage(Constant.getMessageFromCode(staticDataList, "DS340"));
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DriverDoc> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDriverDocOld() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        getCheckOutDate();
    }

    private void checkDriverisComing() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        jsonObject.addProperty("dateStr", simpleDateFormat.format(Calendar.getInstance().getTime()));

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getDriverAvailablityDetails(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            if (dataArray.get(0).getAsJsonObject().get("checkOutDate").isJsonNull()) {
                                generateDriverQrCode(dataArray.get(0).getAsJsonObject().get("driverNumber").getAsString());
                            } else {
                                checkCurrentCheckOutDate(dataArray.get(0).getAsJsonObject().get("checkOutDate").getAsString());
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Information dialog whose OK reruns getDriverDoc, so the driver stays in this loop until the
     * document check passes.
     */
    final void showMessage(String msg) {
        Utils.showDialog(getActivity(), "INFO", msg, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, new Utils.DailogOkButton() {
            @Override
            public void ok() {
                getDriverDoc();
            }
        });
    }

    /**
     * Fetches today's check-in record, saves its hubId and OTP, then shows the QR panel when there
     * is no check-out date or hands the date to checkCurrentCheckOutDate.
     */
    final void getCheckOutDate() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getCheckOutDate(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        String responseMsgCode = null;
                        try {
                            // responseMsgCode is read defensively; if it is absent, get returns
                            // null and the catch logs the error.
                            if (!jsonObject.get("responseMsgCode").isJsonNull()) {
                                responseMsgCode = jsonObject.get("responseMsgCode").getAsString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (responseMsgCode != null) {
                            Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                        } else {
                            jsonObject.get("responseMessage").getAsString();
                        }
                        JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                        // An empty data array leaves the dashboard as it is.
                        if (dataArray.size() > 0) {
                            // Saved to preferences under hubId.
                            mPreference.saveIntPreference("hubId", dataArray.get(0).getAsJsonObject().get("hubId").getAsInt());

                            // The OTP is kept only when isRemoteCheckout is present and false; a
                            // null or true flag clears it, and a null otp leaves the previous
                            // value in place.
                            if (!dataArray.get(0).getAsJsonObject().get("otp").isJsonNull()) {
                                if (!dataArray.get(0).getAsJsonObject().get("isRemoteCheckout").isJsonNull()
                                        && dataArray.get(0).getAsJsonObject().get("isRemoteCheckout").getAsBoolean() == false) {
                                    driver_otp_delevery = dataArray.get(0).getAsJsonObject().get("otp").getAsString();
                                } else {
                                    driver_otp_delevery = null;
                                }
                            }

                            // A null checkOutDate shows the QR panel; any other value is compared
                            // with today.
                            if (dataArray.get(0).getAsJsonObject().get("checkOutDate").isJsonNull()) {
                                generateDriverQrCode(dataArray.get(0).getAsJsonObject().get("driverNumber").getAsString());
                            } else {
                                checkCurrentCheckOutDate(dataArray.get(0).getAsJsonObject().get("checkOutDate").getAsString());
                            }
                        }

                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the client trip for the delivery dashboard. Trip status 4 shows the thank-you view and
     * resets driverInOutStatus; any other status fills the client card and sets the flag through
     * setLocationStatusTitle; body code 205 resets the flag and restarts the document check.
     */
    private void getClientLocationDetails() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getClientLocationDetails(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonObject dataArray = jsonObject.get("data").getAsJsonObject();
                        int tripStatusId = dataArray.get("tripStatusId").getAsInt();
                        if (tripStatusId == 4) {
                            clClientDetails.setVisibility(View.GONE);
                            rlThankYou.setVisibility(View.VISIBLE);
                            mPreference.saveIntPreference("driverInOutStatus", 0);
                        } else {
                            clClientDetails.setVisibility(View.VISIBLE);
                            rlThankYou.setVisibility(View.GONE);
                            // The driver name line is DS354 followed by the name.
                            tvDriverName.setText(Constant.getMessageFromCode(staticDataList, "DS354") + " " + dataArray.get("driverName").getAsString());
                            tvTime.setText(dataArray.get("reportingTimeMsg").getAsString());
                            tvClient.setText(dataArray.get("clientName").getAsString());
                            tvLocation.setText(dataArray.get("clientHubLocationName").getAsString());
                            checkInId = dataArray.get("checkInId").getAsInt();
                            setLocationStatusTitle(tripStatusId);
                        }
                    } else if (jsonObject.get("responseCode").getAsInt() == 205) {
                        mPreference.saveIntPreference("driverInOutStatus", 0);
                        getDriverDoc();
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps trip status 0 to 3 to a button title and the next insideHub value: even statuses store
     * 1 and odd ones store 0, so after status 2 the next tap sends insideHub 1. Other values
     * change nothing.
     */
    private void setLocationStatusTitle(int tripStatusId) {
        if (tripStatusId == 0) {
            tvLocationStatusTitle.setText(Constant.getMessageFromCode(staticDataList, "DS359"));
            mPreference.saveIntPreference("driverInOutStatus", 1);
        } else if (tripStatusId == 1) {
            tvLocationStatusTitle.setText(Constant.getMessageFromCode(staticDataList, "DS360"));
            mPreference.saveIntPreference("driverInOutStatus", 0);
        } else if (tripStatusId == 2) {
            tvLocationStatusTitle.setText(Constant.getMessageFromCode(staticDataList, "DS361"));
            mPreference.saveIntPreference("driverInOutStatus", 1);
        } else if (tripStatusId == 3) {
            tvLocationStatusTitle.setText(Constant.getMessageFromCode(staticDataList, "DS362"));
            mPreference.saveIntPreference("driverInOutStatus", 0);
        }
    }

    /**
     * Sends the stored insideHub flag with the latest position and checkInId, then redraws the
     * client card from the returned trip status as getClientLocationDetails does, leaving the
     * driver name line as it was.
     */
    private void saveClientLocationStatus() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        // The value written by setLocationStatusTitle on the last response, or 0 if none was
        // stored.
        int inOutStatus = mPreference.getIntFromPreference("driverInOutStatus", 0);
        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());
        JsonObject jsonObject = new JsonObject();
        JsonObject tripDetail = new JsonObject();
        tripDetail.addProperty("checkInId", checkInId);
        tripDetail.addProperty("driverLat", clientLatitude);
        tripDetail.addProperty("driverLng", clientLongitude);
        tripDetail.addProperty("insideHub", inOutStatus);
        tripDetail.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        tripDetail.addProperty("createdBy", mPreference.getIntFromPreference("driverId", 0));
        tripDetail.addProperty("fromApp", 3);
        jsonObject.add("tripDetail", tripDetail);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).saveClientLocationStatus(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonObject dataArray = jsonObject.get("data").getAsJsonObject();
                        int tripStatusId = dataArray.get("tripStatusId").getAsInt();
                        if (tripStatusId == 4){
                            clClientDetails.setVisibility(View.GONE);
                            rlThankYou.setVisibility(View.VISIBLE);
                            mPreference.saveIntPreference("driverInOutStatus", 0);
                        }else {
                            clClientDetails.setVisibility(View.VISIBLE);
                            rlThankYou.setVisibility(View.GONE);
                            tvTime.setText(dataArray.get("reportingTimeMsg").getAsString());
                            tvClient.setText(dataArray.get("clientName").getAsString());
                            tvLocation.setText(dataArray.get("clientHubLocationName").getAsString());
                            checkInId = dataArray.get("checkInId").getAsInt();
                            setLocationStatusTitle(tripStatusId);
                        }
                    } else if (jsonObject.get("responseCode").getAsInt() == 205) {
                        mPreference.saveIntPreference("driverInOutStatus", 0);
                        getDriverDoc();
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Compares the check-out date with today at day precision to choose between the working panel
     * and the QR panel.
     */
    private void checkCurrentCheckOutDate(String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today is formatted and parsed back so it loses the time of day, matching the date-only
        // check-out value.
        String strCurrentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Date today = null;
        Date checkOutDate = null;
        try {
            today = simpleDateFormat.parse(strCurrentDate);
            checkOutDate = simpleDateFormat.parse(formatStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (checkOutDate != null && today != null) {
            // A Constant.getDays result of 0 means the check-out date is today; only then is the
            // working panel shown.
            int days = (int) Constant.getDays(checkOutDate, today);
            if (days == 0) {
                // The delivery dashboard gets the client location card; any other host is cast to
                // MainActivity and gets the shared booking slots, so it must be a MainActivity.
                if (getActivity().getClass() != null && getActivity().getClass().getName().equals(Delivere_Dashboard_Activity.class.getName())) {
                    getClientLocationDetails();
                    clClientLocation.setVisibility(View.VISIBLE);
                    llAnnouncement.setVisibility(View.GONE);
                    llDriverQrCode.setVisibility(View.GONE);
                    clSharedBooking.setVisibility(View.GONE);
                    ((Delivere_Dashboard_Activity) getActivity()).ivVehicleQRCode.setVisibility(View.VISIBLE);
                } else {
                    llAnnouncement.setVisibility(View.GONE);
                    llDriverQrCode.setVisibility(View.GONE);
                    clSharedBooking.setVisibility(View.VISIBLE);
                    clClientLocation.setVisibility(View.GONE);
                    rlThankYou.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).ivVehicleQRCode.setVisibility(View.VISIBLE);
                }
                // Marks the day as confirmed so getAnnouncementsDetail keeps the banner hidden.
                checkOutCurrentIsCallforAnnou = true;
            } else {
                // A check-out date on another day shows DS338.
                validateDate(Constant.getMessageFromCode(staticDataList, "DS352"), Constant.getMessageFromCode(staticDataList, "DS338"));
            }
        } else {
            // A date that failed to parse leaves checkOutDate null and ends here with DS339.
            validateDate(Constant.getMessageFromCode(staticDataList, "DS352"), Constant.getMessageFromCode(staticDataList, "DS339"));
        }
    }

    /**
     * Falls back to the QR panel, hides the host's vehicle QR icon and shows a dialog whose OK
     * reruns getDriverDoc.
     */
    private void validateDate(String title, String msg) {
        llDriverQrCode.setVisibility(View.VISIBLE);
        clSharedBooking.setVisibility(View.GONE);
        clClientLocation.setVisibility(View.GONE);
        rlThankYou.setVisibility(View.GONE);
        if (getActivity().getClass() != null && getActivity().getClass().getName().equals(Delivere_Dashboard_Activity.class.getName())) {
            ((Delivere_Dashboard_Activity) getActivity()).ivVehicleQRCode.setVisibility(View.GONE);
        } else {
            ((MainActivity) getActivity()).ivVehicleQRCode.setVisibility(View.GONE);
        }

        Utils.showDialog(getActivity(), title, msg, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, new Utils.DailogOkButton() {
            @Override
            public void ok() {
                getDriverDoc();
            }
        });
    }

    /**
     * Shows the driver QR panel. On the delivery dashboard it also shows the OTP line when one is
     * known; on MainActivity it clears checkOutCurrentIsCallforAnnou so the banner can show again.
     */
    private void generateDriverQrCode(String driverNumber) {
        llDriverQrCode.setVisibility(View.VISIBLE);
        clSharedBooking.setVisibility(View.GONE);
        if (getActivity().getClass() != null && getActivity().getClass().getName().equals(Delivere_Dashboard_Activity.class.getName())) {
            ((Delivere_Dashboard_Activity) getActivity()).ivVehicleQRCode.setVisibility(View.GONE);
            if (driver_otp_delevery != null && !driver_otp_delevery.isEmpty()) {
                tv_driver_otp_title.setText(Constant.getMessageFromCode(staticDataList, "DS309") + " - " + driver_otp_delevery);
                tv_driver_otp_title.setVisibility(View.VISIBLE);
            }
        } else {
            checkOutCurrentIsCallforAnnou = false;
            ((MainActivity) getActivity()).ivVehicleQRCode.setVisibility(View.GONE);
        }
        if (bitmap == null) {
            // The payload is the driver number, the letter M and the current milliseconds, Base64
            // encoded; for driver number 42 the text is 42M followed by the clock value.
            // Base64.DEFAULT also appends a line break, which becomes part of the QR content.
            String code = driverNumber + "M" + System.currentTimeMillis();
            byte[] data = code.getBytes();
            String base64 = new String(Base64.encode(data, Base64.DEFAULT));

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                // 500 by 500 pixel QR matrix, converted to a bitmap by the zxing BarcodeEncoder.
                BitMatrix bitMatrix = multiFormatWriter.encode(base64, BarcodeFormat.QR_CODE, 500, 500);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bitmap = barcodeEncoder.createBitmap(bitMatrix);
                ivDriverQrCode.setImageBitmap(bitmap);
                // Caption is D- followed by the driver number.
                tvDriverQrTitle.setText("D-" + driverNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515 / 0.62137;
        return dist * 1000;
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Requests fine location when it is missing and returns false; both branches make the same
     * request, so the rationale check does not change the outcome. Returns true when already
     * granted.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                //Prompt user to grant permission
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * On a grant, turns on the map's location layer, so mMap must be ready by then; on a denial
     * shows DS025.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay! Do the location-related task you need to do.
                    if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                }
                else {
                    // Permission denied, Disable the functionality that depends on this permission.
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS025"), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    private void getCurrentPositionWithMarker(Location location) {
        //Place current location marker
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        //move map to place marker on it(current location)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(5f));

    }

    /**
     * Non-cancelable yes/no dialog; yes sends availability 1, no sends 0, and each closes the
     * dialog first.
     */
    public void showDriverAvailabilityDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.driver_availbility_view_dialog);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_message = dialog.findViewById(R.id.tv_message);
        TextView tv_yes = dialog.findViewById(R.id.tv_yes);
        TextView tv_no = dialog.findViewById(R.id.tv_no);

        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS306")) {
                tv_message.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS073")) {
                tv_yes.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS074")) {
                tv_no.setText(staticData.getResponseMessage());
            }
        }

        tv_yes.setOnClickListener(view -> {
            dialog.dismiss();
            updateDriverAvailability(1);
        });
        tv_no.setOnClickListener(view -> {
            dialog.dismiss();
            updateDriverAvailability(0);
        });

        dialog.show();

    }

    /**
     * Works only from 03:00 on, judged by calendar's hour. It posts today's date and last
     * position. An available driver outside the hub with a null confirmation is asked; one inside
     * is confirmed with 1; an unavailable driver gets today stored, so checkAvailability skips the
     * rest of the day.
     */
    private void getDriverAvailability() {
        // H gives 0 to 23, so 00:00 to 02:59 return early.
        int currentHour = Integer.parseInt(new SimpleDateFormat("H", Locale.getDefault()).format(calendar.getTime()));

        if (currentHour < 3) {
            return;
        }
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        jsonObject.addProperty("dateStr", dateFormat.format(System.currentTimeMillis()));
        jsonObject.addProperty("latitude", dCurrentLatitude);
        jsonObject.addProperty("longitude", dCurrentLongitude);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getDriverAvailability(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject responseBody = response.body();
                    boolean success = responseBody.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonArray dataArray = responseBody.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            JsonObject jsonObject = dataArray.get(0).getAsJsonObject();
                            int isAvailable = jsonObject.get("isAvailable").getAsInt();
                            if (isAvailable == 1) {
                                // Kept for updateDriverAvailability.
                                id = jsonObject.get("id").getAsInt();
                                int isOutsideHub = jsonObject.get("isOutsideHub").getAsInt();
                                if (isOutsideHub == 1) {
                                    if (jsonObject.get("isAvailabilityConfirmed").isJsonNull()) {
                                        showDriverAvailabilityDialog(getActivity());
                                    }
                                } else {
                                    if (jsonObject.get("isAvailabilityConfirmed").isJsonNull()) {
                                        updateDriverAvailability(1);
                                    }
                                }
                            } else if (isAvailable == 0) {
                                // Stores today's date so checkAvailability does not ask again
                                // today.
                                mPreference.savePreference("driverAvailabilityDate", dateFormat.format(calendar.getTime()));
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the confirmation for the record id saved earlier; on success stores today's date and
     * runs setDate, which stops checkAvailability from asking again today.
     */
    private void updateDriverAvailability(int availabilityId) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());

        JsonObject jsonObject = new JsonObject();
        JsonObject availabilityMaster = new JsonObject();
        availabilityMaster.addProperty("id", id);
        availabilityMaster.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        availabilityMaster.addProperty("confirmationFromApp", Constant.CONFIRMATION_FROM_APP_ID);
        availabilityMaster.addProperty("isAvailabilityConfirmed", availabilityId);
        jsonObject.add("driverAvailablityMaster", availabilityMaster);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).updateDriverAvailability(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        mPreference.savePreference("driverAvailabilityDate", dateFormat.format(calendar.getTime()));
                        setDate();
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server when no date is stored or when Constant.getDays between the stored date and
     * today is positive; same-day runs do nothing. If parsing failed, both dates stay null and
     * nothing is asked.
     */
    private void checkAvailability() {
        setDate();

        if (mPreference.getStringFromPreference("driverAvailabilityDate", "").equals("")) {
            getDriverAvailability();
        } else {
            if (previousDate != null && currentDate != null) {
                int diff = (int) Constant.getDays(previousDate, currentDate);
                if (diff > 0) {
                    getDriverAvailability();
                }
            }
        }
    }

    /**
     * Parses the stored date and today with the day format; an empty stored date leaves both
     * fields unchanged.
     */
    private void setDate() {
        if (!mPreference.getStringFromPreference("driverAvailabilityDate", "").equals("")) {
            try {
                previousDate = dateFormat.parse(mPreference.getStringFromPreference("driverAvailabilityDate", ""));
                currentDate = dateFormat.parse(dateFormat.format(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the assigned vehicle, stores its VIN and a compact assignedVehicleDetails JSON, then
     * chains to the battery reading and the announcements. The save must come before
     * getAnnouncementsDetail, which parses that preference as its request body.
     */
    private void getDriverVehicleAssignmentDetail() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        MyPreference myPreference = new MyPreference(getActivity());
        String driverNumber = myPreference.getStringFromPreference("driverNumber", "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", driverNumber);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getDriverVehicleAssignmentDetail(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The body is read before the HTTP status is checked; a non-2xx response has a
                // null body, so it only shows the server error.
                JsonObject responseBody = response.body();
                if (responseBody == null) {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                    return;
                }
                // getAsJsonArray returns null when data is absent, which the check below handles.
                JsonArray dataArray = responseBody.getAsJsonArray("data");
                if (dataArray != null && dataArray.size() > 0) {
                    JsonObject jsonObject = dataArray.get(0).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.get("vehicleVinNumber").isJsonNull()) {
                        String vehicleVinNumber = jsonObject.get("vehicleVinNumber").getAsString();
                        myPreference.saveStringInPreference("vehicleVinNumber", vehicleVinNumber);
                    }
                }
                // The failure message comes from the dynamic table when a code is given, otherwise
                // from responseMessage.
                String responseMsgCode = null;
                try {
                    if (!responseBody.get("responseMsgCode").isJsonNull()) {
                        responseMsgCode = responseBody.get("responseMsgCode").getAsString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String responseMessage = null;
                if (responseMsgCode != null) {
                    responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                } else {
                    responseMessage = responseBody.get("responseMessage").getAsString();
                }
                if (response.code() == 200) {
                    boolean success = responseBody.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonObject jsonObject = responseBody.get("data").getAsJsonArray().get(0).getAsJsonObject();
                        JsonObject assignedVehicleDetails = new JsonObject();
                        // The server sends these ids as strings; each is parsed to an int, so
                        // non-numeric text throws inside the callback.
                        assignedVehicleDetails.addProperty("driverTypeId", Integer.parseInt(jsonObject.get("driverType").getAsString()));
                        assignedVehicleDetails.addProperty("driverNumber", Integer.parseInt(jsonObject.get("driverNumber").getAsString()));
                        assignedVehicleDetails.addProperty("vehicleTypeId", Integer.parseInt(jsonObject.get("vehicleType").getAsString()));
                        assignedVehicleDetails.addProperty("vehicleNumber", Integer.parseInt(jsonObject.get("vehicleNumber").getAsString()));
                        assignedVehicleDetails.addProperty("languageId", mPreference.getIntFromPreference("languageId", 0));

                        // The battery reading is fetched only when both the vendor id and the VIN
                        // are present.
                        if (!jsonObject.get("batteryVendorId").isJsonNull() && !jsonObject.get("vehicleVinNumber").isJsonNull()) {
                            int batteryVendorId = Integer.parseInt(jsonObject.get("batteryVendorId").getAsString());
                            assignedVehicleDetails.addProperty("batteryVendorId", Integer.parseInt(jsonObject.get("batteryVendorId").getAsString()));
                            String vehicleVinNumber = jsonObject.get("vehicleVinNumber").getAsString();
                            assignedVehicleDetails.addProperty("vehicleVinNumber", jsonObject.get("vehicleVinNumber").getAsString());
                            getBatteryLiveLocation(vehicleVinNumber, batteryVendorId);
                        }

                        // Saved before getAnnouncementsDetail reads it back.
                        myPreference.savePreference("assignedVehicleDetails", assignedVehicleDetails.toString());
                        getAnnouncementsDetail();
                    } else {
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the battery state of charge and colors the badge: below 35 red, 35 to 49 orange, 50
     * and above green; 42 shows 42% on orange. A non-success body, an unreadable value or a failed
     * call hides the badge.
     */
    private void getBatteryLiveLocation(String vehicleVinNumber, int batteryVendorId) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        MyPreference mPreference = new MyPreference(getActivity());
        JsonObject jsonObject = new JsonObject();
        JsonObject iotRequest = new JsonObject();
        iotRequest.addProperty("vehicleVinNumber", vehicleVinNumber);
        iotRequest.addProperty("batteryVendorId", batteryVendorId);
        jsonObject.add("iotRequest", iotRequest);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).getBatteryLiveLocation(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String responseMsgCode;
                String responseMessage;
                if (response.isSuccessful()) {
                    JsonObject responseBody = response.body();
                    boolean success = responseBody.get("responseCode").getAsInt() == 200;
                    if (success) {
                        JsonObject data = responseBody.getAsJsonObject("data");
                        if (!data.isJsonNull()) {
                            try {
                                int batteryStateOfCharge = data.get("batteryStateOfCharge").getAsInt();
                                if (batteryStateOfCharge < 35) {
                                    rlBatteryLevel.setBackgroundColor(getActivity().getResources().getColor(R.color.battery_level_bg_red_color));
                                    tvBatteryLevel.setTextColor(getActivity().getResources().getColor(R.color.battery_level_red_color));
                                } else if (batteryStateOfCharge >= 35 && batteryStateOfCharge < 50) {
                                    rlBatteryLevel.setBackgroundColor(getActivity().getResources().getColor(R.color.battery_level_bg_orange_color));
                                    tvBatteryLevel.setTextColor(getActivity().getResources().getColor(R.color.black));
                                } else if (batteryStateOfCharge >= 50) {
                                    rlBatteryLevel.setBackgroundColor(getActivity().getResources().getColor(R.color.battery_level_bg_green_color));
                                    tvBatteryLevel.setTextColor(getActivity().getResources().getColor(R.color.black));
                                }
                                // The text is the raw value followed by a percent sign.
                                tvBatteryLevel.setText(data.get("batteryStateOfCharge").getAsString() + "%");
                                rlBatteryLevel.setVisibility(View.VISIBLE);

                            } catch (Exception ex) {
                                // Touches the views only while the fragment is attached and
                                // visible.
                                if (getActivity() != null && isVisible()) {
                                    rlBatteryLevel.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                                    tvBatteryLevel.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    tvBatteryLevel.setText(data.get("batteryStateOfCharge").getAsString());
                                    rlBatteryLevel.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            rlBatteryLevel.setVisibility(View.GONE);
                        }
                    } else {
                        rlBatteryLevel.setVisibility(View.GONE);
                    }
                } else {
                    // For a non-2xx response body() is null, so reading it throws and the catch
                    // only logs; the badge is hidden either way.
                    rlBatteryLevel.setVisibility(View.GONE);
                    try {
                        JsonObject dataResponse = response.body();
                        responseMsgCode = dataResponse.get("responseMsgCode").getAsString();
                        responseMessage = null;
                        if (responseMsgCode != null) {
                            responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                        } else {
                            responseMessage = dataResponse.get("responseMessage").getAsString();
                        }
                        Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                rlBatteryLevel.setVisibility(View.GONE);
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the wallet service whether margin money is due. Body code 409 opens a dialog leading to
     * DriverWalletActivity, 410 one leading to HelpActivity, any other non-200 code shows a toast;
     * a 200 body code shows nothing.
     */
    public void checkMarginMoneyCollection() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());
        MyPreference mPreference = new MyPreference(getActivity());
        String driverNumber = mPreference.getStringFromPreference("driverNumber", "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", driverNumber);

        // Uses the wallet API client rather than the main one.
        Call<JsonObject> call = RetrofitInstance.getWalletApiClient(getActivity()).checkMarginMoneyCollection(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String responseMessage = null;
                JsonObject responseBody = response.body();
                String responseMsgCode = null;
                try {
                    responseMsgCode = responseBody.get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseMsgCode != null) {
                    responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                } else {
                    responseMessage = responseBody.get("responseMessage").getAsString();
                }

                if (response.code() == 200) {
                    boolean success = responseBody.get("responseCode").getAsInt() == 200;
                    if (!success) {
                        if (responseBody.get("responseCode").getAsInt() == 409) {
                            Utils.showDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), responseMessage, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, () -> startActivity(new Intent(getActivity(), DriverWalletActivity.class)));
                        } else if (responseBody.get("responseCode").getAsInt() == 410) {
                            Utils.showDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), responseMessage, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, () -> startActivity(new Intent(getActivity(), HelpActivity.class)));
                        } else {
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the saved assignedVehicleDetails JSON and shows the announcement icon, the host's
     * overview row and the banner with the first item's description.
     */
    private void getAnnouncementsDetail() {
        String assignedVehicleDetails = mPreference.getStringFromPreference("assignedVehicleDetails", "");
        // The preference must hold a JSON object; getDriverVehicleAssignmentDetail writes it
        // before calling this.
        JsonObject vehicleDetails = (JsonObject) new JsonParser().parse(assignedVehicleDetails);

        // Reset before the connectivity check, so when offline the tap handlers see an empty list.
        announcementDataList = new ArrayList<>();
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog dialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), getActivity());
        Call<Announcement> call = RetrofitInstance.getApiClient(getActivity()).getAnnouncements(vehicleDetails);
        call.enqueue(new Callback<Announcement>() {
            @Override
            public void onResponse(Call<Announcement> call, Response<Announcement> response) {
                String responseMessage;
                Announcement announcement = response.body();
                String responseMsgCode = null;
                try {
                    responseMsgCode = announcement.getResponseMsgCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseMsgCode != null) {
                    responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                } else {
                    // A non-2xx response has no body; the server error is shown instead.
                    responseMessage = announcement != null ? announcement.getResponseMessage() : Constant.getMessageFromCode(staticDataList, "DS345");
                }

                if (response.code() == 200) {
                    if (announcement.getResponseCode() == 200) {
                        announcementDataList.clear();
                        announcementDataList = announcement.getAnnouncementData();
                        if (announcementDataList.size() > 0) {
                            // Counts items with isRead 0; three items with one unread show the
                            // unread icon.
                            int unreadCompaignCount = 0;
                            for (Announcement.AnnouncementData data : announcementDataList) {
                                if (data.getIsRead() == 0) {
                                    unreadCompaignCount++;
                                }
                            }
                            if (unreadCompaignCount > 0) {
                                ivAnnouncement.setImageResource(R.drawable.ic_unread_announcement);
                                ivAnnouncement.setVisibility(View.VISIBLE);
                            } else {
                                ivAnnouncement.setImageResource(R.drawable.ic_read_announcement);
                                ivAnnouncement.setVisibility(View.VISIBLE);
                            }

                            // The overview row lives in the host activity layout and may be
                            // absent, hence the null check.
                            if (HomeFragment.this.isVisible() && getActivity().findViewById(R.id.ll_announcement_overview) != null) {
                                getActivity().findViewById(R.id.ll_announcement_overview).setVisibility(View.VISIBLE);
                            }

                            // Hidden once checkCurrentCheckOutDate has confirmed today's check-out
                            // date.
                            if (checkOutCurrentIsCallforAnnou) {
                                llAnnouncement.setVisibility(View.GONE);
                            } else {
                                llAnnouncement.setVisibility(View.VISIBLE);
                            }

                            tvAnnouncement.setText(announcementDataList.get(0).getDescription());
                        } else {
                            getActivity().findViewById(R.id.ll_announcement_overview).setVisibility(View.GONE);
                        }
                    } else {
                        getActivity().findViewById(R.id.ll_announcement_overview).setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                    getActivity().findViewById(R.id.ll_announcement_overview).setVisibility(View.GONE);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Announcement> call, Throwable t) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Refreshes the dashboard each time it returns: availability on the delivery dashboard,
     * vehicle assignment (with battery and announcements), the document chain, the QR panel or
     * shared rides, location updates and, for driver type 2, the on-route time when it is due.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity().getClass().getName().equals(Delivere_Dashboard_Activity.class.getName())) {
            checkAvailability();
        }
        getDriverVehicleAssignmentDetail();
        getDriverDoc();

        if (getActivity().getClass().getName().equals(Delivere_Dashboard_Activity.class.getName())) {
            // On the delivery dashboard the QR panel is prepared right away; the cached bitmap
            // keeps the same code.
            generateDriverQrCode(mPreference.getStringFromPreference("driverNumber", "0"));
        } else {
            if (clSharedBooking.getVisibility() == View.VISIBLE) {
                getAllSharedRide();
            }
        }
        startLocationUpdates();

        if (mPreference.getIntFromPreference("driverTypeId", 0) == 2) {
            String refreshTime = mPreference.getStringFromPreference("refreshTime", "00:00");
            // An empty refreshTime also forces a fetch; when nothing is stored the default is
            // 00:00, which is left to Constant.isRefresh.
            if (Constant.isRefresh(refreshTime) || refreshTime.equals("")) {
                onRouteTime();
            }
        }

    }

    @Override
    public void onPause() {
        // Stops location updates while the screen is not in front.
        super.onPause();
        // onResume starts the updates again.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Unregisters both receivers; an exception, such as the IllegalArgumentException for a
     * receiver that is not registered, is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().unregisterReceiver(updateSeatAvailability);
            getActivity().unregisterReceiver(batteryLevelBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a booking to the slot chosen by totalBookedSheet: 0 to 3 pick the four slot view
     * sets, 4 shows the wrong-booking toast, and other values do nothing.
     */
    private void changeUI(int rideStatus, SharedBookingResponse response) {
        switch (totalBookedSheet) {
            case 0:
                checkViewConditons(rideStatus, tvFirstAccept, tvFirstReject, first_endRide, iv_first, tv_firstName, response, rel_one);
                break;
            case 1:
                checkViewConditons(rideStatus, tvSecondAccept, tvSecondReject, second_endRide, iv_second, tv_secondName, response, rel_two);
                break;
            case 2:
                checkViewConditons(rideStatus, tvThirdAccept, tvThirdReject, third_endRide, iv_third, tv_thirdName, response, rel_three);
                break;
            case 3:
                checkViewConditons(rideStatus, tvFourthAccept, tvFourthReject, forth_endRide, iv_four, tv_forthName, response, rel_four);
                break;
            case 4:
                Toast.makeText(getActivity(), getResources().getString(R.string.wrong_booking_request), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Renders one slot: rideStatus 2 shows only the end button with the name and photo on a
     * gradient; 0 shows accept and reject on white; 1 or 3 resets the slot to the default name and
     * image. Any exception is logged and the slot is left as it was.
     */
    private void checkViewConditons(int rideStatus, TextView tvAccept, TextView tvReject, TextView endRide, ImageView imageView, TextView passengerName
            , SharedBookingResponse response, RelativeLayout rl) {
        try {
            if (rideStatus == 2) {
                tvAccept.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                endRide.setVisibility(View.VISIBLE);
                passengerName.setText(response.getPassengerName());
                // The tag set here is what onClick reads to find this slot's booking.
                endRide.setTag(response);
                Constant.setPic(getActivity(), imageView, response.getPassengerImage(), 0);
                rl.setBackground(getResources().getDrawable(R.drawable.gradient_booking));
            } else if (rideStatus == 0) {
                tvAccept.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);
                endRide.setVisibility(View.GONE);
                endRide.setTag(response);
                passengerName.setText(response.getPassengerName());
                Constant.setPic(getActivity(), imageView, response.getPassengerImage(), 0);
                rl.setBackgroundColor(Color.WHITE);
            } else if (rideStatus == 1 || rideStatus == 3) {
                tvAccept.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                endRide.setVisibility(View.GONE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.user));
                passengerName.setText(Constant.getMessageFromCode(staticDataList, "DS287"));
                // Clearing the tag is what makes onClick fall back to a neighbouring slot.
                endRide.setTag(null);
                rl.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMarkers() {
        if (mMap != null) {

            Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.drawable.auto_pin)).getBitmap();
            final Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);

            Bitmap b1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.auto_pin)).getBitmap();
            final Bitmap smallMarker2 = Bitmap.createScaledBitmap(b1, 80, 80, false);
        }
    }

    /**
     * Stores the booking id, then count 1 offers cancellation once the booking is over 300 seconds
     * old and count 3 offers ending the ride; 0, 2 and other counts only store the id.
     */
    public void clickSeat(int totalBookingCount, int driverBookingId, String message, String bTypeDropUP, String bookingTime) {
        this.mDriverBookingId = driverBookingId;
        if (totalBookingCount == 0) {
        } else if (totalBookingCount == 1) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateReference = format.format(calendar.getTime());
            try {
                Date startDate = format.parse(dateReference);
                Date endDate = format.parse(bookingTime);
                if (startDate.after(endDate)) {
                    long duration = startDate.getTime() - endDate.getTime();
                    long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                    if (diffInSeconds > 300) {
                        showCustomDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), Constant.getMessageFromCode(staticDataList, "DS075"), Constant.getMessageFromCode(staticDataList, "DS073"), Constant.getMessageFromCode(staticDataList, "DS074"), "CANCEL_ASSIGN__REQUEST");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (totalBookingCount == 3) {
            showCustomDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), Constant.getMessageFromCode(staticDataList, "DS076"), Constant.getMessageFromCode(staticDataList, "DS073"), Constant.getMessageFromCode(staticDataList, "DS074"), "BOOKING_END_RIDE");
        }
    }

    /**
     * Creates a hand-hail booking at the current position with its reverse-geocoded address and
     * the saved route id, 0 when none is saved; a reply with booking id 0 shows the server
     * message.
     */
    public void handHailRequest() {
        mProgressDialog.show();
        // Geocoding runs synchronously on this thread before the request is built.
        currentAddress = getAddressFromLatLong(String.valueOf(strCurrentLatitude), String.valueOf(strCurrentLongitude));
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = simpleDateFormat.format(calendar.getTime());


        HandHailBookingQueryModel model = new HandHailBookingQueryModel(strDate, strCurrentLatitude, strCurrentLongitude, currentAddress, mPreference.getIntFromPreference("DRIVER_SELECTED_ROUTE_ID", 0));
        Call<HandHailBookingModel> call = driverDataService.bookHandHail(model);
        call.enqueue(new Callback<HandHailBookingModel>() {

            @Override
            public void onResponse(Call<HandHailBookingModel> call, Response<HandHailBookingModel> response) {
                if (response.isSuccessful()) {
                    HandHailBookingModel handHailBookingModel = response.body();
                    try {
                        String message = handHailBookingModel.getMessage();
                        if (handHailBookingModel.getBookingID() == 0) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-success responses go to Utils.onApiFailure with the call and this
                    // callback.
                    Utils.onApiFailure(getActivity(), response.message(), response.code(), call, this);
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<HandHailBookingModel> call, Throwable t) {
                Utils.onApiFailure(getActivity(), t.getMessage(), 0, call, this);
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * Ends the solo ride at the current position. Message code BKR10 hides the booking card and
     * opens a full-screen fare dialog; NB04 only shows a toast; other codes show nothing.
     */
    public void completeRideRequest(int bookingId) {
        mProgressDialog.show();
        BookingCompleteQueryModel model = new BookingCompleteQueryModel(bookingId, strCurrentLatitude, strCurrentLongitude);

        Call<CompleteBookingModelFinal> call = driverDataService.bookingEndRequest(model);
        call.enqueue(new Callback<CompleteBookingModelFinal>() {

            @Override
            public void onResponse(Call<CompleteBookingModelFinal> call, Response<CompleteBookingModelFinal> response) {
                if (response.isSuccessful()) {
                    CompleteBookingModelFinal bookingModelFinal = response.body();
                    CompleteBookingModel completeBookingModel = bookingModelFinal.getData();
                    try {
                        if (bookingModelFinal.getMessageCode().equalsIgnoreCase("BKR10")) {

                            con_ReachToCustomer.setVisibility(View.GONE);
                            // Full-screen dialog that keeps the screen on while shown.
                            dialogPayment = new Dialog(getActivity(), R.style.FullScreenDialogTheme);
                            dialogPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogPayment.setContentView(R.layout.dialog_payment_history);
                            dialogPayment.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            dialogPayment.show();
                            dialogPayment.setCancelable(true);


                            TextView tv_header_title = dialogPayment.findViewById(R.id.tv_header_title);
                            TextView tv_title = dialogPayment.findViewById(R.id.tv_title);
                            TextView tvSourceLocation = dialogPayment.findViewById(R.id.tvSourceLocation);
                            TextView tvDestinationLocation = dialogPayment.findViewById(R.id.tvDestinationLocation);
                            TextView tvFare = dialogPayment.findViewById(R.id.tvFare);
                            TextView totalDistance = dialogPayment.findViewById(R.id.totalDistance);

                            LinearLayout llPaymentCash = dialogPayment.findViewById(R.id.llPaymentCash);
                            LinearLayout llPaymentUpi = dialogPayment.findViewById(R.id.llPaymentUpi);
                            TextView tvSkipPayment = dialogPayment.findViewById(R.id.tvSkipPayment);

                            String gTotal = completeBookingModel.getFinalFareamount();
                            float fare;
                            // A fare sent as the text null counts as 0; the shown amount is
                            // rounded, so 123.6 displays as 124.
                            if (gTotal.equalsIgnoreCase("null"))
                                gTotal = "0";
                            fare = Float.valueOf(gTotal);

                            String pMobileNumber = completeBookingModel.getpMobileNumber();
                            // Replaces every word character that has four more word characters
                            // after it, so 1234567890 shows as ******7890.
                            pMobileNumber = pMobileNumber.replaceAll("\\w(?=\\w{4})", "*");
                            for (StaticData staticData : staticDataList) {
                                if (staticData.getResponseCode().equals("DS292")) {
                                    tv_header_title.setText(staticData.getResponseMessage());
                                } else if (staticData.getResponseCode().equals("DS016")) {
                                    tv_title.setText(staticData.getResponseMessage());
                                } else if (staticData.getResponseCode().equals("DS056")) {
                                    tvSkipPayment.setText(staticData.getResponseMessage());
                                }
                            }
                            // The fare line joins DS380, the masked number, DS381, the currency
                            // symbol, the rounded fare and DS382.
                            tvFare.setText(Constant.getMessageFromCode(staticDataList, "DS380") + " " + pMobileNumber + " " + Constant.getMessageFromCode(staticDataList, "DS381") + getResources().getString(R.string.rs_symbol) + " " + Math.round(fare) + " " + Constant.getMessageFromCode(staticDataList, "DS382"));
                            totalDistance.setVisibility(View.GONE);
                            // The distance row stays hidden unless a value is present; ##.###
                            // shows at most three decimals, so 4.2567 appears as 4.257 Km.
                            Double travelDistance = completeBookingModel.getTravelDistance();
                            if (travelDistance != null) {
                                try {
                                    DecimalFormat df = new DecimalFormat("##.###");
                                    totalDistance.setText(Constant.getMessageFromCode(staticDataList, "DS383") + " " + df.format(travelDistance) + " Km");
                                    totalDistance.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Line breaks are removed before testing whether the pickup text is
                            // empty.
                            if (completeBookingModel.getPickUpPoint().replaceAll("\\r|\\n", "").toString().equalsIgnoreCase("")) {
                                // The source address is looked up from the source position.
                                tvSourceLocation.setText(getAddressFromLatLong(completeBookingModel.getSourceLatitude(), completeBookingModel.getSourceLongitude()));
                            } else {
                                tvSourceLocation.setText("" + completeBookingModel.getPickUpPoint().replaceAll("\\r|\\n", ""));
                            }

                            String dropOffLocation = completeBookingModel.getDroffPoint();
                            if (dropOffLocation != null) {
                                dropOffLocation = dropOffLocation.replaceAll("\\r|\\n", "").toString();
                            }
                            // The drop-off falls back to geocoding its final coordinates when it
                            // is null, the text null, or empty.
                            if (dropOffLocation == null || dropOffLocation.equalsIgnoreCase("null") || dropOffLocation.equalsIgnoreCase("")) {
                                tvDestinationLocation.setText(getAddressFromLatLong(completeBookingModel.getFinalLatitude(), completeBookingModel.getFinalLongitude()));
                            } else {
                                tvDestinationLocation.setText("" + dropOffLocation.replaceAll("\\r|\\n", ""));
                            }

                            tvSkipPayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPayment.dismiss();
                                    // RIDE_BOOKING_TYPE 1 restarts MainActivity without animation
                                    // after the driver skips payment.
                                    if (mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0) == 1) {
                                        Intent i = new Intent(getActivity(), MainActivity.class);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(0, 0);
                                        getActivity().finish();
                                    }
                                }
                            });
                        } else if (bookingModelFinal.getMessageCode().toString().equalsIgnoreCase("NB04")) {
                            Toast.makeText(getActivity(), "NearBy Booking Completed.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.onApiFailure(getActivity(), response.message(), response.code(), call, this);
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<CompleteBookingModelFinal> call, Throwable t) {
                Utils.onApiFailure(getActivity(), t.getMessage(), 0, call, this);
                // A failure whose message contains Failed to connect leaves the progress dialog
                // open.
                if (!t.getMessage().contains("Failed to connect"))
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * Parses both strings as doubles and returns the first address line of at most one Geocoder
     * result; no result, an empty line or an IOException give an empty string, and non-numeric
     * text throws NumberFormatException.
     */
    private String getAddressFromLatLong(String strLatitude, String strLongitude) {

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity());
        String address = "";
        try {
            addresses = geocoder.getFromLocation(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude), 1); // 1 num of possible location returned

            if (null != addresses && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
                if (!address.isEmpty())
                    return address;
                else
                    return "";
            } else {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Any server response hides the booking card regardless of its content; a network failure only
     * closes the progress dialog.
     */
    public void cancelAssignRequest(int bookingId) {
        mProgressDialog.show();
        CancelAssignRequestQueryModel model = new CancelAssignRequestQueryModel(bookingId);
        Call<String> call = driverDataService.cancelAssignRequest(model);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.showLogs("Cancel AssignRequest", "" + response);
                con_ReachToCustomer.setVisibility(View.GONE);
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressDialog.cancel();

            }
        });
    }

    /**
     * When the settings prompt was cancelled, a non-cancelable dialog asks for GPS; its OK sets
     * isFirstTime again and restarts updates, so the prompt can return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent gpsIntent) {
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_CANCELED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("GPS Turened Off");
                builder.setMessage("Please turn on your phone GPS");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isFirstTime = true;
                        startLocationUpdates();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    /**
     * Dispatches the confirmation dialog by its tag. Hand-hail and end-ride need a non-zero
     * position; cancel uses mDriverBookingId; the payment and cancel-booking tags restart
     * MainActivity when RIDE_BOOKING_TYPE is 1.
     */
    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        if (from.equalsIgnoreCase("BOOK_HAND_HAIL_REQUEST")) {
            customDialog.dismiss();
            // 0 means no location has arrived yet, since strCurrentLatitude starts at 0.0.
            if (strCurrentLatitude == 0 || strCurrentLongitude == 0) {
                Toast.makeText(getActivity(), "" + Constant.getMessageFromCode(staticDataList, "DS026"), Toast.LENGTH_SHORT).show();
            } else {
                handHailRequest();
            }
        } else if (from.equalsIgnoreCase("CANCEL_ASSIGN__REQUEST")) {
            customDialog.dismiss();
            cancelAssignRequest(mDriverBookingId);
        } else if (from.equalsIgnoreCase("BOOKING_END_RIDE")) {
            customDialog.dismiss();
            if (strCurrentLatitude == 0 || strCurrentLongitude == 0) {
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS026"), Toast.LENGTH_SHORT).show();
            } else {
                completeRideRequest(mDriverBookingId);
            }
        } else if (from.equalsIgnoreCase("PAYMENT_STATUS_SUCCESS")) {
            customDialog.dismiss();
            if (mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0) == 1) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
            }
        } else if (from.equalsIgnoreCase("PAYMENT_STATUS_SUCCESS_BY_PASSENGER")) {
            if (dialogPayment != null)
                dialogPayment.dismiss();
            customDialog.dismiss();
            if (mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0) == 1) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
            }
        } else if (from.equalsIgnoreCase("DRIVER_PASSENGER_CANCEL_BOOKING")) {
            if (mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0) == 1) {
                customDialog.dismiss();
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
            } else {
                customDialog.dismiss();
            }
        }
    }

    /**
     * Requests directions from the driver's current position to the passenger's pickup; results
     * come back through onDirectionFinderStart and onDirectionFinderSuccess.
     */
    private void sendRequest(String fromBookingDropUPLatitude, String fromBookingDropUPLongitude, String driverCurrentLatitude, String driverCurrentLongitude, String PassengerLatitude, String PassengerLongitude) {
        try {
            new DirectionFinder(this, driverCurrentLatitude, driverCurrentLongitude, PassengerLatitude, PassengerLongitude, getActivity()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows progress only while the activity is alive and removes the route lines drawn before.
     */
    @Override
    public void onDirectionFinderStart() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mProgressDialog.show();
        }

        if (polylinePaths != null) {
            for (Polyline polyline : polylinePaths) {
                polyline.remove();
            }
        }
    }

    /**
     * Draws each route as a green geodesic line and fits the camera to its start and end, then
     * adds labeled markers at the start and end of the last route.
     */
    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        try {
            mProgressDialog.dismiss();
            polylinePaths = new ArrayList<>();
            LatLng staringPoint = null;
            LatLng endPoint = null;
            for (Route route : routes) {
                staringPoint = route.startLocation;
                endPoint = route.endLocation;

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(route.startLocation);
                builder.include(route.endLocation);
                LatLngBounds bounds = builder.build();


                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // Camera bounds use the screen width, a fixed 500 px height and 35 px padding.
                int height = 500;
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 35));
                PolylineOptions polylineOptions = new PolylineOptions().
                        geodesic(true).
                        color(Color.parseColor("#18B025")).
                        width(8).zIndex(12);

                for (int i = 0; i < route.points.size(); i++)
                    polylineOptions.add(route.points.get(i));

                polylinePaths.add(mMap.addPolyline(polylineOptions));
            }
            // The label marker is made by measuring and laying out marker_data at its natural size
            // and taking its drawing cache as a bitmap.
            LinearLayout markerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_data, null, false);
            markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());

            TextView markerText = markerLayout.findViewById(R.id.tvText);
            markerText.setText("Pick Up Point");

            markerLayout.setDrawingCacheEnabled(true);
            markerLayout.buildDrawingCache();
            Bitmap originMarker = markerLayout.getDrawingCache();

            LinearLayout markerLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_data, null, false);
            markerLayout1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerLayout1.layout(0, 0, markerLayout1.getMeasuredWidth(), markerLayout1.getMeasuredHeight());

            TextView markerText1 = markerLayout1.findViewById(R.id.tvText);
            markerText1.setText("Drop Up Point");

            markerLayout1.setDrawingCacheEnabled(true);
            markerLayout1.buildDrawingCache();
            Bitmap originMarker1 = markerLayout1.getDrawingCache();

            mMap.addMarker(new MarkerOptions().position(staringPoint).icon(BitmapDescriptorFactory.fromBitmap(originMarker)));
            mMap.addMarker(new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromBitmap(originMarker1))).showInfoWindow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the solo ride with the booking id, passenger user id and PIN, all as strings; the
     * progress dialog closes first, and a message code not containing BKR06 is shown as a toast.
     */
    private void startBookingRide(String pin) {
        ProgressDialog dialog = Utils.showProgressDialog(getActivity());
        StartRideQueryModel model = new StartRideQueryModel("" + mDriverBookingId, "" + passengerUserID, "" + pin);
        Call<StartRideModel> call = driverDataService.StartRideReq(model);
        call.enqueue(new Callback<StartRideModel>() {

            @Override
            public void onResponse(Call<StartRideModel> call, Response<StartRideModel> response) {
                Constant.cancelProgressDialog(dialog);
                if (response.isSuccessful()) {
                    StartRideModel startRideModel = response.body();
                    try {
                        if (!startRideModel.getMessageCode().contains("BKR06")) {
                            Toast.makeText(getActivity(), startRideModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<StartRideModel> call, Throwable t) {

                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS214"), Toast.LENGTH_SHORT).show();
                Constant.cancelProgressDialog(dialog);
            }
        });
    }

    /**
     * Updates a shared booking from the driver side: isUpdate 3 accepts and 2 rejects, forceUpdate
     * is 1, and the current position is the start point. Success reloads all slots, and the server
     * message is shown either way.
     */
    public void acceptRejectRide(boolean accept, SharedBookingResponse response) {
        if (strCurrentLatitude < 1 || strCurrentLongitude < 1) {
            Toast.makeText(getActivity(), "" + Constant.getMessageFromCode(staticDataList, "DS026"), Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog.show();
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS315"));
        mProgressDialog.setCancelable(false);
        JsonObject jsonObject = new JsonObject();
        JsonObject bookingRequest = new JsonObject();

        jsonObject.addProperty("bookingTypeId", 2);
        jsonObject.addProperty("id", response.getId());
        jsonObject.addProperty("startLat", strCurrentLatitude);
        jsonObject.addProperty("startLng", strCurrentLongitude);
        if (accept)
            bookingRequest.addProperty("isUpdate", 3);
        else
            bookingRequest.addProperty("isUpdate", 2);
        bookingRequest.addProperty("forceUpdate", 1);
        bookingRequest.addProperty("requestBy", "driver");
        bookingRequest.add("bookingMaster", jsonObject);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).saveOrUpdateBooking(bookingRequest);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        getAllSharedRide();
                    }
                    Toast.makeText(getActivity(), "" + jsonObject.get("responseMessage").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Ends a shared booking with isUpdate 4, the current position as end point and the vehicle and
     * driver numbers; success reloads the slots. The same below-1 position check applies.
     */
    public void endSharedRide(SharedBookingResponse response) {
        if (strCurrentLatitude < 1 || strCurrentLongitude < 1) {
            Toast.makeText(getActivity(), "" + Constant.getMessageFromCode(staticDataList, "DS026"), Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog.show();
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS315"));
        mProgressDialog.setCancelable(false);
        JsonObject jsonObject = new JsonObject();
        JsonObject bookingRequest = new JsonObject();

        jsonObject.addProperty("bookingTypeId", 2);
        jsonObject.addProperty("id", response.getId());
        jsonObject.addProperty("endLat", strCurrentLatitude);
        jsonObject.addProperty("endLng", strCurrentLongitude);
        bookingRequest.addProperty("isUpdate", 4);
        jsonObject.addProperty("vehicleErpNumber", mPreference.getStringFromPreference("VEHICLE_NUMBER", "0"));
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        bookingRequest.addProperty("requestBy", "driver");
        bookingRequest.add("bookingMaster", jsonObject);

        Call<JsonObject> call = RetrofitInstance.getApiClient(getActivity()).saveOrUpdateBooking(bookingRequest);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    boolean success = jsonObject.get("responseCode").getAsInt() == 200;
                    if (success) {
                        getAllSharedRide();
                    }
                    Toast.makeText(getActivity(), "" + jsonObject.get("responseMessage").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears all four slots, then fetches the driver's shared bookings and fills them in order:
     * booking i goes to slot i; ride status 1 shows accept and reject, any other status shows end
     * ride. A fifth booking triggers the wrong-booking toast and later ones change nothing.
     */
    public void getAllSharedRide() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        resetAllSets();
        // resetAllSets leaves the index at 3; it goes back to -1 before the bookings arrive.
        totalBookedSheet = -1;
        mProgressDialog.show();
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS315"));
        mProgressDialog.setCancelable(false);
        JsonObject jsonObject = new JsonObject();
        JsonObject bookingRequest = new JsonObject();

        jsonObject.addProperty("bookingTypeId", 2);
        jsonObject.addProperty("driverErpNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        bookingRequest.add("bookingMaster", jsonObject);

        Call<AllBookingResponse> call = RetrofitInstance.getApiClient(getActivity()).getDriverBooking(bookingRequest);
        call.enqueue(new Callback<AllBookingResponse>() {
            @Override
            public void onResponse(Call<AllBookingResponse> call, Response<AllBookingResponse> response) {
                if (response.code() == 200) {
                    AllBookingResponse allBookingResponse = response.body();
                    if (allBookingResponse.getStatus()) {
                        List<SharedBookingResponse> bookings = allBookingResponse.getData();
                        int rideStatus;
                        for (int i = 0; i < bookings.size(); i++) {
                            totalBookedSheet = i;
                            SharedBookingResponse booking = bookings.get(i);
                            if (booking.getRideStatus() == 1) {
                                rideStatus = 0;
                            } else {
                                rideStatus = 2;
                            }
                            changeUI(rideStatus, booking);
                        }
                    }
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AllBookingResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Walks totalBookedSheet from 0 to 3 and clears each slot with rideStatus 1; the null booking
     * is never read in that branch.
     */
    private void resetAllSets() {
        totalBookedSheet = -1;
        for (int i = 0; i < 4; i++) {
            totalBookedSheet++;
            changeUI(1, null);
        }
    }

    /**
     * Non-cancelable dialog with up to three messages; an empty message hides its text and its
     * button. Each button cancels the stored dialog before dialing or opening the training videos.
     */
    final void errorDialog(String msgOne, String msgTwo, String msgThree) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_driver_error, null);
        builder.setView(view);
        TextView tvMsgOne = view.findViewById(R.id.msgOne);
        TextView tvMsgTwo = view.findViewById(R.id.msgtwo);
        TextView tvMsgThree = view.findViewById(R.id.msgthree);
        TextView btnCall = view.findViewById(R.id.btn_call);
        TextView btnMoveToLms = view.findViewById(R.id.btn_MoveToLMS);
        TextView btnCallTwo = view.findViewById(R.id.btn_call_two);

        if (TextUtils.isEmpty(msgOne)) {
            tvMsgOne.setVisibility(View.GONE);
            btnCall.setVisibility(View.GONE);
        } else {
            tvMsgOne.setText(msgOne);
        }
        if (TextUtils.isEmpty(msgTwo)) {
            tvMsgTwo.setVisibility(View.GONE);
            btnCallTwo.setVisibility(View.GONE);
        } else {
            tvMsgTwo.setText(msgTwo);
        }
        if (TextUtils.isEmpty(msgThree)) {
            tvMsgThree.setVisibility(View.GONE);
            btnMoveToLms.setVisibility(View.GONE);
        } else {
            tvMsgThree.setText(msgThree);
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel: 5550100100"));
                startActivity(intent);
            }
        });
        btnCallTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel: 5550100100"));
                startActivity(intent);
            }
        });
        btnMoveToLms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                Intent intent = new Intent(getActivity(), LmsTrainingVideoActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        builder.setCancelable(false);
        try {
            // Kept in the dialog field so the buttons can cancel it.
            dialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Interpolates the rotation along the shortest direction between start and end
    private static float computeRotation(float fraction, float start, float end) {
        // Start 350 and end 10 give (10 - 350 + 360) % 360 = 20, a turn of +20; at fraction 0.5
        // the result is 350 + 10 = 360, wrapped to 0. Start 10 and end 350 give 340, which is over
        // 180, so the turn becomes -20.
        float normalizedEndAbs = (end - start + 360) % 360;
        float direction = (normalizedEndAbs > 180) ? -1 : 1;
        float rotation;
        if (direction > 0) {
            rotation = normalizedEndAbs;
        } else {
            rotation = normalizedEndAbs - 360;
        }
        float result = fraction * rotation + start;
        // Adding 360 before the modulo brings a negative result back into 0 to 360.
        return (result + 360) % 360;
    }

    public void startStopNearby() {
    }

    /**
     * Each battery-level broadcast reloads the vehicle assignment, which refreshes the battery
     * badge and the announcements.
     */
    public class BatteryLevelBroadcast extends BroadcastReceiver {

        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            getDriverVehicleAssignmentDetail();
        }
    }

    // Broadcast for booking and seat updates
    public class UpdateSeatBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles two extras in turn: a Base64 shared-booking payload, then a
            // DRIVER_SEAT_UPDATE JSON for the solo booking. Each part has its own catch, so a
            // broken first part does not stop the second.
            String notificationData = null;
            try {
                notificationData = intent.getStringExtra("DRIVER_SEAT_UPDATE");
                String extraKeyShardedBooking = intent.getStringExtra("EXTRA_KEY_SHARDED_BOOKING");
                Utils.showLogs("NotificationData  ", notificationData);

                if (extraKeyShardedBooking != null) {
                    // Decoded from Base64 to JSON text and mapped by Gson to a
                    // SharedBookingResponse.
                    String bookingJson = new String(Base64.decode(extraKeyShardedBooking, Base64.DEFAULT));

                    SharedBookingResponse sharedBookingResponse = new Gson().fromJson(bookingJson, SharedBookingResponse.class);
                    String responseMessage = null;
                    String responseMsgCode = null;
                    try {
                        responseMsgCode = sharedBookingResponse.getResponseMsgCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (responseMsgCode != null) {
                        responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                    } else {
                        responseMessage = sharedBookingResponse.getResponseMessage();
                    }
                    // Ride status 1 only reloads the slots; 3 and 5 first show the resolved
                    // message, with 3 prefixed by the passenger name, then reload.
                    if (sharedBookingResponse.getRideStatus() == 1) {
                        getAllSharedRide();
                    } else if (sharedBookingResponse.getRideStatus() == 3) {
                        Utils.showDialog(getContext(), "", sharedBookingResponse.getPassengerName() + " " + responseMessage, Constant.getMessageFromCode(staticDataList, "DS056"), 0);
                        getAllSharedRide();
                    } else if (sharedBookingResponse.getRideStatus() == 5) {
                        Utils.showDialog(getContext(), "", " " + responseMessage, Constant.getMessageFromCode(staticDataList, "DS056"), 0);
                        getAllSharedRide();
                    }

                    Utils.showLogs("EXTRA_KEY_SHARDED_BOOKING  ", "" + extraKeyShardedBooking);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A missing DRIVER_SEAT_UPDATE extra makes this parse throw, and the catch ends
                // the handler.
                JSONObject jsonObject = new JSONObject(notificationData);
                // PA03 closes the fare dialog and shows the passenger-payment confirmation, whose
                // tag onButtonYesClick handles.
                if (jsonObject.getString("MessageCode").toString().equalsIgnoreCase("PA03")) {
                    if (dialogPayment != null)
                        dialogPayment.dismiss();
                    String passengerName = jsonObject.getString("PassengerName");
                    showCustomDialog(getActivity(), Constant.getMessageFromCode(staticDataList, "DS014"), "Your Online Payment Done By " + passengerName, Constant.getMessageFromCode(staticDataList, "DS055"), "", "PAYMENT_STATUS_SUCCESS_BY_PASSENGER", false);
                }
                if (jsonObject.getString("MessageCode").toString().equalsIgnoreCase("DRC02")) {
                    // DRC02 only updates the number the call button dials.
                    passangerMobileNumber = jsonObject.optString("MobileNumber");
                }

                boolean bkr02 = jsonObject.getString("MessageCode").toString().equalsIgnoreCase("BKR02");
                // BKR02 with BookingType 1 restarts MainActivity.
                if (bkr02) {
                    if (jsonObject.getInt("BookingType") == 1) {
                        Intent i = new Intent(getActivity(), MainActivity.class);
                        startActivity(i);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                    }


                }
                // A non-empty Data array fills the solo booking card from its first entry; an
                // empty one removes the four passenger markers.
                if (jsonObject.has("Data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        String pickup = jsonObject.getString("PickupLocationName");
                        String destination = jsonObject.getString("DropoffLocationName");
                        String pMobileNumber = jsonObject.getString("PMobileNumber");
                        String PassengerName = jsonObject.getString("PassengerName");
                        bookingType = jsonObject.getInt("BookingType");

                        passengerUserID = jsonArray.getJSONObject(0).getInt("UserID");
                        // optInt and optString give 0 and empty text for missing keys, so a
                        // missing Status matches neither 1 nor 3.
                        Status = jsonArray.getJSONObject(0).optInt("Status");
                        mDriverBookingId = jsonArray.getJSONObject(0).optInt("BookingID");
                        bookingTime = jsonArray.getJSONObject(0).optString("BookingTime");
                        passangerMobileNumber = pMobileNumber;

                        con_ReachToCustomer.setVisibility(View.VISIBLE);
                        // The card is first reset to its pre-ride look; the Status 3 branch below
                        // switches it to the ride-started look.
                        btn_confirm.setText(Constant.getMessageFromCode(staticDataList, "DS255"));
                        tv_commuterName.setText(PassengerName);
                        if (pMobileNumber != null && !pMobileNumber.equalsIgnoreCase("null")) {
                            tv_commuterNumber.setText(pMobileNumber);
                        }

                        tv_pickup.setText(pickup);

                        txt_RideStarted.setVisibility(View.GONE);

                        // Ride started: cancel, reach and call hide, the confirm button turns into
                        // the map shortcut that rel_startRide checks for, end ride shows, and the
                        // address line shows the drop-off.
                        if (Status == 3) {
                            txt_RideStarted.setVisibility(View.VISIBLE);
                            rl_CancelToCommuter.setVisibility(View.GONE);
                            btn_confirm.setText(Constant.getMessageFromCode(staticDataList, "DS282"));
                            Drawable drawableMap = getContext().getResources().getDrawable(R.drawable.map);
                            btn_confirm.setCompoundDrawablesWithIntrinsicBounds(drawableMap, null, null, null);
                            btn_ReachToCommuter.setVisibility(View.GONE);
                            tv_callCommuter.setVisibility(View.GONE);
                            rel_endRide.setVisibility(View.VISIBLE);
                            tv_pickup.setText(destination);

                        }


                        // Stored for the map buttons and for the directions request below.
                        passSoloPickupLatitude = jsonArray.getJSONObject(0).optDouble("Latitude");
                        passSoloPickupLongitude = jsonArray.getJSONObject(0).optDouble("Longitude");
                        passSoloDropupLatitude = jsonArray.getJSONObject(0).optDouble("DropoffLatitude");
                        passSoloDropupLongitude = jsonArray.getJSONObject(0).optDouble("DropoffLongitude");
                        // Directions are drawn only for a Status 1 booking once a position exists.
                        if (Status == 1 && strCurrentLatitude != 0)
                            sendRequest(String.valueOf(passSoloDropupLatitude), String.valueOf(passSoloDropupLongitude), String.valueOf(strCurrentLatitude), String.valueOf(strCurrentLongitude), String.valueOf(passSoloPickupLatitude), String.valueOf(passSoloPickupLongitude));


                    } else {

                        if (mPassengerMarkerFirst != null)
                            mPassengerMarkerFirst.remove();
                        if (mPassengerMarkerSecond != null)
                            mPassengerMarkerSecond.remove();
                        if (mPassengerMarkerThird != null)
                            mPassengerMarkerThird.remove();
                        if (mPassengerMarkerFour != null)
                            mPassengerMarkerFour.remove();


                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }


    }

    /**
     * Position rule for the marker animation.
     */
    private interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Crossing the 180th meridian: from 179 to -179 the delta -358 becomes 2, so
                // fraction 0.5 gives 180 rather than 0.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

}
