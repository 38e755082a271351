/*
 * Collects a customer's 10-digit mobile number and asks the server whether it is registered. The
 * submit button and the keyboard action both validate the number before calling
 * loginRequest_Reg_New. Response code 200 opens the OTP validation screen. Code 204 marks the
 * field as an error, reveals the registration link and opens the registration screen. The submit
 * button's visibility doubles as the flag for a pending request, and onResume restores the default
 * form each time the screen returns.
 */
package com.selrivik.Activity.customertopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerMobileActivity extends BaseDialogActivity {
    private EditText etMobileNumber;
    private TextView tvRegisterHere, tvSubmitBtn, tvRegistrationInfo;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_mobile);

        // link the views from the layout
        toolbar = findViewById(R.id.toolbar);
        tvRegistrationInfo = findViewById(R.id.tv_registration_info);
        tvRegisterHere = findViewById(R.id.tv_register_here);
        tvSubmitBtn = findViewById(R.id.tv_submit_btn);
        etMobileNumber = findViewById(R.id.et_mobile_number);

        setSupportActionBar(toolbar);
        // The home arrow is handled in onOptionsItemSelected, which routes it to onBackPressed.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tvSubmitBtn.setOnClickListener(v -> {

            if (validateMobileNumber()) {
                // The submit button is hidden to block double submits. It is shown again once the
                // request is answered, fails or cannot be sent.
                tvSubmitBtn.setVisibility(View.GONE);
                loginRequest_Reg_New();
            }

        });

        // The keyboard action submits like the button, and not while a request is pending.
        // Returning false lets the default editor action run as well.
        etMobileNumber.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (tvSubmitBtn.getVisibility() == View.VISIBLE && validateMobileNumber()) {
                tvSubmitBtn.setVisibility(View.GONE);
                loginRequest_Reg_New();
            }
            return false;
        });

        // The registration link is also guarded by validation, and it passes the trimmed number as
        // the "mobileNumber" extra.
        tvRegisterHere.setOnClickListener(view -> {
            if (validateMobileNumber()) {
                startActivity(new Intent(CustomerMobileActivity.this, CustomerRegistrationActivity.class)
                        .putExtra("mobileNumber", etMobileNumber.getText().toString().trim()));
            }
        });

        // Labels need staticDataList. When it is empty, GetStaticData fills it and the labels are
        // applied in onPostExecute.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            new BaseDialogActivity.GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }

    }

    private void setStaticLanguageData() {
        // The title view is not kept as a field, so it is looked up here. Codes missing from the
        // list leave the layout's text unchanged.
        TextView tvMobileNumberTitle = findViewById(R.id.tv_mobile_number_title);
        for (StaticData row : staticDataList) {
            if (row.getResponseCode().equals("DS260")) {
                tvMobileNumberTitle.setText(row.getResponseMessage());
            } else if (row.getResponseCode().equals("DS265")) {
                tvRegistrationInfo.setText(row.getResponseMessage());
            } else if (row.getResponseCode().equals("DS279")) {
                tvRegisterHere.setText(row.getResponseMessage());
            } else if (row.getResponseCode().equals("DS266")) {
                tvSubmitBtn.setText(row.getResponseMessage());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the form each time the screen returns, for example from the OTP or registration
        // screen. The registration hint and link are hidden, the normal background is set, and
        // submit is enabled again.
        tvRegistrationInfo.setVisibility(View.GONE);
        tvRegisterHere.setVisibility(View.GONE);
        etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        tvSubmitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends {"mobileNumber": trimmed number}. Every exit path makes the submit button visible
     * again, because the click handlers hid it.
     */
    private void loginRequest_Reg_New() {

        if (!connectionDetector.isInternetAvailable()) {
            // No callback will run in this branch, so the button is restored at once.
            tvSubmitBtn.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"),Toast.LENGTH_LONG).show();
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobileNumber", etMobileNumber.getText().toString().trim());

            RetrofitInstance.getApiClient(CustomerMobileActivity.this)
                    .login_new(jsonObject)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The button is restored before any branching, so every response
                            // outcome re-enables submit.
                            tvSubmitBtn.setVisibility(View.VISIBLE);
                            if (response.isSuccessful()) {
                                JsonObject jsonObj = response.body();
                                // Code 200 means the number is known, so the OTP screen opens with
                                // the number. The form is reset so that it is clean when the user
                                // comes back.
                                if (jsonObj.get("responseCode").getAsInt() == 200) {
                                    startActivity(new Intent(CustomerMobileActivity.this, RegisterCustomerOTPValidateActivity.class)
                                            .putExtra("mobileNumber", etMobileNumber.getText().toString().trim()));
                                    tvRegistrationInfo.setVisibility(View.GONE);
                                    tvRegisterHere.setVisibility(View.GONE);
                                    etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
                                    tvSubmitBtn.setVisibility(View.VISIBLE);
                                } else if (jsonObj.get("responseCode").getAsInt() == 204) {
                                    tvRegistrationInfo.setVisibility(View.VISIBLE);
                                    tvRegisterHere.setVisibility(View.VISIBLE);
                                    etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_ct_error_bg));
                                    if (validateMobileNumber()) {
                                        startActivity(new Intent(CustomerMobileActivity.this, CustomerRegistrationActivity.class)
                                                .putExtra("mobileNumber", etMobileNumber.getText().toString().trim()));
                                    }
                                } else {
                                    Toast.makeText(CustomerMobileActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // A non-2xx HTTP status shows the same generic toast as an
                                // unexpected application code.
                                Toast.makeText(CustomerMobileActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            tvSubmitBtn.setVisibility(View.VISIBLE);
                            Toast.makeText(CustomerMobileActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Sends the number with VerifyFlag as the string "false". A response code "SO01" opens the OTP
     * screen, and any other code shows the registration prompt. Failures show the DS344 message.
     */
    private void sendOtp() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"),Toast.LENGTH_LONG).show();
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobileNumber", etMobileNumber.getText().toString().trim());
            jsonObject.addProperty("VerifyFlag", "false");

            RetrofitInstance.getService(CustomerMobileActivity.this).sendOtp(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body().get("code").getAsString().equals("SO01")) {
                        startActivity(new Intent(CustomerMobileActivity.this, CustomerOTPValidateActivity.class)
                                .putExtra("mobileNumber", etMobileNumber.getText().toString().trim()));
                        tvRegistrationInfo.setVisibility(View.GONE);
                        tvRegisterHere.setVisibility(View.GONE);
                        etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
                    } else {
                        tvRegistrationInfo.setVisibility(View.VISIBLE);
                        tvRegisterHere.setVisibility(View.VISIBLE);
                        etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_ct_error_bg));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(CustomerMobileActivity.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * An empty trimmed input only sets the error background. The length check reads the untrimmed
     * text and requires exactly 10 characters, so "9876543210" passes but " 9876543210" (11
     * characters) fails. A valid input gets the normal background back.
     */
    private boolean validateMobileNumber() {
        if (etMobileNumber.getText().toString().trim().isEmpty()) {
            etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_ct_error_bg));
            return false;
        } else if (!(etMobileNumber.getText().toString().length() <= 10 && etMobileNumber.getText().length() >= 10)) {
            etMobileNumber.setError("कृपया सही मोबाइल नंबर भरें");
            etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_ct_error_bg));
            return false;
        } else {
            etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
            return true;
        }
    }

}
