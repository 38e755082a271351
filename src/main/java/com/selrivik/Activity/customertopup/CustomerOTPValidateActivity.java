/*
 * Checks the OTP that a customer received for the number in the "mobileNumber" extra, then links
 * that customer to the driver and opens the top-up screen. A click validates the input locally,
 * and then validateOtp sends the number and OTP. On a clean answer, saveCustomer sends the
 * returned user id with the number, and only its success starts CustomerTopUpActivity with that id
 * and the OTP entered. The progress dialog opened in validateOtp stays up across both requests and
 * is closed by whichever step ends the chain. The texts come from the inherited staticDataList,
 * filled by GetStaticData.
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
import com.selrivik.model.Customer;
import com.selrivik.model.CustomerRegister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The promoter's OTP check of a customer ("mobileNumber"): the right OTP saves the customer as
 * this driver's, then opens the top-up for that customer.
 */
public class CustomerOTPValidateActivity extends BaseDialogActivity {

    private EditText etOtp;
    /**
     * Taken from the intent once and sent in both requests.
     */
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_otp);
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        etOtp = findViewById(R.id.et_otp);
        TextView tvOtpTitle = findViewById(R.id.tv_otp_title);
        TextView btnVerify = findViewById(R.id.btn_verify);

        // The labels are set in onPostExecute, after staticDataList is loaded; until then the
        // layout's own texts show.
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
            // Checks length only: after trimming, any input other than exactly four characters,
            // for example "123" or "12345", shows the field error and no request is sent.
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
        // Stored in the inherited field so that both callbacks here and those of saveCustomer can
        // close it.
        progressdialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileNumber", mobileNumber);
        jsonObject.addProperty("otp", otp);
        RetrofitInstance.getService(this).validateOtp(jsonObject).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                Customer model = response.body();
                // A non-2xx status or an empty body gives the generic message.
                if (!response.isSuccessful() || model == null) {
                    Constant.cancelProgressDialog(progressdialog);
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                } else if (Boolean.FALSE.equals(model.getHaserror()) && model.getData() != null) {
                    saveCustomer(model.getData().getUserId(), otp);
                } else {
                    Constant.cancelProgressDialog(progressdialog);
                    // Concatenating with "" shows a null message as "null".
                    Toast.makeText(getApplicationContext(), "" + model.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(CustomerOTPValidateActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }

    private void saveCustomer(String userId, String otp) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("mobileNumber", mobileNumber);
        RetrofitInstance.getService(this).saveCustomer(jsonObject).enqueue(new Callback<CustomerRegister>() {
            @Override
            public void onResponse(Call<CustomerRegister> call, Response<CustomerRegister> response) {
                // Closed first, because every branch of this response ends the chain.
                Constant.cancelProgressDialog(progressdialog);
                CustomerRegister model = response.body();
                if (!response.isSuccessful() || model == null) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                } else if (Boolean.FALSE.equals(model.getHaserror()) && model.getData() != null) {
                    // The OTP entered travels with the user id as "customer_user_last_otp"; finish
                    // keeps this screen out of the back stack.
                    startActivity(new Intent(CustomerOTPValidateActivity.this, CustomerTopUpActivity.class)
                            .putExtra("customer_user_id", model.getData().getUserId())
                            .putExtra("customer_user_last_otp", otp));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "" + model.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CustomerRegister> call, Throwable t) {
                Constant.cancelProgressDialog(progressdialog);
                Utils.onApiFailure(CustomerOTPValidateActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }
}
