/*
 * Runs a driver's home screen: a map with the selected route and the moving vehicle, a strip of
 * four seats, and actions to book hand-hail rides, end rides and cancel assignments. Route choices
 * come from stored preferences. Each chosen route's points are fetched from the network service
 * and drawn as a polyline, while fused location fixes move an animated vehicle marker and keep the
 * coordinates that later requests send. Two broadcast receivers, registered in onCreateView and
 * unregistered in onDestroy, pass seat and passenger data to a background task and record
 * route-order progress in preferences. Confirmation dialogs come back through onButtonYesClick by
 * string tag, and state is shared through fields and MyPreference keys, so the order of setup
 * steps in onCreateView matters.
 */
package com.selrivik.Fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrivik.Activity.DirectionFinder;
import com.selrivik.Activity.DirectionFinderListener;
import com.selrivik.Activity.MainActivity;
import com.selrivik.Adapter.SeatBookingAdapter;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.PassenegerGeofencing.NotificationGeofenceBroadcastReceiver;
import com.selrivik.QueryModel.BookingCompleteQueryModel;
import com.selrivik.QueryModel.CancelAssignRequestQueryModel;
import com.selrivik.QueryModel.HandHailBookingQueryModel;
import com.selrivik.R;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.GeofenceBroadcastReceiver;
import com.selrivik.Utills.MyService;
import com.selrivik.Utills.Utils;
import com.selrivik.model.BookingSeatModel;
import com.selrivik.model.CompleteBookingModel;
import com.selrivik.model.CompleteBookingModelFinal;
import com.selrivik.model.HandHailBookingModel;
import com.selrivik.model.LocationByRouteIDModel;
import com.selrivik.model.LocationByRouteIDModelFinal;
import com.selrivik.model.Route;
import com.selrivik.model.RouteModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base class supplies customDialog, staticDataList, showCustomDialog and onButtonYesClick. Map
 * readiness arrives through OnMapReadyCallback, and route results from DirectionFinder arrive
 * through the DirectionFinderListener callbacks further down.
 */
public class Home extends BaseDialogFragment implements OnMapReadyCallback, DirectionFinderListener {

    /**
     * Request code passed with the location permission prompt and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private GoogleMap mMap;
    Spinner spinnerRoute;
    SupportMapFragment mapFragment;
    View mapView;
    private FloatingActionButton tvCall, tvNavigation, tvCurrentLocation;
    LinearLayout llSpinner, llBootom;
    private ProgressDialog mProgressDialog;
    private ConnectionDetector connectionDetector;
    private SeatBookingAdapter mSeatBookingAdapter;
    private RecyclerView rvBookingSeat;
    /**
     * Live seat list holding real booking data. It is created empty in Initilazation, replaced
     * wholesale by AddRoutePassengerMarker, and edited in place by updateSeatToRed and
     * updateSeatToGreen before the adapter is rebuilt.
     */
    private ArrayList<BookingSeatModel> modelArrayListBookingSeat = null;
    /**
     * Passengers whose Status is 1 in the latest data broadcast. The list is rebuilt on every
     * broadcast and read by populatePassNotiGeofenceList.
     */
    private ArrayList<BookingSeatModel> modelArrayDriverNotifyPassenger = null;
    /**
     * The four placeholder seats built by setDefaultSeatData. updateSeatToRed starts from a clone
     * of this list when the live list does not pass its check.
     */
    private ArrayList<BookingSeatModel> modelArrayListBookingShowSeat = null;
    private MyPreference mPreference;
    private String deviceToken;
    private JSONArray jsonArrayDriverRouteLanlong = null;
    /**
     * These three lists are parallel by index: the route model, the name shown in the spinner, and
     * the route id, so spinner position i selects entry i of each.
     */
    ArrayList<RouteModel> marrayListRouteData;
    ArrayList<String> mArraylistRouteName;
    ArrayList<Integer> mArraylistRouteId;
    // Intent Filter register  of BrodCast for Updte Driver Location Update
    IntentFilter intentFilterLocationUpdate;
    IntentFilter intentFilterSeatUpdate;
    private UpdateSeatBroadcast updateSeatAvailability;
    IntentFilter intentFilterRouteUpdate;
    private UpdateRouteBroadcast updateRouteBroadcast;
    /**
     * Booking id of the seat last tapped in clickSeat. It is kept until the confirmation dialog
     * comes back through onButtonYesClick, which passes it to the cancel or end-ride request.
     */
    int mDriverBookingId = 0;
    private Dialog dialogPayment;
    /**
     * Static, so the number outlives any single fragment instance. It is set from a DRC02 seat
     * broadcast and dialled by tvCall.
     */
    private static String passangerMobileNumber = "";
    /**
     * Latest fix from the location callback. Both values at 0.0 mean no fix has arrived yet, and
     * hand-hail, end-ride and navigation check for that before sending or opening anything.
     */
    Double strCurrentLatitude = 0.0, strCurrentLongitude = 0.0;


    Location mLastLocation;
    Marker mCurrLocationMarker;
    Marker mCurrentPositionMarker;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;

    private LocationCallback mLocationCallback;
    String currentAddress = "";
    String strStartLocation = "", strEndLocation = "";
    /**
     * Pickup and drop-off of the first passenger in the latest data broadcast. Drop-off values are
     * 0.0 when the broadcast leaves them blank, and they feed the navigation button and the
     * directions request.
     */
    private double passSoloPickupLatitude, passSoloPickupLongitude, passSoloDropupLatitude, passSoloDropupLongitude;
    private TextView tvStartLocationName, tvEndLocationName;
    String strPassPickupLocation = "", strPassDropUpLocation = "";

    GoogleApiClient mGoogleApiClient;
    /**
     * 0 until the first vehicle marker is placed, then 1, which makes every later fix animate the
     * existing marker instead of adding a new one.
     */
    private int markerCount;

    private List<Marker> originMarkers = null;
    private List<Marker> destinationMarkers = null;
    private List<Polyline> polylinePaths = null;

    private int rideTypeStatus = 0;

    Marker mPassengerMarkerFirst, mPassengerMarkerSecond, mPassengerMarkerThird, mPassengerMarkerFour;
    private GeofencingClient mGeofencingClient, mPassNotiGeofencingClient;
    private ArrayList<Geofence> mGeofenceList;
    private PendingIntent mGeofencePendingIntent;
    // Geofencing for passenger
    private PendingIntent mPassNotiGeofencPendingIntent;
    private ArrayList<Geofence> mPassNotiGeofenceList;

    /**
     * The two most recent fixes. The previous pair starts at 0,0, but the first fix never animates
     * from it because markerCount is still 0 then.
     */
    double dCurrentLatitude = 0.0;
    double dCurrentLongitude = 0.0;
    double dPrevoiusLatitude = 0.0;
    double dPreviousLongitude = 0.0;
    private RelativeLayout rlOnRouteTime, rlRefresh;
    private TextView tvOnRouteTime;
    /**
     * The map's own my-location button, kept hidden. It stays null until onMapReady finds it, and
     * tvCurrentLocation does nothing while it is null.
     */
    View locationButton = null;

    private GetSmarteNetworkService driverDataService = null;

    /**
     * Allows the location-settings resolution prompt to show only once, so repeated onResume calls
     * do not keep reopening it. onActivityResult sets it back to true when the user asks to retry.
     */
    boolean isFirstTime = true;
    /**
     * Request code given to startResolutionForResult and checked in onActivityResult.
     */
    static final int REQUEST_LOCATION = 199;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // The permission prompt is asynchronous. The boolean it returns is ignored here, and
        // onMapReady checks the permission again before enabling the my-location layer.
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        }

        // Builds the fused client, settings client, request and callback that onResume and onPause
        // use, so it must run before the fragment resumes.
        initLocation();

        // keep the screen on
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These lists and the geofencing clients are created before any broadcast or map callback
        // can reach them. Initilazation, run next, creates mPreference, the seat lists, the
        // RecyclerView and both receiver objects, which setDefaultSeatData, the preference reads
        // and registerAllRecivers below all need.
        originMarkers = new ArrayList<>();
        polylinePaths = new ArrayList<>();
        destinationMarkers = new ArrayList<>();
        mGeofenceList = new ArrayList<>();
        mPassNotiGeofenceList = new ArrayList<>();
        modelArrayDriverNotifyPassenger = new ArrayList<>();
        arraylistFense = new HashMap<>();
        mGeofencingClient = LocationServices.getGeofencingClient(getActivity());
        mPassNotiGeofencingClient = LocationServices.getGeofencingClient(getActivity());
        mGeofencePendingIntent = null;
        mPassNotiGeofencPendingIntent = null;

        // Init All Veribale
        Initilazation(view);

        markerCount = 0;
        // getMapAsync returns at once and onMapReady fills mMap later. Until then mMap is null,
        // which the null checks in the route and marker code allow for.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapView = mapFragment.getView();

        //  set default Seating Status Booking
        setDefaultSeatData();
        connectionDetector = new ConnectionDetector(getActivity());
        // MyService is started every time the view is created. Starting a service that already
        // runs only delivers another start request to it.
        getActivity().startService(new Intent(getActivity(), MyService.class));

        // Start Location Service if Driver mode is on
        if (mPreference.getIntFromPreference("DRIVER_MODE", 0) == 1) {
            // The background location service is started only when the stored DRIVER_MODE flag is
            // 1.
            Intent intent = new Intent(getActivity(), BackgroundLocationService.class);
            getActivity().startService(intent);
        }

        // DRIVER_ROUTE_DATA is expected to hold a JSON array of objects with routeID, routeName,
        // startPoint and endPoint. If the text does not parse as an array, the catch leaves the
        // spinner with no adapter and no route is loaded.
        String drivrRouteData = mPreference.getStringFromPreference("DRIVER_ROUTE_DATA", "");
        JSONArray myJSONArray = null;
        try {
            myJSONArray = new JSONArray(drivrRouteData);
            if (myJSONArray.length() > 0) {

                for (int i = 0; i < myJSONArray.length(); i++) {
                    RouteModel model = new RouteModel();
                    JSONObject jsonObject = myJSONArray.getJSONObject(i);

                    model.setmRouteId(jsonObject.getInt("routeID"));
                    model.setmRouteName(jsonObject.getString("routeName"));
                    model.setmRouteStartPoint(jsonObject.getString("startPoint"));
                    model.setmRouteEndPoint(jsonObject.getString("endPoint"));
                    marrayListRouteData.add(model);
                    mArraylistRouteName.add(jsonObject.getString("routeName"));
                    mArraylistRouteId.add(jsonObject.getInt("routeID"));
                }
                // The adapter takes the name list directly, so the spinner's positions line up
                // with marrayListRouteData and mArraylistRouteId.
                ArrayAdapter routeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, mArraylistRouteName);
                spinnerRoute.setAdapter(routeAdapter);

                for (int i = 0; i < marrayListRouteData.size(); i++) {
                    // Finds the stored route id by comparing both ids as strings, then selects
                    // that row and loads its route. The default id 0 matches only a route whose id
                    // is 0, so when nothing is stored no route is fetched here.
                    if (String.valueOf(mArraylistRouteId.get(i)).toString().equalsIgnoreCase(String.valueOf(mPreference.getIntFromPreference("DRIVER_SELECTED_ROUTE_ID", 0)))) {
                        spinnerRoute.setAdapter(routeAdapter);
                        spinnerRoute.setSelection(i, true);
                        driverRouteInformation();

                        strStartLocation = marrayListRouteData.get(i).getmRouteStartPoint();
                        strEndLocation = marrayListRouteData.get(i).getmRouteEndPoint();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // changed route to driver mode
        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A user's choice becomes the stored route, and the direction flag is reset to "1"
                // before the new route points are fetched and drawn.
                mPreference.saveIntInPreference("DRIVER_SELECTED_ROUTE_ID", marrayListRouteData.get(position).getmRouteId());
                mPreference.saveStringInPreference("CURRENT_ROUTE_STATUS_POS_OR_NEG", "1");
                mPreference.commitPreference();
                strStartLocation = marrayListRouteData.get(position).getmRouteStartPoint();
                strEndLocation = marrayListRouteData.get(position).getmRouteEndPoint();


                tvStartLocationName.setText(strStartLocation);
                tvEndLocationName.setText(strEndLocation);
                driverRouteInformation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //currrent location of driver button
        tvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulates a tap on the hidden map button, which recentres the camera on the
                // device location.
                if (locationButton != null) {
                    locationButton.callOnClick();
                }
            }
        });

        // navigation button for map
        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RIDE_BOOKING_STATUS is the Status of the first passenger, saved by
                // AddRoutePassengerMarker. Only 1 (drive to the pickup) and 3 (pickup to drop-off)
                // open navigation; any other value makes the tap do nothing.
                int bookingStatus = mPreference.getIntFromPreference("RIDE_BOOKING_STATUS", 0);
                if (bookingStatus == 1) {
                    try {
                        if (strCurrentLatitude == 0.0 && strCurrentLongitude == 0.0) {
                            Toast.makeText(getActivity(), "Unable to find your Location so please try Again", Toast.LENGTH_SHORT).show();
                        } else {
                            String uri1;
                            // Locale.ENGLISH keeps a dot as the decimal separator, so a pickup of
                            // 28.6448, 77.2167 is formatted as 28.644800,77.216700 whatever the
                            // device locale.
                            uri1 = String.format(
                                    Locale.ENGLISH,
                                    "http://maps.google.com/maps?daddr=%f,%f (%s)",
                                    passSoloPickupLatitude, passSoloPickupLongitude, "Passenger Pickup Location");
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri1));
                            // Restricting the intent to the Google Maps app package means
                            // startActivity throws when that app is missing, and the catch
                            // swallows it.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bookingStatus == 3) {
                    try {
                        String uri1;
                        // Here the route starts at the passenger's pickup rather than the device
                        // location, so no current-fix check is needed.
                        uri1 = String.format(
                                Locale.ENGLISH,
                                "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                                passSoloPickupLatitude, passSoloPickupLongitude, "Passenger Pickup", passSoloDropupLatitude, passSoloDropupLongitude, "Passenger Destination");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri1));
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // set all register for Broadcast
        registerAllRecivers();

        // Update all value of Onroutetiem

        if (mPreference.getIntFromPreference("driverTypeId", 0) == 2) {
            // For driver type 2 the screen shows only the on-route time panel, hiding the route
            // picker and the bottom bar.
            rlOnRouteTime.setVisibility(View.VISIBLE);
            llSpinner.setVisibility(View.GONE);
            llBootom.setVisibility(View.GONE);
        }
        rlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual refresh of the on-route time, the same request that onResume makes when
                // Constant.isRefresh allows it.
                onRouteTime();
            }
        });
        return view;
    }

    private void onRouteTime() {
        // Posts the stored vehicle and driver numbers. The result fills tvOnRouteTime and is
        // cached in preferences, and the progress dialog is dismissed on every response and
        // failure path.
        mProgressDialog.show();
        mProgressDialog.setMessage("कृपया प्रतीक्षा करें");
        mProgressDialog.setCancelable(false);
        JsonObject onRoutejsonObject = new JsonObject();
        onRoutejsonObject.addProperty("vehicleNumber", mPreference.getStringFromPreference("VEHICLE_NUMBER", "0"));
        // driverNumber is stored as a string and sent as an integer. The default "0" sends 0, and
        // a non-numeric stored value throws NumberFormatException before the call is made.
        onRoutejsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        RetrofitInstance.getApiClient(getActivity()).getOnRouteTime(onRoutejsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Two levels of status: the HTTP code must be 200, and then the body's own
                // responseCode decides. 200 shows data, 204 shows "00:00", and any other body code
                // changes nothing on screen.
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject.get("responseCode").getAsInt() == 200) {

                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        // Only the first element of "data" is used. An empty array takes the else branch.
                        JsonObject jObject = jsonArray.size() > 0 ? jsonArray.get(0).getAsJsonObject() : null;

                        if (jObject != null && !jObject.isJsonNull()) {
                            tvOnRouteTime.setText(jObject.get("onRouteTime").getAsString());
                            mPreference.savePreference("onRouteTime", jObject.get("onRouteTime").getAsString());
                        } else {
                            tvOnRouteTime.setText("00:00");
                            Toast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_LONG).show();
                        }
                        // refreshTime is saved only when the body code is 200. onResume reads it
                        // with this same yyyy-MM-dd HH:mm:ss layout to decide whether to refresh
                        // again.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                        mPreference.savePreference("refreshTime", currentDateandTime);
                    } else {
                    if(jsonObject.get("responseCode").getAsInt() == 204){
                            tvOnRouteTime.setText("00:00");
                        Toast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_LONG).show();

                    }}
                } else {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    // register all Broadcast
    private void registerAllRecivers() {

        // This filter is built but not registered below. Only the seat and route filters get
        // receivers.
        intentFilterLocationUpdate = new IntentFilter("com.LocationUpdatesService.LOCATIONUPDATE");
        intentFilterLocationUpdate.addCategory(Intent.CATEGORY_DEFAULT);

        intentFilterSeatUpdate = new IntentFilter("com.driverSeat.LOCATIONUPDATE");
        intentFilterSeatUpdate.addCategory(Intent.CATEGORY_DEFAULT);


        // get driver route information update
        intentFilterRouteUpdate = new IntentFilter("com.LocationUpdatesService.ROUTEUPDATE");
        intentFilterRouteUpdate.addCategory(Intent.CATEGORY_DEFAULT);

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions, so the senders
        // must be inside this app. Both registrations are undone in onDestroy.
        ContextCompat.registerReceiver(getActivity(), updateSeatAvailability, intentFilterSeatUpdate, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), updateRouteBroadcast, intentFilterRouteUpdate, ContextCompat.RECEIVER_NOT_EXPORTED);


    }

    // init all view
    private void Initilazation(View view) {
        tvNavigation = view.findViewById(R.id.tvNavigation);
        tvCurrentLocation = view.findViewById(R.id.tvCurrentLocation);

        // One network service instance is shared by the route, hand-hail, end-ride and cancel
        // calls.
        driverDataService = RetrofitInstance.getService(getActivity());
        tvCall = view.findViewById(R.id.tvCall);
        llSpinner = view.findViewById(R.id.llSpinner);
        llBootom = view.findViewById(R.id.llBootom);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    // The dialer opens with whatever number the last DRC02 broadcast supplied.
                    // Before any broadcast the number is empty, and the dialer opens with no
                    // number.
                    call.setData(Uri.parse("tel:" + passangerMobileNumber));
                    startActivity(call);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // mPreference is created here, so no preference read in onCreateView may run before
        // Initilazation.
        mPreference = new MyPreference(getActivity());
        // The receiver objects are created here and registered later in registerAllRecivers. Their
        // order in onCreateView keeps registration from receiving null.
        updateRouteBroadcast = new UpdateRouteBroadcast();
        updateSeatAvailability = new UpdateSeatBroadcast();
        spinnerRoute = view.findViewById(R.id.spinnerRoute);

        mProgressDialog = new ProgressDialog(getActivity());
        // The default progress message is looked up by code from the base class's staticDataList.
        // onRouteTime later replaces it with its own text.
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS121"));
        mProgressDialog.setCancelable(false);

        rvBookingSeat = view.findViewById(R.id.rvBookingSeat);
        modelArrayListBookingSeat = new ArrayList<>();

        // Seats are laid out in a horizontal row, and nested scrolling is off so the strip does
        // not take scroll gestures from its parent.
        RecyclerView.LayoutManager mRecycleViewlManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        marrayListRouteData = new ArrayList<>();
        mArraylistRouteName = new ArrayList<>();
        mArraylistRouteId = new ArrayList<>();
        modelArrayListBookingShowSeat = new ArrayList<>();


        rvBookingSeat.setLayoutManager(mRecycleViewlManager);
        rvBookingSeat.setItemAnimator(new DefaultItemAnimator());
        rvBookingSeat.setNestedScrollingEnabled(false);


        tvStartLocationName = view.findViewById(R.id.tvStartLocationName);
        tvEndLocationName = view.findViewById(R.id.tvEndLocationName);
        rlOnRouteTime = view.findViewById(R.id.rl_on_route_time);
        rlRefresh = view.findViewById(R.id.rl_refresh);
        tvOnRouteTime = view.findViewById(R.id.tv_on_route_time);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap is first set here, but addMarker may also assign it from its argument.
        mMap = googleMap;

        // Fixed starting camera at zoom 14, shown until the first location fix moves the view to
        // the vehicle.
        LatLng currentLatLng = new LatLng(28.6448, 77.216721);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14.0f));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The my-location layer needs ACCESS_FINE_LOCATION. Before Android M the permission is
            // granted at install, so the layer is enabled without a check.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }

        } else {
            mMap.setMyLocationEnabled(true);
        }


        // The map style JSON comes from a string resource. Invalid JSON there would make this call
        // fail.
        mMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));


        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

        // for current location button, hidden and triggered by tvCurrentLocation

        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // Hidden rather than removed, so tvCurrentLocation can still trigger it through
            // callOnClick.
            locationButton.setVisibility(View.GONE);
        }

    }

    private void initLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mSettingsClient = LocationServices.getSettingsClient(getActivity());

        // Every batch of fixes updates the vehicle marker through handleNewLocation and then
        // refreshes strCurrentLatitude and strCurrentLongitude, which the outgoing requests read.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mLastLocation = locationResult.getLastLocation();
                handleNewLocation(locationResult.getLastLocation());
                strCurrentLatitude = mLastLocation.getLatitude();
                strCurrentLongitude = mLastLocation.getLongitude();
            }
        };

        // Asks for high-accuracy fixes about every 5000 ms, and accepts them as often as every
        // 2000 ms when other apps request location faster.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(2000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request is built once and reused on each startLocationUpdates call, so the
        // device settings are always checked against this same LocationRequest.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void startLocationUpdates() {

        // Updates are requested only after the device settings pass the check. The success
        // listener uses the calling thread's looper, which is the main thread when onResume calls
        // this.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failures from the settings check are expected to be ApiException, so the
                        // status code can be read. Status codes other than the two handled leave
                        // location updates off without any message.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // The resolution prompt is shown once. Its result code is
                                // REQUEST_LOCATION, which onActivityResult checks.
                                if (isFirstTime) {
                                    try {
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        resolvable.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                                        isFirstTime = false;
                                    } catch (IntentSender.SendIntentException sendIntentException) {
                                    }
                                }

                                break;

                            // This status means the settings cannot be fixed from a dialog, so the
                            // driver only gets a toast.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Toast.makeText(getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                                break;
                        }
                    }

                });
    }

    private void handleNewLocation(Location location) {

        // mCurrentPositionMarker is removed on each fix if it is set. The vehicle itself is drawn
        // through mk in addMarker.
        if (mCurrentPositionMarker != null) {
            mCurrentPositionMarker.remove();
        }

        try {
            // Shifts the last fix into the previous pair before storing the new one, so
            // animateMarker always moves from the last point to this one.
            dPrevoiusLatitude = dCurrentLatitude;
            dPreviousLongitude = dCurrentLongitude;
            dCurrentLatitude = location.getLatitude();
            dCurrentLongitude = location.getLongitude();
            // Exceptions are caught here. While the map is not ready, mMap is null, addMarker
            // fails, and markerCount stays 0 so a later fix places the marker again.
            addMarker(mMap, dCurrentLatitude, dCurrentLongitude, dPrevoiusLatitude, dPreviousLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current vehicle marker. mMap.clear() in driverRouteInformation and onPostExecute also
     * removes it from the map, and the next animation frame adds a fresh one.
     */
    Marker mk = null;

    //Animations
    public void addMarker(GoogleMap googlemap, double lat, double lon, double previousLatitude, double previousLongitude) {

        // markerCount 0 places the first vehicle marker and moves the camera to zoom 16.
        // markerCount 1 hands every later fix to animateMarker.
        if (markerCount == 1) {
            animateMarker(lat, lon, previousLatitude, previousLongitude, mk); // call the animation
        } else if (markerCount == 0) {
            mMap = googlemap;

            LatLng gps = new LatLng(lat, lon);

            mk = mMap.addMarker(new MarkerOptions().position(
                    new LatLng(lat, lon)).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.moving_auto)));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(gps).zoom(16).tilt(0).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            markerCount = 1;
        }
    }

    public void animateMarker(final double currentLat, final double curruntLong, final double previousLat, final double previousLong, final Marker marker) {


        if (marker != null) {
            final LatLng endPosition = new LatLng(currentLat, curruntLong);

            final float startRotation = marker.getRotation();
            final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();

            // Runs a 100 ms linear animation from 0 to 1. Each frame moves the passed marker along
            // the straight line between the two fixes and turns it toward the bearing.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(100);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float v = animation.getAnimatedFraction();
                        // The interpolator takes the short way across the 180th meridian, so a
                        // move from longitude 179 to -179 passes through 180 instead of crossing
                        // the whole globe.
                        LatLng newPosition = latLngInterpolator.interpolate(v, new LatLng(previousLat, previousLong), endPosition);
                        marker.setPosition(newPosition);
                        double y = Math.sin(curruntLong - previousLong) * Math.cos(currentLat);
                        double x = Math.cos(previousLat) * Math.sin(currentLat) - Math.sin(previousLat)
                                * Math.cos(currentLat) * Math.cos(curruntLong - previousLong);

                        // atan2 gives degrees in (-180, 180]. Adding 360 and taking the remainder
                        // gives a value in [0, 360), and subtracting it from 360 reverses the
                        // direction. For example, -90 becomes 270 and then 90.
                        double bearing = (360 - ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360));

                        // The marker turns along the shorter arc from its starting rotation toward
                        // the bearing, in step with the position fraction.
                        marker.setRotation(computeRotation(v, startRotation, (float) bearing));
                        // Every frame swaps mk for a new marker at the end position and recentres
                        // the camera at zoom 16. Errors in a frame are swallowed so the animation
                        // keeps running.
                        if (mk != null) {
                            mk.remove();
                        }
                        mk = mMap.addMarker(new MarkerOptions().position(
                                new LatLng(currentLat, curruntLong)).icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.moving_auto)));
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(currentLat, curruntLong)).zoom(16).tilt(0).build();
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } catch (Exception ex) {
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Spherical law of cosines: the central angle in degrees times 60 gives nautical miles, times
     * 1.1515 gives statute miles, divided by 0.62137 gives kilometres, and times 1000 gives
     * metres. Two points one degree apart on the equator give about 69.09 miles, 111.19 km, or
     * 111190 m.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = (dist / 0.62137);
        dist = dist * 1000; //Distace in meter
        return (dist);
    }


    /*Permission check.*/
    public boolean checkLocationPermission() {
        // Both branches make the same request, so the rationale case gets no explanation here.
        // MY_PERMISSIONS_REQUEST_LOCATION identifies the answer.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            // false means the permission is not granted yet and a prompt is pending. true means it
            // was already granted.
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The permission is checked again before enabling the layer, because
                    // setMyLocationEnabled requires it.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // This needs onMapReady to have run first, because it uses mMap.
                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Replaces the single magenta marker with one at the given position, centres the camera on it,
     * then animates to zoom level 5.
     */
    private void getCurrentPositionWithMarker(Location currentPosition) {
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        LatLng currentLatLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());

        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(currentLatLng);

        markerOptions.icon(BitmapDescriptorFactory
                .defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));

        mCurrLocationMarker = mMap.addMarker(markerOptions);


        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates restart on every resume because onPause removes them.
        startLocationUpdates();
        if (mPreference.getIntFromPreference("driverTypeId", 0) == 2) {
            String onRouteTimeRefreshTime = mPreference.getStringFromPreference("refreshTime", "00:00");
            // Driver type 2 refreshes the on-route time when Constant.isRefresh accepts the stored
            // timestamp or the stored value is empty. Before any save, the default "00:00" is what
            // gets passed to isRefresh.
            if (Constant.isRefresh(onRouteTimeRefreshTime) || onRouteTimeRefreshTime.equals("")) {
                onRouteTime();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts the updates again.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered in its own try, so a failure on the first does not leave
        // the second registered.
        try {
            getActivity().unregisterReceiver(updateSeatAvailability);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getActivity().unregisterReceiver(updateRouteBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void driverRouteInformation() {
        // The timestamp uses the same yyyy-MM-dd HH:mm:ss layout as the other requests in this
        // class.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        // set current dateDriver Route Information
        final int routeID = mPreference.getIntFromPreference("DRIVER_SELECTED_ROUTE_ID", 0);
        // Sends the stored route id, the latest coordinates (0.0 before any fix) and the
        // timestamp. On failure nothing happens and the map keeps what it showed.
        driverDataService.getLocationByRouteID(routeID, 0, strCurrentLatitude, strCurrentLongitude, 0.0, currentDateandTime).enqueue(new Callback<LocationByRouteIDModelFinal>() {
            @Override
            public void onResponse(Call<LocationByRouteIDModelFinal> call, Response<LocationByRouteIDModelFinal> response) {
                if (response.isSuccessful()) {


                    final List<LocationByRouteIDModel> getLocByRouteIdModal = response.body().getData();
                    List<LatLng> points = new ArrayList<>();
                    PolylineOptions lineOptions = new PolylineOptions();


                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    if (points.size() > 0) {
                        points.clear();
                    }

                    // Clear all Markers and polylines to add selected polylines
                    if (mMap != null) {
                        // clear() removes every marker and polyline, including the vehicle marker
                        // mk and the passenger markers, before the new route is drawn.
                        mMap.clear();
                    }

                    // Points are drawn and saved only when there are at least two, because the
                    // code also reads the second-to-last point.
                    if (getLocByRouteIdModal != null && getLocByRouteIdModal.size() > 1) {

                        for (int i = 0; i < getLocByRouteIdModal.size(); i++) {
                            final LocationByRouteIDModel model = getLocByRouteIdModal.get(i);
                            points.add(new LatLng(
                                    Double.parseDouble(model.getLatitude()),
                                    Double.parseDouble(model.getLongitude())));

                            builder.include(new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude())));

                        }

                        try {
                            // Stores the route order and coordinates of the first, second-to-last
                            // and last points. UpdateRouteBroadcast compares incoming route orders
                            // with the saved start and end orders.
                            mPreference.saveStringInPreference("ROUTE_START_ROUTE_ORDER", String.valueOf(getLocByRouteIdModal.get(0).getRouteOrder()));
                            mPreference.saveStringInPreference("ROUTE_START_LATITUDE", getLocByRouteIdModal.get(0).getLatitude());
                            mPreference.saveStringInPreference("ROUTE_START_LONGITUDE", getLocByRouteIdModal.get(0).getLongitude());
                            // Save second-to-last point of the route
                            mPreference.saveStringInPreference("ROUTE_SECOND_END_LATITUDE", getLocByRouteIdModal.get(getLocByRouteIdModal.size() - 2).getLatitude());
                            mPreference.saveStringInPreference("ROUTE_SECOND_END_LONGITUDE", getLocByRouteIdModal.get(getLocByRouteIdModal.size() - 2).getLongitude());
                            mPreference.saveStringInPreference("ROUTE_END_LATITUDE", getLocByRouteIdModal.get(getLocByRouteIdModal.size() - 1).getLatitude());
                            mPreference.saveStringInPreference("ROUTE_END_LONGITUDE", getLocByRouteIdModal.get(getLocByRouteIdModal.size() - 1).getLongitude());
                            mPreference.saveStringInPreference("ROUTE_END_ROUTE_ORDER", String.valueOf(getLocByRouteIdModal.get(getLocByRouteIdModal.size() - 1).getRouteOrder()));
                            mPreference.commitPreference();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // The polyline is added even when points is empty; in that case nothing
                    // visible is drawn.
                    lineOptions.addAll(points);

                    lineOptions.width(10);
                    lineOptions.color(Color.parseColor("#18B025"));
                    if (mMap != null) {
                        mMap.addPolyline(lineOptions);
                    }

                    try {
                        // With a single point, the bounds builder never received a point and
                        // build() throws, so the catch skips the camera move.
                        if (getLocByRouteIdModal.size() > 0) {
                            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);

                            if (mMap != null) {
                                mMap.animateCamera(cu);
                            }
                            // Moving by bounds needs the map laid out, so the same update is
                            // applied again once the map finishes loading.
                            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    mMap.moveCamera(cu);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    addMarkers();
                }


            }

            // A failed request leaves the previous route, markers and stored route keys unchanged.
            @Override
            public void onFailure(Call<LocationByRouteIDModelFinal> call, Throwable t) {

            }
        });
    }

    private void addMarkers()
  {
        if (mMap != null) {

            Bitmap busmarker_pass = ((BitmapDrawable) getResources().getDrawable(R.drawable.auto_pin)).getBitmap();
            Bitmap newbusmarker_pass = Bitmap.createScaledBitmap(busmarker_pass, 100, 100, false);

            Bitmap busmarker_pass2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.auto_pin)).getBitmap();
            Bitmap newbusmarker_pass2 = Bitmap.createScaledBitmap(busmarker_pass2, 80, 80, false);
        }
    }

    // create default data for the four seats
    private void setDefaultSeatData() {
        // Rebuilds the four placeholder seats, numbered 1 to 4. Booking id 0 marks a seat as free,
        // which is the value updateSeatToRed searches for.
        if (modelArrayListBookingShowSeat.size() > 0) {
            modelArrayListBookingShowSeat.clear();
        }
        for (int i = 0; i < 4; i++) {
            BookingSeatModel model = new BookingSeatModel();
            model.setmSeatNo(i + 1);
            model.setmBoolingId(0);
            model.setmPassLocation("");
            model.setmPassLat("0.0");
            model.setmPassLong("0.0");
            model.setmPassName("");
            model.setmPassSeatStatus(0);

            modelArrayListBookingShowSeat.add(model);
        }

        // The adapter gets this fragment so seat taps can reach clickSeat. A new adapter is set
        // instead of notifying the old one.
        mSeatBookingAdapter = new SeatBookingAdapter(getActivity(), modelArrayListBookingShowSeat, this);
        rvBookingSeat.setAdapter(mSeatBookingAdapter);
    }

    public void clickSeat(int pos, int mBookingId, String mPickLoc, String mDroupLoc, String passBookingTime) {
        // The id is kept before the switch, so even positions 0 and 2, which do nothing, replace
        // the booking that a later confirmation would use.
        mDriverBookingId = mBookingId;

        switch (pos) {
            case 0:
                break;
            case 1: // Call  Cancel Assigning Ride
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDateandTime = sdf.format(c.getTime());

                try {
                    Date currentDate = sdf.parse(currentDateandTime);
                    Date bookingDate = sdf.parse(passBookingTime);

                    // Time difference operation
                    if (currentDate.after(bookingDate)) {
                        long difference = currentDate.getTime() - bookingDate.getTime();
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);

                        // The cancel dialog appears only when the booking is more than 300 seconds
                        // old. Booked at 10:00:00 and tapped at 10:04:59 gives 299 s and no
                        // dialog; at 10:05:01 it gives 301 s and the dialog opens. A booking time
                        // that does not parse ends in the catch with no dialog.
                        if (seconds > 300) {
                            showCustomDialog(getActivity(), getResources().getString(R.string.dialog_header), getResources().getString(R.string.cancel_ride),
                                    getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel), "CANCEL_ASSIGN__REQUEST");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 2:
                break;
            case 3:
                // The end-ride confirmation carries the tag BOOKING_END_RIDE, which
                // onButtonYesClick matches to call completeRideRequest.
                showCustomDialog(getActivity(), getResources().getString(R.string.dialog_header), getResources().getString(R.string.end_ride),
                        getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel), "BOOKING_END_RIDE");
                break;
        }

    }

    public void startStopNearby() {
    }

    public void handHailRequest() {
        // Reverse geocoding runs before the request, on the calling thread. An empty address is
        // sent when the Geocoder finds nothing.
        mProgressDialog.show();
        currentAddress = getAddressFromLatLong(String.valueOf(strCurrentLatitude), String.valueOf(strCurrentLongitude));
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(c.getTime());
        // The request carries the time, the current coordinates, the resolved address and the
        // stored route id.
        HandHailBookingQueryModel model = new HandHailBookingQueryModel(currentDateandTime, strCurrentLatitude, strCurrentLongitude, currentAddress, mPreference.getIntFromPreference("DRIVER_SELECTED_ROUTE_ID", 0));

        driverDataService.bookHandHail(model).enqueue(new Callback<HandHailBookingModel>() {
            @Override
            public void onResponse(Call<HandHailBookingModel> call, Response<HandHailBookingModel> response) {
                if (response.isSuccessful()) {
                    HandHailBookingModel bookModal = response.body();
                    try {

                        String strMessage = bookModal.getMessage();
                        int mBookingId = bookModal.getBookingID();

                        // A booking id of 0 means the server refused, and its message is shown.
                        // Any other id takes the first free seat.
                        if (mBookingId == 0) {
                            Toast.makeText(getActivity(), strMessage, Toast.LENGTH_LONG).show();
                        } else {
                            updateSeatToRed(mBookingId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-2xx responses and transport failures both go to Utils.onApiFailure. The
                    // progress dialog is cancelled on every path.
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

    // upadte marker and seat to green
    private void updateSeatToGreen(int mBookingId) {

        // Frees the seat whose booking id matches by setting its id and status back to 0. The loop
        // reads indexes 0 to 3 and stops at the first match.
        if (Utils.checkListNull(modelArrayListBookingSeat)) {
            for (int i = 0; i < 4; i++) {
                int tempId = modelArrayListBookingSeat.get(i).getmBoolingId();

                if (mBookingId == tempId) {
                    BookingSeatModel model = modelArrayListBookingSeat.get(i);
                    model.setmBoolingId(0);
                    model.setmPassSeatStatus(0);
                    break;
                }
            }
        }
        // The adapter is rebuilt even when no seat matched or the list did not pass the check.
        mSeatBookingAdapter = new SeatBookingAdapter(getActivity(), modelArrayListBookingSeat, this);
        rvBookingSeat.setAdapter(mSeatBookingAdapter);
    }

    // upadte marker and seat to red
    private void updateSeatToRed(int mBookingId) {

        try {
            if (Utils.checkListNull(modelArrayListBookingSeat)) {
                // Scans the four seats in order. A seat already holding this booking ends the
                // method without a rebuild, so a duplicate never takes a second seat.
                for (int i = 0; i < 4; i++) {
                    int tempId = modelArrayListBookingSeat.get(i).getmBoolingId();
                    if (mBookingId == tempId) {
                        return;
                    } else if (tempId == 0) {
                        BookingSeatModel model = modelArrayListBookingSeat.get(i);
                        model.setmBoolingId(mBookingId);
                        model.setmPassSeatStatus(3);

                        break;
                    }
                }
            } else {
                // ArrayList.clone is shallow, so the live list shares the seat objects of the
                // placeholder list, and edits made here also show up there. The recursive call
                // then fills a seat from the copy.
                modelArrayListBookingSeat = (ArrayList<BookingSeatModel>) modelArrayListBookingShowSeat.clone();
                updateSeatToRed(mBookingId);
            }

            // The adapter is rebuilt here after a seat is filled, and also when all four seats
            // hold other bookings and nothing changed.
            mSeatBookingAdapter = new SeatBookingAdapter(getActivity(), modelArrayListBookingSeat, this);
            rvBookingSeat.setAdapter(mSeatBookingAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void completeRideRequest(int mBookingId) {
        mProgressDialog.show();
        // Sends the booking id and the latest coordinates. onButtonYesClick only calls this when a
        // fix exists.
        BookingCompleteQueryModel bookingCompleteQueryModel = new BookingCompleteQueryModel(mBookingId, strCurrentLatitude, strCurrentLongitude);

        driverDataService.bookingEndRequest(bookingCompleteQueryModel).enqueue(new Callback<CompleteBookingModelFinal>() {
            @Override
            public void onResponse(Call<CompleteBookingModelFinal> call, Response<CompleteBookingModelFinal> response) {
                if (response.isSuccessful()) {
                    CompleteBookingModelFinal bookingModelFinal = response.body();
                    CompleteBookingModel completeBookingModel = bookingModelFinal.getData();
                    try {

                        // Message code BKR10 opens the full-screen payment summary, NB04 frees the
                        // seat, and any other code leaves the screen unchanged.
                        if (bookingModelFinal.getMessageCode().equalsIgnoreCase("BKR10")) {
                            dialogPayment = new Dialog(getActivity(), R.style.FullScreenDialogTheme);
                            dialogPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogPayment.setContentView(R.layout.dialog_payment_history);

                            dialogPayment.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                            dialogPayment.show();
                            dialogPayment.setCancelable(true);
                            TextView tvSourceLocation = dialogPayment.findViewById(R.id.tvSourceLocation);
                            TextView tvDestinationLocation = dialogPayment.findViewById(R.id.tvDestinationLocation);
                            TextView tvFare = dialogPayment.findViewById(R.id.tvFare);
                            TextView totalDistance = dialogPayment.findViewById(R.id.totalDistance);
                            LinearLayout mCashPayment = dialogPayment.findViewById(R.id.llPaymentCash);
                            LinearLayout mUpiPayment = dialogPayment.findViewById(R.id.llPaymentUpi);
                            TextView tvSkipPayment = dialogPayment.findViewById(R.id.tvSkipPayment);

                            String totalamount = completeBookingModel.getFinalFareamount();

                            // The server can send the text "null" for the fare, and that becomes
                            // 0. The fare is rounded for display, so "123.6" shows as 124 after
                            // the rs_symbol string.
                            if (totalamount.equalsIgnoreCase("null")) {
                                totalamount = "0";
                            }
                            float totalPrice = Float.valueOf(totalamount);
                            tvFare.setText(getResources().getString(R.string.rs_symbol) + " " + Math.round(totalPrice));
                            totalDistance.setVisibility(View.GONE);
                            Double totalDist = completeBookingModel.getTravelDistance();
                            if(totalDist!=null) {
                                try {
                                    // At most three decimals are shown, so 12.34567 prints as
                                    // 12.346. When no distance is sent, the distance label stays
                                    // hidden.
                                    DecimalFormat df2 = new DecimalFormat("##.###");
                                    totalDistance.setText("कुल यात्रा की दूरी " + df2.format(totalDist) + " Km");
                                    totalDistance.setVisibility(View.VISIBLE);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            // Line breaks are stripped from the pickup text. If nothing remains,
                            // the address is looked up from the source coordinates instead.
                            String strSourceLocation = completeBookingModel.getPickUpPoint().replaceAll("\\r|\\n", "").toString();
                            if (strSourceLocation.equalsIgnoreCase("")) {
                                strSourceLocation = getAddressFromLatLong(completeBookingModel.getSourceLatitude(), completeBookingModel.getSourceLongitude());
                            } else {
                                strSourceLocation = "" + completeBookingModel.getPickUpPoint().replaceAll("\\r|\\n", "");
                            }
                            tvSourceLocation.setText(strSourceLocation);

                            String strfinalLocation = completeBookingModel.getDroffPoint();
                            if(strfinalLocation !=null) {
                                strfinalLocation = strfinalLocation.replaceAll("\\r|\\n", "").toString();
                            }
                            // The drop-off text is used only when it is non-null, not the string
                            // "null", and not empty. Otherwise the address is looked up from the
                            // final coordinates.
                            if (strfinalLocation != null && !strfinalLocation.equalsIgnoreCase("null") && !strfinalLocation.equalsIgnoreCase("")) {
                                tvDestinationLocation.setText("" + completeBookingModel.getDroffPoint().replaceAll("\\r|\\n", ""));
                            } else {
                                tvDestinationLocation.setText(getAddressFromLatLong(completeBookingModel.getFinalLatitude(), completeBookingModel.getFinalLongitude()));
                            }


                            tvSkipPayment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPayment.dismiss();

                                    // Only booking type 1 leaves this screen after skipping
                                    // payment, by restarting MainActivity with no transition and
                                    // finishing the current activity.
                                    int callFrom = mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0);
                                    if (callFrom == 1) {
                                        Intent i = new Intent(getActivity(), MainActivity.class);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(0, 0);
                                        getActivity().finish();
                                    }

                                }
                            });


                        } else if (bookingModelFinal.getMessageCode().toString().equalsIgnoreCase("NB04")) {
                            Toast.makeText(getActivity(), "NearBy Booking Completed.", Toast.LENGTH_LONG).show();
                            updateSeatToGreen(mBookingId);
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
                // The progress dialog stays open when the error message contains "Failed to
                // connect", and is cancelled for every other failure.
                if (!t.getMessage().contains("Failed to connect")) {
                    mProgressDialog.cancel();
                }

            }
        });
    }

    /**
     * Returns the first address line for the coordinates, or an empty string when the Geocoder
     * returns nothing or throws IOException. The inputs must parse as doubles.
     */
    private String getAddressFromLatLong(String strLatitude, String strLongitude) {
        Geocoder geocoder = new Geocoder(getActivity());
        String address = "";
        try {
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude), 1);
            if (addresses != null && addresses.size() > 0) {
                String temp = addresses.get(0).getAddressLine(0);
                if (!temp.isEmpty()) address = temp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    public void cancelAssignRequest(int mBookingid) {
        mProgressDialog.show();
        CancelAssignRequestQueryModel cancelAssignmodel = new CancelAssignRequestQueryModel(mBookingid);
        // The response is only logged. The seat list is not changed by this call.
        driverDataService.cancelAssignRequest(cancelAssignmodel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.showLogs("Cancel AssignRequest", "" + response);
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressDialog.cancel();
            }
        });
    }

    // for GPS code

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case REQUEST_LOCATION:
                // A declined GPS prompt opens a dialog that cannot be dismissed. Its OK button
                // resets isFirstTime and runs the settings check again, so the resolution prompt
                // comes back.
                if (resultCode == Activity.RESULT_CANCELED) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("GPS Turened Off");
                    alertDialogBuilder.setMessage("Please turn on your phone GPS");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isFirstTime = true;
                            startLocationUpdates();
                        }
                    });

                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
                break;
        }
    }

    // broadcast sent from the service
    public class UpdateSeatBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra holds a JSON object with a MessageCode, plus an optional Data array of
            // passenger records.
            String driverSeatDataBooking = intent.getStringExtra("DRIVER_SEAT_UPDATE");
            Utils.showLogs("NotificationData  ", driverSeatDataBooking);
            try {
                JSONObject jsonObject = new JSONObject(driverSeatDataBooking);

                // The three code checks are separate if statements, and the Data handling below
                // runs whatever the code is.
                if (jsonObject.getString("MessageCode").toString().equalsIgnoreCase("PA03")) {
                    if (dialogPayment != null) {
                        dialogPayment.dismiss();
                    }
                    String mPassName = jsonObject.getString("PassengerName");
                    showCustomDialog(getActivity(), getResources().getString(R.string.dialog_header), "Your Online Payment Done By " + mPassName,
                            getResources().getString(R.string.dialog_ok), "", "PAYMENT_STATUS_SUCCESS_BY_PASSENGER", false);
                }
                if (jsonObject.getString("MessageCode").toString().equalsIgnoreCase("DRC02")) {
                    // optString gives an empty number when MobileNumber is missing, instead of
                    // throwing.
                    passangerMobileNumber = jsonObject.optString("MobileNumber");
                }

                // Booking type 1 restarts MainActivity and finishes the current activity.
                if (jsonObject.getString("MessageCode").toString().equalsIgnoreCase("BKR02")) {
                    int callFrom = jsonObject.getInt("BookingType");
                    if (callFrom == 1) {
                        Intent i = new Intent(getActivity(), MainActivity.class);
                        startActivity(i);
                        getActivity().overridePendingTransition(0, 0);
                        getActivity().finish();
                    }
                }


                // A message without a Data key leaves seats and markers as they are. An empty
                // array resets all four seats and removes the passenger markers.
                if (jsonObject.has("Data")) {
                    JSONArray Data = jsonObject.getJSONArray("Data");

                    if (Data != null && Data.length() > 0) {
                        String PickupLocationName = jsonObject.getString("PickupLocationName");
                        String DropoffLocationName = jsonObject.getString("DropoffLocationName");
                        String PassengerName = jsonObject.getString("PassengerName");
                        int callFrom = jsonObject.getInt("BookingType");

                        // Argument order matters: the data JSON, the pickup name, the drop-off
                        // name, then the booking type as text, as read by doInBackground.
                        new AddRoutePassengerMarker().execute(Data.toString(), PickupLocationName, DropoffLocationName, String.valueOf(callFrom));
                    } else {
                        // The live list is emptied before the placeholders go back on screen.
                        if (modelArrayListBookingSeat.size() > 0) {
                            modelArrayListBookingSeat.clear();
                        }
                        setDefaultSeatData();

                        if (mPassengerMarkerFirst != null) {
                            mPassengerMarkerFirst.remove();
                        }
                        if (mPassengerMarkerSecond != null) {
                            mPassengerMarkerSecond.remove();
                        }
                        if (mPassengerMarkerThird != null) {
                            mPassengerMarkerThird.remove();
                        }
                        if (mPassengerMarkerFour != null) {
                            mPassengerMarkerFour.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // broadcast sent from the service
    public class UpdateRouteBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_KEY_ROUTE_ID is compared with the saved route orders. The start and end orders
            // must already have been saved by driverRouteInformation, because both are parsed as
            // integers here.
            String enterExit = intent.getStringExtra("EXTRA_KEY_ROUTE_ENTER_EXIT");
            String currentRouteID = intent.getStringExtra("EXTRA_KEY_ROUTE_ID");

            // Driver reached the start of the route
            if (Integer.parseInt(mPreference.getStringFromPreference("ROUTE_START_ROUTE_ORDER", "")) == Integer.parseInt(currentRouteID)) {

                // At the start order the condition is "a", the previous order becomes "0", and the
                // direction flag becomes "1".
                mPreference.saveStringInPreference("FROM_WHERE_CONDITION", "a");
                mPreference.saveStringInPreference("PRESENT_ROUTE_ORDER_VALUE", currentRouteID);
                mPreference.saveStringInPreference("PREVIOUS_ROUTE_ORDER_VALUE", "0");

                mPreference.saveStringInPreference("DRIVER_ROUTE_ORDER", currentRouteID);
                mPreference.saveStringInPreference("DRIVER_GEOFESING_IN_OUT", enterExit);

                mPreference.saveStringInPreference("CURRENT_ROUTE_STATUS_POS_OR_NEG", "1");

                mPreference.commitPreference();

            }
            // Driver reached the end of the route
            else if (Integer.parseInt(mPreference.getStringFromPreference("ROUTE_END_ROUTE_ORDER", "")) == Integer.parseInt(currentRouteID)) {

                // At the end order the condition is "b" and the direction flag becomes "-1".
                mPreference.saveStringInPreference("FROM_WHERE_CONDITION", "b");
                mPreference.saveStringInPreference("PRESENT_ROUTE_ORDER_VALUE", currentRouteID);
                mPreference.saveStringInPreference("PREVIOUS_ROUTE_ORDER_VALUE", "0");
                mPreference.saveStringInPreference("DRIVER_ROUTE_ORDER", currentRouteID);
                mPreference.saveStringInPreference("DRIVER_GEOFESING_IN_OUT", enterExit);

                mPreference.saveStringInPreference("CURRENT_ROUTE_STATUS_POS_OR_NEG", "-1");
                mPreference.commitPreference();

            }
            // Driver is somewhere between start and end of the route
            else {

                // With no stored order yet, the current one is stored with condition "x". The
                // equality branch below then runs at once and overwrites it with "e", so the
                // previous order equals the current one.
                if (mPreference.getStringFromPreference("DRIVER_ROUTE_ORDER", "").toString().equalsIgnoreCase("")) {
                    mPreference.saveStringInPreference("DRIVER_ROUTE_ORDER", currentRouteID);

                    mPreference.saveStringInPreference("FROM_WHERE_CONDITION", "x");
                    mPreference.saveStringInPreference("PRESENT_ROUTE_ORDER_VALUE", currentRouteID);
                    mPreference.saveStringInPreference("PREVIOUS_ROUTE_ORDER_VALUE", "0");
                    mPreference.commitPreference();

                }

                // A lower order than the stored one means moving back toward the start: condition
                // "c", direction "-1". For example, stored 5 and incoming 3 give previous 5,
                // present 3.
                if (Integer.parseInt(mPreference.getStringFromPreference("DRIVER_ROUTE_ORDER", "")) > Integer.parseInt(currentRouteID)) {
                    mPreference.saveStringInPreference("FROM_WHERE_CONDITION", "c");
                    mPreference.saveStringInPreference("PRESENT_ROUTE_ORDER_VALUE", currentRouteID);
                    mPreference.saveStringInPreference("PREVIOUS_ROUTE_ORDER_VALUE", mPreference.getStringFromPreference("DRIVER_ROUTE_ORDER", ""));

                    mPreference.saveStringInPreference("DRIVER_ROUTE_ORDER", currentRouteID);
                    mPreference.saveStringInPreference("DRIVER_GEOFESING_IN_OUT", enterExit);

                    mPreference.saveStringInPreference("CURRENT_ROUTE_STATUS_POS_OR_NEG", "-1");
                    mPreference.commitPreference();

                } else if (Integer.parseInt(mPreference.getStringFromPreference("DRIVER_ROUTE_ORDER", "")) < Integer.parseInt(currentRouteID)) {
                    mPreference.saveStringInPreference("FROM_WHERE_CONDITION", "d");
                    mPreference.saveStringInPreference("PRESENT_ROUTE_ORDER_VALUE", currentRouteID);
                    mPreference.saveStringInPreference("PREVIOUS_ROUTE_ORDER_VALUE", mPreference.getStringFromPreference("DRIVER_ROUTE_ORDER", ""));

                    mPreference.saveStringInPreference("DRIVER_ROUTE_ORDER", currentRouteID);
                    mPreference.saveStringInPreference("DRIVER_GEOFESING_IN_OUT", enterExit);

                    mPreference.saveStringInPreference("CURRENT_ROUTE_STATUS_POS_OR_NEG", "1");
                    mPreference.commitPreference();
                } else {
                    // An equal order keeps the direction flag and only rewrites the condition as
                    // "e" and the enter/exit value.
                    mPreference.saveStringInPreference("FROM_WHERE_CONDITION", "e");
                    mPreference.saveStringInPreference("PRESENT_ROUTE_ORDER_VALUE", currentRouteID);
                    mPreference.saveStringInPreference("PREVIOUS_ROUTE_ORDER_VALUE", mPreference.getStringFromPreference("DRIVER_ROUTE_ORDER", ""));

                    mPreference.saveStringInPreference("DRIVER_ROUTE_ORDER", currentRouteID);
                    mPreference.saveStringInPreference("DRIVER_GEOFESING_IN_OUT", enterExit);
                    mPreference.commitPreference();
                }
            }
        }
    }

    // draw polyline between start and end position
    private void sendRequest(String strFrom, String strTo, String FromLat, String FromLong, String ToLat, String ToLong) {

        try {
            // Only the coordinates are passed on. The two location names given to this method are
            // not used. Results come back through onDirectionFinderStart and
            // onDirectionFinderSuccess.
            new DirectionFinder(this, FromLat, FromLong, ToLat, ToLong, getActivity()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDirectionFinderStart() {
        // The progress dialog is shown only while the activity exists and is not finishing.
        if (getActivity() != null && (!getActivity().isFinishing())) {
            mProgressDialog.show();
        }

        // Removes the markers and polylines from the previous directions result, which are tracked
        // in these lists.
        if (originMarkers != null) {
            for (Marker marker : originMarkers) {
                marker.remove();
            }
        }

        if (destinationMarkers != null) {
            for (Marker marker : destinationMarkers) {
                marker.remove();
            }
        }

        if (polylinePaths != null) {
            for (Polyline polyline : polylinePaths) {
                polyline.remove();
            }
        }
    }

    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        try {
            mProgressDialog.dismiss();

            // New lists are started for this result, so the next onDirectionFinderStart removes
            // exactly what is added here.
            polylinePaths = new ArrayList<>();
            originMarkers = new ArrayList<>();
            destinationMarkers = new ArrayList<>();

            // get source latitude longitud and destination latitude longitue
            LatLng source = null, destination = null;
            // Each route sets source and destination, so the pickup and drop-off labels go on the
            // last route in the list. With an empty list, source stays null and the marker step
            // ends in the catch.
            for (Route route : routes) {

                source = route.startLocation;
                destination = route.endLocation;


                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // The camera frames only the route's start and end points, inside a box the width
                // of the screen and 500 px high, with 35 px padding.
                final LatLngBounds bounds = builder.include(route.startLocation).include(route.endLocation).build();

                Point displaySize = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(displaySize);

                // zoom the map to the route bounds
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, displaySize.x, 500, 35));

                // The route is drawn geodesic and green at width 8. zIndex 12 draws it above lines
                // with a lower z-index.
                PolylineOptions polylineOptions = new PolylineOptions().
                        geodesic(true).
                        zIndex(12.0f).
                        color(Color.parseColor("#18B025")).
                        width(8);

                for (int i = 0; i < route.points.size(); i++)
                    polylineOptions.add(route.points.get(i));

                polylinePaths.add(mMap.addPolyline(polylineOptions));
            }

            // The label layout is measured and laid out by hand, because it is never attached to a
            // window, and then captured through the drawing cache as the marker bitmap.
            LinearLayout imgView = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_data, null, false);
            imgView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            imgView.layout(0, 0, imgView.getMeasuredWidth(), imgView.getMeasuredHeight());
            TextView tvText = imgView.findViewById(R.id.tvText);
            tvText.setText("Pick Up Point");

            imgView.setDrawingCacheEnabled(true);
            imgView.buildDrawingCache();
            Bitmap child = imgView.getDrawingCache();

            LinearLayout imgView1 = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_data, null, false);
            imgView1.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            imgView1.layout(0, 0, imgView1.getMeasuredWidth(), imgView1.getMeasuredHeight());
            TextView tvText1 = imgView1.findViewById(R.id.tvText);
            tvText1.setText("Drop Up Point");

            imgView1.setDrawingCacheEnabled(true);
            imgView1.buildDrawingCache();
            Bitmap child1 = imgView1.getDrawingCache();


            // The pickup marker uses the first captured label and the drop-off marker the second.
            // Only the drop-off opens its info window.
            mMap.addMarker(new MarkerOptions().position(source)
                    .icon(BitmapDescriptorFactory.fromBitmap(child)));
            mMap.addMarker(new MarkerOptions().position(destination)
                    .icon(BitmapDescriptorFactory.fromBitmap(child1))).showInfoWindow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude is interpolated linearly between the two points.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;

                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // Longitude steps larger than 180 are wrapped. From 179 to -179, the delta
                    // -358 becomes 2, and halfway gives 180, which LatLng normalises to -180.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    private static float computeRotation(float fraction, float start, float end) {
        // Measures the target relative to the start. The sum with 360 is then positive, since both
        // angles lie in 0 to 360.
        float normalizeEnd = end - start; // rotate start to 0
        float normalizedEndAbs = (normalizeEnd + 360) % 360;

        // Differences over 180 turn the other way by the shorter arc. From 350 to 10 the
        // difference 20 turns clockwise; from 10 to 350, 340 becomes -20.
        float direction = (normalizedEndAbs > 180) ? -1 : 1; // -1 = anticlockwise, 1 = clockwise
        float rotation;
        if (direction > 0) {
            rotation = normalizedEndAbs;
        } else {
            rotation = normalizedEndAbs - 360;
        }

        // Scales the turn by the animation fraction and wraps back into 0 to 360. From 350 to 10
        // at fraction 0.5 this gives 360, which wraps to 0.
        float result = fraction * rotation + start;
        return (result + 360) % 360;
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /*:: This function converts radians to decimal degrees							:*/
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    // geofensing for passenger notification for driver
    HashMap<String, LatLng> arraylistFense;

    /**
     * Parses a passenger broadcast into a new seat list and then refreshes the seat strip and the
     * map. The progress dialog runs from onPreExecute to onPostExecute.
     */
    private class AddRoutePassengerMarker extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        /**
         * Runs off the main thread but writes fragment fields and fills new seat lists, so the
         * list of the adapter on screen is left alone. The adapter is only rebuilt in
         * onPostExecute, after these lists are complete.
         */
        protected String doInBackground(String... resources) {
            try {
                JSONArray jsonArray = new JSONArray(resources[0]);
                strPassPickupLocation = resources[1];
                strPassDropUpLocation = resources[2];
                // The booking type goes into preferences so that onPostExecute, the skip-payment
                // button and onButtonYesClick can read it back.
                mPreference.saveIntInPreference("RIDE_BOOKING_TYPE", Integer.parseInt(resources[3]));
                mPreference.commitPreference();

                modelArrayListBookingSeat = new ArrayList<>();
                // Clear the passengers kept for notification
                modelArrayDriverNotifyPassenger = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {

                    // Only the first passenger sets the ride status and the pickup and drop-off
                    // points used for navigation and directions. An empty drop-off string becomes
                    // 0.0.
                    if (j == 0) {
                        mPreference.saveIntInPreference("RIDE_BOOKING_STATUS", jsonArray.getJSONObject(j).getInt("Status"));
                        mPreference.commitPreference();
                        passSoloPickupLatitude = Double.parseDouble(jsonArray.getJSONObject(j).getString("Latitude"));
                        passSoloPickupLongitude = Double.parseDouble(jsonArray.getJSONObject(j).getString("Longitude"));
                        if (jsonArray.getJSONObject(j).getString("DropoffLatitude").toString().equalsIgnoreCase("")) {
                            passSoloDropupLatitude = 0.0;
                        } else {
                            passSoloDropupLatitude = Double.parseDouble(jsonArray.getJSONObject(j).getString("DropoffLatitude"));
                        }
                        if (jsonArray.getJSONObject(j).getString("DropoffLongitude").toString().equalsIgnoreCase("")) {
                            passSoloDropupLongitude = 0.0;
                        } else {
                            passSoloDropupLongitude = Double.parseDouble(jsonArray.getJSONObject(j).getString("DropoffLongitude"));
                        }
                    }


                    BookingSeatModel model = new BookingSeatModel();
                    model.setmSeatNo(j + 1);
                    // opt getters fill missing fields with 0 or an empty string. Seat numbers
                    // follow array order starting at 1.
                    model.setmBoolingId(jsonArray.getJSONObject(j).optInt("BookingID"));
                    model.setmPassLocation(jsonArray.getJSONObject(j).optString("LocationName"));
                    model.setmPassLat(jsonArray.getJSONObject(j).optString("Latitude"));
                    model.setmPassLong(jsonArray.getJSONObject(j).optString("Longitude"));
                    model.setmPassName(jsonArray.getJSONObject(j).optString("PassengerName"));
                    model.setmPassSeatStatus(jsonArray.getJSONObject(j).optInt("Status"));
                    model.setmPassBookingTime(jsonArray.getJSONObject(j).optString("BookingTime"));

                    // passengers with status 1 are kept for notification
                    if (jsonArray.getJSONObject(j).getInt("Status") == 1) {
                        // Status is read with getInt here, so a record without Status ends the
                        // loop in the catch, and only the seats added before it stay in the list.
                        modelArrayDriverNotifyPassenger.add(model);
                    }

                    modelArrayListBookingSeat.add(model);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is always empty; onPostExecute does not use it.
            return "";
        }


        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // The adapter is rebuilt from the freshly built list, on the main thread.
            mSeatBookingAdapter = new SeatBookingAdapter(getActivity(), modelArrayListBookingSeat, Home.this);
            rvBookingSeat.setAdapter(mSeatBookingAdapter);
            int callFrom = mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0);

            // Booking type 1 clears the map, including the route line and the vehicle marker,
            // hides the route picker, shows call and navigation, and requests directions. Other
            // types add passenger markers and hide those buttons.
            if (callFrom == 1) {
                if (mMap != null) {
                    mMap.clear();
                }
                spinnerRoute.setVisibility(View.GONE);
                tvNavigation.setVisibility(View.VISIBLE);
                tvCall.setVisibility(View.VISIBLE);
                sendRequest(strPassPickupLocation, strPassDropUpLocation, String.valueOf(passSoloPickupLatitude), String.valueOf(passSoloPickupLongitude), String.valueOf(passSoloDropupLatitude), String.valueOf(passSoloDropupLongitude));

            } else {
                addPassengerMarkers();
                tvNavigation.setVisibility(View.GONE);
                tvCall.setVisibility(View.GONE);
            }
        }
    }

    // Add all Marker for Passeneger before Trip Initate
    private void addPassengerMarkers() {
        if (mMap != null) {
            try {
                // Earlier passenger markers are removed before new ones are placed, so markers do
                // not pile up across broadcasts.
                if (mPassengerMarkerFirst != null) {
                    mPassengerMarkerFirst.remove();
                }
                if (mPassengerMarkerSecond != null) {
                    mPassengerMarkerSecond.remove();
                }
                if (mPassengerMarkerThird != null) {
                    mPassengerMarkerThird.remove();
                }
                if (mPassengerMarkerFour != null) {
                    mPassengerMarkerFour.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One 100 by 100 pixel pin bitmap is shared by all passenger markers.
            Bitmap busmarker_pass = ((BitmapDrawable) getResources().getDrawable(R.drawable.user_pin_marker)).getBitmap();
            Bitmap newbusmarker_pass = Bitmap.createScaledBitmap(busmarker_pass, 100, 100, false);

            // Only seats 0 to 3 get markers; any further seats in the list have none. A seat with
            // status 3 gets no marker, and its old one is removed.
            for (int i = 0; i < modelArrayListBookingSeat.size(); i++) {
                BookingSeatModel model = modelArrayListBookingSeat.get(i);
                // A latitude that is null or the text "null" means no marker for that seat.
                if (model.getmPassLat() != null && !model.getmPassLat().toString().equalsIgnoreCase("null")) {
                    if (i == 0) {
                        if (model.getmPassSeatStatus() == 3) {
                            if (mPassengerMarkerFirst != null) {
                                mPassengerMarkerFirst.remove();
                            }
                        } else {
                            mPassengerMarkerFirst = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(model.getmPassLat()), Double.parseDouble(model.getmPassLong())))
                                    .title(model.getmPassLocation()).icon(BitmapDescriptorFactory.fromBitmap(newbusmarker_pass)));
                        }
                    } else if (i == 1) {
                        if (model.getmPassSeatStatus() == 3) {
                            if (mPassengerMarkerSecond != null) {
                                mPassengerMarkerSecond.remove();
                            }
                        } else {
                            mPassengerMarkerSecond = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(model.getmPassLat()), Double.parseDouble(model.getmPassLong())))
                                    .title(model.getmPassLocation()).icon(BitmapDescriptorFactory.fromBitmap(newbusmarker_pass)));
                        }
                    } else if (i == 2) {
                        if (model.getmPassSeatStatus() == 3) {
                            if (mPassengerMarkerThird != null) {
                                mPassengerMarkerThird.remove();
                            }
                        } else {
                            mPassengerMarkerThird = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(model.getmPassLat()), Double.parseDouble(model.getmPassLong())))
                                    .title(model.getmPassLocation()).icon(BitmapDescriptorFactory.fromBitmap(newbusmarker_pass)));
                        }
                    } else if (i == 3) {
                        if (model.getmPassSeatStatus() == 3) {
                            if (mPassengerMarkerFour != null) {
                                mPassengerMarkerFour.remove();
                            }
                        } else {
                            mPassengerMarkerFour = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(model.getmPassLat()), Double.parseDouble(model.getmPassLong())))
                                    .title(model.getmPassLocation()).icon(BitmapDescriptorFactory.fromBitmap(newbusmarker_pass)));
                        }
                    }
                }
            }


        }
    }

    private PendingIntent getGeofencePendingIntent() {
        // The PendingIntent is built once and cached, so adding and removing fences refer to the
        // same one.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }

        Intent intent = new Intent(getActivity(), GeofenceBroadcastReceiver.class);
        // Request code 0 is also used for the passenger notification intent below. The two target
        // different receiver classes, so the system keeps them as separate PendingIntents.
        mGeofencePendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mGeofencePendingIntent;
    }

    private void addGeofences() {
        // Registers every fence in mGeofenceList at once, with the trigger rules from
        // getGeofencingRequest.
        mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent());
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mGeofenceList);
        // Return a GeofencingRequest.
        return builder.build();
    }

    // clear all geofences
    private void removeGeoFencing() {
        // Removes every fence registered with this PendingIntent. Both the success and failure
        // listeners do nothing.
        mGeofencingClient.removeGeofences(getGeofencePendingIntent()).addOnSuccessListener(getActivity(), new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        }).addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });

    }


    /*************** for Passenger Notification Geofencing ***********/

    // Create a pending intent for Passenger Nofity
    private PendingIntent getGeofenceNotificationPassPendingIntent() {
        // Cached in the same way as the route geofence intent, so removePassNotiGeoFencing reaches
        // the fences that addPassNotiGeofences registered.
        if (mPassNotiGeofencPendingIntent != null) {
            return mPassNotiGeofencPendingIntent;
        }
        Intent intent = new Intent(getActivity(), NotificationGeofenceBroadcastReceiver.class);
        mPassNotiGeofencPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mPassNotiGeofencPendingIntent;
    }


    // Call for Add Passenger Geofencing
    private void addPassNotiGeofences() {
        // Registers the passenger notification fences so that
        // NotificationGeofenceBroadcastReceiver gets their transitions.
        mPassNotiGeofencingClient.addGeofences(getPassNotiGeofencingRequest(),
                getGeofenceNotificationPassPendingIntent()
        );
    }

    private GeofencingRequest getPassNotiGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_ENTER fires at once for any fence the device is already inside when it
        // is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mPassNotiGeofenceList);
        return builder.build();
    }


    private void populatePassNotiGeofenceList() {

        // Fences registered earlier are removed before the new list is built.
        removePassNotiGeoFencing();

        for (int i = 0; i < modelArrayDriverNotifyPassenger.size(); i++) {
            BookingSeatModel model = modelArrayDriverNotifyPassenger.get(i);
            // Each notify passenger gets a circle 50 metres in radius around the coordinates
            // parsed from the seat's strings. It never expires and reports entry only.
            mPassNotiGeofenceList.add(new Geofence.Builder()
                    .setRequestId("0")
                    .setCircularRegion(
                            Double.parseDouble(model.getmPassLat()),
                            Double.parseDouble(model.getmPassLong()),
                            50
                    )
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build());
        }
    }


    // Clear all Geofence
    private void removePassNotiGeoFencing() {
        try {
            // The catch covers failures while starting the removal. Failures reported later reach
            // the empty failure listener.
            mPassNotiGeofencingClient.removeGeofences(getGeofenceNotificationPassPendingIntent()).addOnSuccessListener(getActivity(), new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            }).addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onButtonYesClick(String from) {
        // The base class handles the click first. Then the string tag that was given to
        // showCustomDialog decides which action runs.
        super.onButtonYesClick(from);
        if (from.equalsIgnoreCase("BOOK_HAND_HAIL_REQUEST")) {
            customDialog.dismiss();
            // Hand-hail and end-ride need a location fix. With both coordinates at 0.0 the driver
            // gets a toast and no request is sent.
            if (strCurrentLatitude != 0.0 && strCurrentLongitude != 0.0) {
                handHailRequest();
            } else {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.unable_to_get_location), Toast.LENGTH_SHORT).show();
            }
        } else if (from.equalsIgnoreCase("CANCEL_ASSIGN__REQUEST")) {
            customDialog.dismiss();
            // Uses the booking id saved by clickSeat when the seat was tapped.
            cancelAssignRequest(mDriverBookingId);
        } else if (from.equalsIgnoreCase("BOOKING_END_RIDE")) {
            customDialog.dismiss();
            if (strCurrentLatitude != 0.0 && strCurrentLongitude != 0.0) {
                completeRideRequest(mDriverBookingId);
            } else {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.unable_to_get_location), Toast.LENGTH_SHORT).show();
            }
        } else if (from.equalsIgnoreCase("PAYMENT_STATUS_SUCCESS")) {

            customDialog.dismiss();

            // After a payment confirmation, booking type 1 leaves this screen for a fresh
            // MainActivity. Other types only close the dialog.
            int callFrom = mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0);
            if (callFrom == 1) {
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();

            }
        } else if (from.equalsIgnoreCase("PAYMENT_STATUS_SUCCESS_BY_PASSENGER")) {// this is for online payment by passenger
            if (dialogPayment != null) {
                dialogPayment.dismiss();
            }
            customDialog.dismiss();

            int callFrom = mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0);
            if (callFrom == 1) {
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();

            }
        } else if (from.equalsIgnoreCase("DRIVER_PASSENGER_CANCEL_BOOKING")) {
            // A passenger cancel closes the dialog for every booking type, and only type 1 also
            // restarts MainActivity.
            int callFrom = mPreference.getIntFromPreference("RIDE_BOOKING_TYPE", 0);
            if (callFrom == 1) {
                customDialog.dismiss();
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();

            } else {
                customDialog.dismiss();
            }
        }

    }


}
