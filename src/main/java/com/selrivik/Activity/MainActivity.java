/*
 * Runs the main screen for a logged-in driver: a drawer menu, a duty switch, a hand-hail button
 * and the embedded HomeFragment. The menu is built only after the static texts load, and each
 * entry's id picks the screen to open or logout. Going on duty waits for the server's confirmation
 * before it saves mode 1 and starts location tracking. Going off duty is handed to
 * OfflineDriverService. The switch is reset from the saved DRIVER_MODE on every resume. At
 * creation the document status is fetched, and the upload screen opens if anything is still due.
 */
package com.selrivik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrivik.Activity.batteryswapping.BatterySwappingActivity;
import com.selrivik.Activity.customertopup.CustomerMobileActivity;
import com.selrivik.Activity.driverwallet.DriverWalletActivity;
import com.selrivik.Activity.language.LanguageActivity;
import com.selrivik.Activity.leaderboard.LeaderBoardActivity;
import com.selrivik.Adapter.NavigationAdapter;
import com.selrivik.BuildConfig;
import com.selrivik.Database.MyPreference;
import com.selrivik.Fragment.HomeFragment;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.OfflineDriverService.OfflineDriverService;
import com.selrivik.R;
import com.selrivik.Service.BackgroundLocationService;
import com.selrivik.Service.NewLocationService;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.lms.LmsTrainingVideoActivity;
import com.selrivik.model.DriverLoginLogoutModel;
import com.selrivik.model.DutyONOffModel;
import com.selrivik.model.NavigationItems;
import com.selrivik.model.VehicleData;
import com.selrivik.ultralite.activity.uploadDocument.UploadDocumentActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The passenger driver's dashboard: HomeFragment with the duty switch, the hand-hail action and
 * the menu of the driver's other screens. Pending documents send the driver to upload them.
 */
public class MainActivity extends BaseDialogActivity {

    /**
     * Ids stored in each menu entry and matched in openNavigationItem, so actions do not depend on
     * list position.
     */
    private static final int NAV_PROFILE = 1, NAV_PAYMENT_HISTORY = 2, NAV_WALLET = 3, NAV_LEADERBOARD = 4,
            NAV_BATTERY_SWAPPING = 5, NAV_CUSTOMER_TOP_UP = 6, NAV_TRAINING = 7, NAV_LANGUAGE = 8, NAV_LOGOUT = 9;

    /**
     * Static, so it holds the view of the most recently created instance.
     */
    public static TextView tvUserName;
    public ImageView ivVehicleQRCode;
    private DrawerLayout drawerLayout;
    private ListView lvNavigation;
    private SwitchCompat swDuty;
    private TextView tvDutyStatus, tvHandHail;
    private HomeFragment homeFragment;
    private MyPreference mPreference;
    /**
     * Final and refilled in place by setStaticLanguageData; clicks look entries up in it by
     * position.
     */
    private final List<NavigationItems> navigationItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPreference = new MyPreference(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        lvNavigation = findViewById(R.id.lv_navigation);
        tvUserName = findViewById(R.id.tvUserName);
        ivVehicleQRCode = findViewById(R.id.ivVehicleQRCode);
        swDuty = findViewById(R.id.sw_duty);
        tvDutyStatus = findViewById(R.id.tv_duty_status);
        tvHandHail = findViewById(R.id.tv_hand_hail);

        tvUserName.setText(mPreference.getStringFromPreference(MyPreference.DRIVER_NAME, ""));
        // The false argument opens the drawer without animation.
        findViewById(R.id.iv_menu).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START, false));

        // Kept in a field because the hand-hail dialog and the margin check both go through this
        // fragment.
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home, homeFragment).commit();

        new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Needs staticDataList, so it runs only once this load has assigned the list.
                setStaticLanguageData();
            }
        }.execute();

        lvNavigation.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START, false);
            openNavigationItem(navigationItems.get(position).getId());
        });
        // A click, not a checked-state listener, so that showing the stored mode sends nothing.
        swDuty.setOnClickListener(v -> {
            // isChecked already reflects the new state, because the click toggles the switch
            // before the listener runs.
            if (swDuty.isChecked()) {
                dutyOn();
            } else {
                // Going off duty is handed to the service; on this path only the label changes
                // here, and DRIVER_MODE is not written.
                startService(new Intent(this, OfflineDriverService.class));
                tvDutyStatus.setText(Constant.getMessageFromCode(staticDataList, "DS106"));
            }
        });
        // Shown through the fragment, not this activity, with both buttons and the
        // BOOK_HAND_HAIL_REQUEST tag.
        tvHandHail.setOnClickListener(v -> homeFragment.showCustomDialog(this, Constant.getMessageFromCode(staticDataList, "DS014"),
                Constant.getMessageFromCode(staticDataList, "DS447"), Constant.getMessageFromCode(staticDataList, "DS073"),
                Constant.getMessageFromCode(staticDataList, "DS074"), "BOOK_HAND_HAIL_REQUEST"));

        // Runs on every creation and does not wait for the text load.
        checkPendingDocuments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the switch back in line with the stored mode each time the screen returns to the
        // front.
        showDutyStatus();
    }

    private void setStaticLanguageData() {
        tvHandHail.setText(Constant.getMessageFromCode(staticDataList, "DS446"));
        showDutyStatus();
        // Cleared so that a later call does not append duplicate entries.
        navigationItems.clear();
        addNavigationItem(NAV_PROFILE, R.drawable.user, "DS028");
        addNavigationItem(NAV_PAYMENT_HISTORY, R.drawable.bank, "DS440");
        addNavigationItem(NAV_WALLET, R.drawable.bank, "DS082");
        addNavigationItem(NAV_LEADERBOARD, R.drawable.driver_icon, "DS085");
        addNavigationItem(NAV_BATTERY_SWAPPING, R.drawable.map, "DS384");
        addNavigationItem(NAV_CUSTOMER_TOP_UP, R.drawable.user, "DS448");
        addNavigationItem(NAV_TRAINING, R.drawable.map, "DS441");
        addNavigationItem(NAV_LANGUAGE, R.drawable.driver_icon, "DS368");
        addNavigationItem(NAV_LOGOUT, R.drawable.user, "DS442");
        lvNavigation.setAdapter(new NavigationAdapter(this, navigationItems));
    }

    private void addNavigationItem(int id, int image, String code) {
        // Every entry gets the same grey colour string.
        navigationItems.add(new NavigationItems(id, image, Constant.getMessageFromCode(staticDataList, code), "#BDBDBD"));
    }

    private void openNavigationItem(int id) {
        switch (id) {
            case NAV_PROFILE:
                startActivity(new Intent(this, MyProfileActivity.class));
                break;
            case NAV_PAYMENT_HISTORY:
                startActivity(new Intent(this, PaymentHistory.class));
                break;
            case NAV_WALLET:
                startActivity(new Intent(this, DriverWalletActivity.class));
                break;
            case NAV_LEADERBOARD:
                startActivity(new Intent(this, LeaderBoardActivity.class));
                break;
            case NAV_BATTERY_SWAPPING:
                startActivity(new Intent(this, BatterySwappingActivity.class));
                break;
            case NAV_CUSTOMER_TOP_UP:
                startActivity(new Intent(this, CustomerMobileActivity.class));
                break;
            case NAV_TRAINING:
                startActivity(new Intent(this, LmsTrainingVideoActivity.class));
                break;
            case NAV_LANGUAGE:
                startActivity(new Intent(this, LanguageActivity.class).putExtra(Constant.FROM_SPLASH, 2));
                break;
            case NAV_LOGOUT:
                logout();
                break;
        }
    }

    private void showDutyStatus() {
        // Only mode 1 counts as on duty. The default 0, or any other value, shows off duty.
        boolean onDuty = mPreference.getIntFromPreference(MyPreference.DRIVER_MODE, 0) == 1;
        // setChecked fires no click listener, so restoring the switch sends no request.
        swDuty.setChecked(onDuty);
        tvDutyStatus.setText(Constant.getMessageFromCode(staticDataList, onDuty ? "DS108" : "DS106"));
    }

    /**
     * Asks the server to put the driver on duty (Mode 1); Log1 confirms it, and only then is the
     * mode saved and tracking started. The margin money is checked alongside.
     */
    private void dutyOn() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            showDutyStatus();
            return;
        }
        // Started alongside the duty request rather than after it.
        homeFragment.checkMarginMoneyCollection();
        RetrofitInstance.getService(this).driverLoginLogout(1, BuildConfig.VERSION_NAME).enqueue(new Callback<DriverLoginLogoutModel>() {
            @Override
            public void onResponse(Call<DriverLoginLogoutModel> call, Response<DriverLoginLogoutModel> response) {
                DriverLoginLogoutModel model = response.body();
                // Even with a 2xx status, the body must carry message code Log1 (case ignored)
                // before mode 1 is saved.
                if (response.isSuccessful() && model != null && "Log1".equalsIgnoreCase(model.getMessageCode())) {
                    mPreference.saveIntInPreference(MyPreference.DRIVER_MODE, 1);
                    mPreference.commitPreference();
                    startService(new Intent(MainActivity.this, BackgroundLocationService.class));
                } else {
                    // A non-2xx status leaves the body null, which shows the generic message.
                    Toast.makeText(MainActivity.this, model == null ? Constant.getMessageFromCode(staticDataList, "DS345") : model.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs on every outcome, so a refused request moves the switch back to the saved
                // mode.
                showDutyStatus();
            }

            @Override
            public void onFailure(Call<DriverLoginLogoutModel> call, Throwable t) {
                Utils.onApiFailure(MainActivity.this, t.getMessage(), 0, call, this);
                // A failed call also restores the switch from the saved mode.
                showDutyStatus();
            }
        });
    }

    /**
     * Saves the documents' state for the upload screen and opens it when a document is missing
     * (status 0) or rejected (42).
     */
    private void checkPendingDocuments() {
        if (!connectionDetector.isInternetAvailable()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // The saved driver number is parsed to an int; when none is saved, 0 is sent.
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference(MyPreference.DRIVER_NUMBER, "0")));
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        RetrofitInstance.getApiClient(this).getDocStatusList(jsonObject).enqueue(new Callback<DutyONOffModel>() {
            @Override
            public void onResponse(Call<DutyONOffModel> call, Response<DutyONOffModel> response) {
                DutyONOffModel model = response.body();
                // A missing body, any response code other than 200, or missing data leaves
                // everything unchanged.
                if (model == null || model.getResponseCode() != 200 || model.getData() == null) {
                    return;
                }
                // The whole response is stored as JSON for the upload screen.
                mPreference.saveStringInPreference(MyPreference.DOCUMENT_UPLOAD_DATA, new Gson().toJson(model));
                mPreference.commitPreference();
                List<VehicleData> documents = new ArrayList<>(model.getData().getDriverDocList());
                // Vehicle documents are checked only when a vehicle number is saved.
                if (!mPreference.getStringFromPreference(MyPreference.VEHICLE_NUMBER, "").isEmpty()) {
                    documents.addAll(model.getData().getVehicleDocList());
                }
                for (VehicleData document : documents) {
                    // The first document with status 0 or 42 opens the upload screen once, and the
                    // loop stops there. For statuses 1, 42, 0 it opens at the second.
                    if (document.getDocumentStatusId() == 0 || document.getDocumentStatusId() == 42) {
                        startActivity(new Intent(MainActivity.this, UploadDocumentActivity.class));
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<DutyONOffModel> call, Throwable t) {
            }
        });
    }

    /**
     * Ends the session as a refused token refresh does (TokenAuthenticator), then opens the login
     * screen as a new task. A driver on duty is first taken off duty (Mode 0) while the token
     * still holds; the session ends whatever the server answers.
     */
    private void logout() {
        if (mPreference.getIntFromPreference(MyPreference.DRIVER_MODE, 0) != 0) {
            // The mode is cleared before the request, so the call to logout in either callback
            // takes the other branch instead of repeating the request.
            mPreference.saveIntInPreference(MyPreference.DRIVER_MODE, 0);
            mPreference.commitPreference();
            RetrofitInstance.getService(this).driverLoginLogout(0, BuildConfig.VERSION_NAME).enqueue(new Callback<DriverLoginLogoutModel>() {
                @Override
                public void onResponse(Call<DriverLoginLogoutModel> call, Response<DriverLoginLogoutModel> response) {
                    // Whatever the answer, the session then ends through the second branch.
                    logout();
                }

                @Override
                public void onFailure(Call<DriverLoginLogoutModel> call, Throwable t) {
                    logout();
                }
            });
            return;
        }
        // Login type, mobile number and refresh token are emptied, and the access token is reset
        // to a fixed Basic value rather than cleared.
        mPreference.saveStringInPreference(MyPreference.LOGIN_TYPE, "");
        mPreference.saveStringInPreference(MyPreference.DRIVER_MOBILE, "");
        mPreference.saveStringInPreference(MyPreference.ACCESS_TOKEN, "Basic TmV1cm9uOk5ldXJvQDQzMjE=");
        mPreference.saveStringInPreference(MyPreference.REFRESH_TOKEN, "");
        mPreference.commitPreference();
        // Both location services are stopped, whichever one is running.
        stopService(new Intent(this, BackgroundLocationService.class));
        stopService(new Intent(this, NewLocationService.class));
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to
        // the dashboard.
        startActivity(new Intent(this, LoginScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
