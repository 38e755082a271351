/*
 * Signs a driver in by mobile number: the number is checked locally, then posted with device
 * identifiers to a login service, and a matching reply opens the one-time-code screen. onCreate
 * binds the views through Initilazation, opens the phone-number hint picker and fills in the
 * localized labels. A click on sign-in runs the length check, then the connectivity check, then
 * validateDriver, whose asynchronous callback closes the shared progress dialog. Every user-facing
 * text is looked up by code in the inherited static or dynamic message lists.
 */
package com.selrivik.Activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.QueryModel.LoginQueryModel;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.LoginModel;
import com.selrivik.ultralite.activity.registration.DriverInformationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginScreenActivity extends BaseDialogActivity {
    private TextView btnSignIn;
    private TextView tvRegisterHere;
    private TextView tvVersionCode;
    private EditText etMobileNo;
    private RelativeLayout rlRegistration;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    private CoordinatorLayout coordinateLogin;
    private MyPreference myPreference;
    private ProgressDialog mProgressDialog;
    private String deviceId = "", deviceTocken = "";
    private GetSmarteNetworkService driverDataService = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobileno);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Initilazation();
        requestHint();
        // setStatusBarColor exists only from API 21, hence the guard; the flags let the layout
        // draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#18B025"));
        }
        // With cached message data the labels are set at once; otherwise GetStaticData loads it
        // and onPostExecute applies the labels on the UI thread.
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
        // The progress message is read now, and again at each sign-in, when static data that
        // was still loading here has arrived.
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        mProgressDialog.setCancelable(false);

        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The messaging token can be null if none has been issued yet, and it is then sent as null
        // in the login request.
        deviceTocken = FirebaseInstanceId.getInstance().getToken();

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks show the same DS003 error; a 5-digit entry such as "98765" fails the
                // second one. The length is not trimmed, so spaces count toward the 10.
                if (etMobileNo.getText().toString().equalsIgnoreCase("")) {
                    etMobileNo.setError(Html.fromHtml("<font size=5 color=red>" + Constant.getMessageFromCode(staticDataList, "DS003") + "</font>"));
                    etMobileNo.requestFocus();
                } else if (etMobileNo.length() < 10) {
                    etMobileNo.setError(Html.fromHtml("<font size=5 color=red>" + Constant.getMessageFromCode(staticDataList, "DS003") + "</font>"));
                    etMobileNo.requestFocus();
                } else {
                    // Connectivity is checked at each click rather than once, so a network that
                    // returns after a failure is picked up.
                    isInternetPresent = cd.isInternetAvailable();
                    if (isInternetPresent) {
                        validateDriver();
                    } else {
                        noInternetSnackbar();
                    }
                }
            }
        });

        tvRegisterHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registration = new Intent(LoginScreenActivity.this, DriverInformationActivity.class);
                // The typed number, even an empty or short one, is passed so the registration form
                // can be prefilled.
                registration.putExtra("MobileNo", etMobileNo.getText().toString());
                rlRegistration.setVisibility(View.GONE);
                startActivity(registration);
            }
        });
    }

    private void setStaticLanguageData(){
        TextView tvProceed = findViewById(R.id.tvRegMobileNoText);

        // Every entry is scanned with no break, so if a code appears twice the later entry's text
        // wins; DS129 sets both the label and the input hint.
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS129")) {
                tvProceed.setText(staticData.getResponseMessage());
                etMobileNo.setHint(staticData.getResponseMessage());
            }
            if (staticData.getResponseCode().equals("DS005")) {
                btnSignIn.setText(staticData.getResponseMessage());
            }
        }
    }

    private void validateDriver() {
        mProgressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        mProgressDialog.show();
        // The request carries the typed number, the ANDROID_ID, the fixed platform name, the
        // messaging token and the MAC address.
        LoginQueryModel objLoginQueryModel = new LoginQueryModel(etMobileNo.getText().toString(), deviceId, "ANDROID", deviceTocken, Constant.getMacAddr(this));
        driverDataService.getLoginRequest(objLoginQueryModel).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    LoginModel resDriver = response.body();
                    String apiError = null;
                    // A null body makes this call throw; the exception is only printed, apiError
                    // stays null, and the null check below then skips all handling.
                    try {
                        apiError = resDriver.getResponseMsgCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (resDriver != null) {
                        // Only the message code Act07 leads to the code screen; the SMS Retriever
                        // is started first so the incoming verification SMS can reach the app.
                        if (resDriver.getMessageCode() != null && resDriver.getMessageCode().equalsIgnoreCase("Act07")) {
                            enableSMSReceiver();
                            // The number echoed by the server, not the typed text, is stored under
                            // DRIVER_MOBILE before the next screen opens.
                            myPreference.saveStringInPreference("DRIVER_MOBILE", resDriver.getMobileNumber());
                            myPreference.commitPreference();
                            Intent in = new Intent(LoginScreenActivity.this, LoginOtpActivity.class);
                            startActivity(in);
                            overridePendingTransition(0, 0);
                        } else {
                            // A response code from the server takes priority and is resolved
                            // through the dynamic message list; without one, the server's raw
                            // message text is shown.
                            String title = Constant.getMessageFromCode(staticDataList, "DS001"),
                                    displayMessage = apiError != null ? Constant.getApiMessageFromCode(dynamicDataList, apiError) : "" + resDriver.getMessage(),
                                    buttonText = Constant.getMessageFromCode(staticDataList, "DS073");
                            showCustomDialog(LoginScreenActivity.this, title, displayMessage, buttonText, "", "LOGIN_ERROR");
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                // Runs after each branch of onResponse, including a null body, so the dialog shown
                // in validateDriver is always closed.
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // The failed call and this callback are handed to the shared failure handler along
                // with the error text.
                Utils.onApiFailure(LoginScreenActivity.this, t.getMessage(), 0, call, this);
                mProgressDialog.cancel();
            }
        });
    }

    private void Initilazation() {
        etMobileNo = findViewById(R.id.etMobileNo);
        btnSignIn = findViewById(R.id.btnSignIn);
        tvRegisterHere = findViewById(R.id.tv_register_here);
        rlRegistration = findViewById(R.id.rl_registration);
        tvVersionCode = findViewById(R.id.tvVersionCode);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // If the package lookup fails, the exception is only printed and the label keeps its
            // layout text.
            tvVersionCode.setText("Version Code : " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        cd = new ConnectionDetector(this);
        // This layout is never attached to the window, so the snackbar is anchored to the
        // screen's content view instead.
        coordinateLogin = new CoordinatorLayout(this);
        myPreference = new MyPreference(this);
        mProgressDialog = new ProgressDialog(this);
        driverDataService = RetrofitInstance.getService(this);

        // Any editor action, whatever its id, triggers sign-in; returning false leaves the action
        // unconsumed so default handling still runs.
        etMobileNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btnSignIn.performClick();
                return false;
            }
        });
    }

    /**
     * No internet snackbar to show error on no network
     */
    private void noInternetSnackbar() {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), Constant.getMessageFromCode(staticDataList,
                        "DS012"), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Request code of the phone number hint picker.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 1;

    /**
     * Asks Play services for a picker of the device's phone numbers; the choice arrives in
     * onActivityResult under CREDENTIAL_PICKER_REQUEST.
     */
    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);

        // If the picker cannot be launched, the error is printed and the user can still type the
        // number.
        try {
            startIntentSenderForResult(intent.getIntentSender(), CREDENTIAL_PICKER_REQUEST, null, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableSMSReceiver() {
        // Both listeners are empty, so success or failure in starting the retriever does not
        // change the flow.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a result other than RESULT_OK and leaves the field untouched.
        if (requestCode == CREDENTIAL_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                String phoneNumber = credential.getId();
                if (phoneNumber != null) {
                    // replace removes every "+91", so "+919876543210" becomes "9876543210", which
                    // then passes the 10-digit check.
                    phoneNumber = phoneNumber.replace("+91", "");
                    etMobileNo.setText(phoneNumber); // phoneNumber contains the user's phone number
                    // Submitting at once means a picked number goes straight through validation
                    // and the login request without a manual tap.
                    btnSignIn.performClick();
                }
            }
        }
    }
}
