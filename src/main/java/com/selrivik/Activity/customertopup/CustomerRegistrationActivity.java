/*
 * Creates a new customer by two chained requests. registerCustomer posts the number, the trimmed
 * name and the app id to loginRegNew. On a body response code of 200, openWallet posts the
 * returned userId with the same details and the driver's number to the top-up service. Only when
 * that second call also answers 200 does it open RegisterCustomerOTPValidateActivity for the
 * number. One progress dialog spans both requests, and showError or the failure callbacks close it
 * on any other outcome.
 */
package com.selrivik.Activity.customertopup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new customer for the mobile number ("mobileNumber"): the CMS account (which sends
 * the customer an OTP), then the customer's wallet; then the OTP screen.
 */
public class CustomerRegistrationActivity extends BaseDialogActivity {

    private EditText etCustomerName;
    /**
     * From the intent; shown in the title and sent in both requests.
     */
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_registration);
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        TextView tvTitle = findViewById(R.id.tv_registration_title);
        TextView tvCustomerNumber = findViewById(R.id.tv_customer_number);
        TextView tvSubmitBtn = findViewById(R.id.tv_submit_btn);
        etCustomerName = findViewById(R.id.et_customer_name);

        // The labels and hint are filled only after the inherited GetStaticData has loaded
        // staticDataList.
        new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                tvTitle.setText(Constant.getMessageFromCode(staticDataList, "DS450"));
                tvCustomerNumber.setText(Constant.getMessageFromCode(staticDataList, "DS129") + ": " + mobileNumber);
                etCustomerName.setHint(Constant.getMessageFromCode(staticDataList, "DS049"));
                tvSubmitBtn.setText(Constant.getMessageFromCode(staticDataList, "DS266"));
            }
        }.execute();

        tvSubmitBtn.setOnClickListener(v -> {
            // The name must be non-empty after trimming; this is checked before connectivity, so
            // an empty name shows its field error even offline.
            if (etCustomerName.getText().toString().trim().isEmpty()) {
                etCustomerName.setError(Constant.getMessageFromCode(staticDataList, "DS451"));
            } else if (!connectionDetector.isInternetAvailable()) {
                Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            } else {
                registerCustomer();
            }
        });
    }

    private void registerCustomer() {
        // On success the dialog stays open through openWallet and is closed only there or in
        // showError.
        progressdialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileNumber", mobileNumber);
        jsonObject.addProperty("name", etCustomerName.getText().toString().trim());
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        RetrofitInstance.getApiClient(this).loginRegNew(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Success is judged by the body's responseCode, not the HTTP status; Retrofit
                // gives a null body for non-2xx statuses, which showError reports with the generic
                // message.
                if (body != null && body.get("responseCode").getAsInt() == 200) {
                    // The userId inside "data" is the key the wallet request is made for.
                    openWallet(body.getAsJsonObject("data").get("userId").getAsString());
                } else {
                    showError(body);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(CustomerRegistrationActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }

    private void openWallet(String userId) {
        MyPreference myPreference = new MyPreference(this);
        JsonObject commonRequest = new JsonObject();
        commonRequest.addProperty("userId", userId);
        commonRequest.addProperty("mobileNumber", mobileNumber);
        commonRequest.addProperty("name", etCustomerName.getText().toString().trim());
        // The driver's number comes from the "driverNumber" preference, and "0" is sent when none
        // is saved.
        commonRequest.addProperty("driverNo", myPreference.getStringFromPreference("driverNumber", "0"));
        commonRequest.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        JsonObject jsonObject = new JsonObject();
        // The top-up service expects the fields wrapped in a "commonRequest" object.
        jsonObject.add("commonRequest", commonRequest);
        RetrofitInstance.getTopUpApiClient(this).registerCustomer(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body != null && body.get("responseCode").getAsInt() == 200) {
                    // The dialog is closed here only on full success; finish keeps the
                    // registration form out of the back stack.
                    Constant.cancelProgressDialog(progressdialog);
                    startActivity(new Intent(CustomerRegistrationActivity.this, RegisterCustomerOTPValidateActivity.class)
                            .putExtra("mobileNumber", mobileNumber));
                    finish();
                } else {
                    showError(body);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(CustomerRegistrationActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }

    /**
     * Closes the dialog and picks the message in order: a null body gives the generic text; a
     * non-null responseMsgCode is looked up in dynamicDataList; otherwise the server's
     * responseMessage shows. For example, a body with a JSON null responseMsgCode and
     * responseMessage "x" shows "x".
     */
    private void showError(JsonObject body) {
        Constant.cancelProgressDialog(progressdialog);
        String message = body == null ? Constant.getMessageFromCode(staticDataList, "DS345")
                : !body.get("responseMsgCode").isJsonNull() ? Constant.getApiMessageFromCode(dynamicDataList, body.get("responseMsgCode").getAsString())
                : body.get("responseMessage").getAsString();
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
