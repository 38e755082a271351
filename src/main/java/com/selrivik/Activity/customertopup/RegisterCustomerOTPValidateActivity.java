/*
 * Verifies the OTP sent to a newly registered customer for the number in the "mobileNumber" extra.
 * A single validateOTPNew request carries the number, the OTP and the app id. A response code of
 * "200" with data opens CustomerTopUpActivity with the user id and the OTP entered, and any other
 * answer shows a message, so the screen stays open for another try.
 */
package com.selrivik.Activity.customertopup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.UserDetailIfLoginModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The OTP that the CMS sent to a registered customer ("mobileNumber"); the right one opens the
 * top-up for that customer.
 */
public class RegisterCustomerOTPValidateActivity extends BaseDialogActivity {

    private EditText etOtp;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_otp);
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        etOtp = findViewById(R.id.et_otp);
        TextView tvOtpTitle = findViewById(R.id.tv_otp_title);
        TextView btnVerify = findViewById(R.id.btn_verify);

        // The title and button texts wait for the inherited staticDataList to load.
        new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                tvOtpTitle.setText(Constant.getMessageFromCode(staticDataList, "DS437") + " " + mobileNumber);
                btnVerify.setText(Constant.getMessageFromCode(staticDataList, "DS438"));
            }
        }.execute();

        btnVerify.setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            // After trimming, only exactly four characters pass; anything else shows the field
            // error before any connectivity check.
            if (otp.length() != 4) {
                etOtp.setError(Constant.getMessageFromCode(staticDataList, "DS379"));
            } else if (!connectionDetector.isInternetAvailable()) {
                Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            } else {
                validateOtp(otp);
            }
        });
    }

    private void validateOtp(String otp) {
        progressdialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileNumber", mobileNumber);
        jsonObject.addProperty("otp", otp);
        // Unlike CustomerOTPValidateActivity, this request also carries the app id and goes
        // through getApiClient.
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        RetrofitInstance.getApiClient(this).validateOTPNew(jsonObject).enqueue(new Callback<UserDetailIfLoginModel>() {
            @Override
            public void onResponse(Call<UserDetailIfLoginModel> call, Response<UserDetailIfLoginModel> response) {
                // Closed before branching, since this single request ends the flow.
                Constant.cancelProgressDialog(progressdialog);
                UserDetailIfLoginModel model = response.body();
                if (!response.isSuccessful() || model == null) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                } else if ("200".equals(model.getResponseCode()) && model.getData() != null) {
                    startActivity(new Intent(RegisterCustomerOTPValidateActivity.this, CustomerTopUpActivity.class)
                            .putExtra("customer_user_id", model.getData().getUserId())
                            .putExtra("customer_user_last_otp", otp));
                    finish();
                } else {
                    // A message code is looked up in dynamicDataList; without one the server's
                    // responseMessage shows.
                    Toast.makeText(getApplicationContext(), model.getResponseMsgCode() != null
                            ? Constant.getApiMessageFromCode(dynamicDataList, model.getResponseMsgCode())
                            : model.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserDetailIfLoginModel> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(RegisterCustomerOTPValidateActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }
}
