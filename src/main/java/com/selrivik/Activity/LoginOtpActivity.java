/*
 * Checks the one-time code typed for the mobile number saved in preferences. On success it stores
 * the returned session and replaces the task with the dashboard. Verify accepts only a
 * four-character entry and needs a connection, and resend asks the server for a new code for the
 * same number. Both requests show a progress dialog and close it in every callback. Server-side
 * errors are reported as a toast or through the base class dialog, with all text taken from the
 * static and dynamic lists.
 */
package com.selrivik.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.BuildConfig;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.QueryModel.DriverValidateOTPQueryModel;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.DriverResendOtpModel;
import com.selrivik.model.LoginValidateModelFinal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second login step: the OTP sent to the number saved as DRIVER_MOBILE. The right OTP saves the
 * session and opens the dashboard of the driver's type.
 */
public class LoginOtpActivity extends BaseDialogActivity {

    private EditText etOtp;
    private TextView tvOtpTitle;
    private TextView btnVerify;
    private TextView tvResend;
    private MyPreference myPreference;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        myPreference = new MyPreference(this);
        // Empty when no number was saved, and in that case both requests carry an empty number.
        mobileNumber = myPreference.getStringFromPreference(MyPreference.DRIVER_MOBILE, "");

        etOtp = findViewById(R.id.et_otp);
        tvOtpTitle = findViewById(R.id.tv_otp_title);
        btnVerify = findViewById(R.id.btn_verify);
        tvResend = findViewById(R.id.tv_resend);

        // The texts are set only when this load finishes; until then the views keep their layout
        // text.
        new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                tvOtpTitle.setText(Constant.getMessageFromCode(staticDataList, "DS437") + " " + mobileNumber);
                btnVerify.setText(Constant.getMessageFromCode(staticDataList, "DS438"));
                tvResend.setText(Constant.getMessageFromCode(staticDataList, "DS439"));
            }
        }.execute();

        btnVerify.setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            // Any length other than four characters, including empty input, is rejected before the
            // connection is checked.
            if (otp.length() != 4) {
                etOtp.setError(Constant.getMessageFromCode(staticDataList, "DS379"));
                etOtp.requestFocus();
            } else if (!connectionDetector.isInternetAvailable()) {
                Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            } else {
                validateOtp(otp);
            }
        });
        tvResend.setOnClickListener(v -> {
            if (connectionDetector.isInternetAvailable()) {
                resendOtp();
            } else {
                Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void validateOtp(String otp) {
        progressdialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        // The request carries the saved number, the typed code and the value returned by
        // Constant.getMacAddr.
        DriverValidateOTPQueryModel queryModel = new DriverValidateOTPQueryModel(mobileNumber, otp, Constant.getMacAddr(this));
        RetrofitInstance.getService(this).validateOTP(queryModel).enqueue(new Callback<LoginValidateModelFinal>() {
            @Override
            public void onResponse(Call<LoginValidateModelFinal> call, Response<LoginValidateModelFinal> response) {
                // Closed first, so the progress dialog never outlives the response, whichever
                // branch follows.
                Constant.cancelProgressDialog(progressdialog);
                LoginValidateModelFinal model = response.body();
                // A non-2xx status leaves the body null, so it shows the same generic message as
                // an empty body.
                if (!response.isSuccessful() || model == null) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                } else if (Boolean.FALSE.equals(model.getHaserror()) && model.getData() != null) {
                    // The session is saved before SplashScreenActivity.dashboardIntent is built on
                    // the next line.
                    saveSession(model.getData());
                    // NEW_TASK with CLEAR_TASK removes the login screens from the back stack, so
                    // back from the dashboard cannot return here.
                    startActivity(SplashScreenActivity.dashboardIntent(LoginOtpActivity.this)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    // Prefers the server's message code translated through the dynamic list.
                    // Otherwise it shows the raw message, which reads "null" when absent.
                    String message = model.getResponseMsgCode() != null
                            ? Constant.getApiMessageFromCode(dynamicDataList, model.getResponseMsgCode()) : "" + model.getMessage();
                    // The empty second name gives a one-button dialog. This activity does not
                    // override the hooks, so pressing the button only closes it.
                    showCustomDialog(LoginOtpActivity.this, Constant.getMessageFromCode(staticDataList, "DS001"), message,
                            Constant.getMessageFromCode(staticDataList, "DS073"), "", "OTP_ERROR");
                }
            }

            @Override
            public void onFailure(Call<LoginValidateModelFinal> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(LoginOtpActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }

    private void saveSession(LoginValidateModelFinal.Data data) {
        // The access token is stored with a "bearer " prefix; the refresh token is stored without
        // one.
        myPreference.saveStringInPreference(MyPreference.ACCESS_TOKEN, "bearer " + data.getAccessToken());
        myPreference.saveStringInPreference(MyPreference.REFRESH_TOKEN, data.getRefreshToken());
        myPreference.saveStringInPreference(MyPreference.DRIVER_NUMBER, data.getDriverNumber());
        myPreference.saveIntInPreference(MyPreference.DRIVER_ID, data.getDriverId());
        myPreference.saveStringInPreference(MyPreference.DRIVER_NAME, data.getDriverName());
        // Overwrites the saved number with the one the server returns.
        myPreference.saveStringInPreference(MyPreference.DRIVER_MOBILE, data.getMobileNumber());
        myPreference.saveStringInPreference(MyPreference.EMAIL_ID, data.getEmailId());
        myPreference.saveStringInPreference(MyPreference.VEHICLE_NUMBER, data.getVehicleNumber());
        myPreference.saveIntInPreference(MyPreference.DRIVER_TYPE_ID, data.getDriverTypeId());
        // The only key here taken from Constant rather than MyPreference.
        myPreference.saveIntInPreference(Constant.DRIVER_TYPE_ROLE, data.getDriverTypeRole());
        myPreference.saveStringInPreference(MyPreference.SERVICE_CITY_ID_LOGIN, data.getServicesCityId());
        myPreference.saveIntInPreference(MyPreference.HUB_ID, data.getHubId());
        myPreference.saveStringInPreference(MyPreference.DRIVER_PROFILE_PIC, data.getProfilePic());
        myPreference.saveStringInPreference(MyPreference.isDeliverEType, data.getIsDeliverE());
        // A single commit after every value has been set.
        myPreference.commitPreference();
    }

    private void resendOtp() {
        progressdialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        // The app's version name is sent along with the number.
        RetrofitInstance.getService(this).driverResendOTP(mobileNumber, BuildConfig.VERSION_NAME).enqueue(new Callback<DriverResendOtpModel>() {
            @Override
            public void onResponse(Call<DriverResendOtpModel> call, Response<DriverResendOtpModel> response) {
                Constant.cancelProgressDialog(progressdialog);
                DriverResendOtpModel model = response.body();
                if (!response.isSuccessful() || model == null) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                } else {
                    // On success the fixed text from Constant is shown. A server-side error shows
                    // its own message, which reads "null" when it has none.
                    Toast.makeText(getApplicationContext(), Boolean.FALSE.equals(model.getHaserror())
                            ? Constant.RESEND_OTP_MSG : "" + model.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DriverResendOtpModel> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(LoginOtpActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }
}
