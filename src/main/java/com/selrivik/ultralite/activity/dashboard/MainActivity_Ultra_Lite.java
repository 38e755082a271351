/*
 * Shows the driver's name, vehicle number and duty state from MyPreference, and lets the driver
 * toggle duty through two chained server calls. DRIVER_MODE is the shared duty flag: the duty
 * button reads it to choose the direction, showDutyStatus reads it to pick the texts, and
 * markDutyOnOff writes it only after both calls succeed. Screen texts come from staticDataList
 * codes, which are loaded first when the list is empty.
 */
package com.selrivik.ultralite.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.DriverMarkDutyResponse;
import com.selrivik.model.DutyONOffModel;
import com.selrivik.model.VehicleData;
import com.selrivik.ultralite.activity.registration.VehicleInformactionActivity;
import com.selrivik.ultralite.activity.uploadDocument.UploadDocumentActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ultra-lite driver's dashboard. Duty on checks the vehicle out and then marks the duty; duty
 * off checks it in and unmarks it. The document status (getDocStatusList) is kept in
 * DOCUMENT_UPLOAD_DATA, which the upload and vehicle screens opened from here read.
 */
public class MainActivity_Ultra_Lite extends BaseDialogActivity {

    /**
     * Preferences shared by every step. Driver number, vehicle number and DRIVER_MODE are read
     * from it, and DRIVER_MODE and DOCUMENT_UPLOAD_DATA are written to it.
     */
    private MyPreference mPreference;
    private TextView tvDutyStatus, tvDutyInfo, btnDuty, tvDocumentStatus, btnUploadDocuments, btnVehicleInformation;
    /**
     * The document section. Only a successful status fetch makes it visible.
     */
    private View llDocuments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ultra_lite);
        mPreference = new MyPreference(this);
        tvDutyStatus = findViewById(R.id.tv_duty_status);
        tvDutyInfo = findViewById(R.id.tv_duty_info);
        btnDuty = findViewById(R.id.btn_duty);
        llDocuments = findViewById(R.id.ll_documents);
        tvDocumentStatus = findViewById(R.id.tv_document_status);
        btnUploadDocuments = findViewById(R.id.btn_upload_documents);
        btnVehicleInformation = findViewById(R.id.btn_vehicle_information);
        ((TextView) findViewById(R.id.tv_driver_name)).setText(mPreference.getStringFromPreference("DRIVER_NAME", ""));
        ((TextView) findViewById(R.id.tv_vehicle_number)).setText(mPreference.getStringFromPreference("VEHICLE_NUMBER", ""));

        // DRIVER_MODE 1 means on duty, so a press asks for the opposite. With 1 stored, dutyOn is
        // false and the vehicle is checked in; with 0 or nothing stored, it is checked out.
        btnDuty.setOnClickListener(v -> vehicleCheckOutOrIn(mPreference.getIntFromPreference("DRIVER_MODE", 0) != 1));
        btnUploadDocuments.setOnClickListener(v -> startActivity(new Intent(this, UploadDocumentActivity.class)));
        btnVehicleInformation.setOnClickListener(v -> startActivity(new Intent(this, VehicleInformactionActivity.class)));

        // The texts need the static message list. When the list is empty, it is fetched in the
        // background and the texts are set in onPostExecute, which runs on the main thread after
        // the load.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    setStaticLanguageData();
                }
            }.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so coming back from the upload or vehicle
        // screen refetches the status.
        getDocStatusList();
    }

    private void setStaticLanguageData() {
        tvDocumentStatus.setText(Constant.getMessageFromCode(staticDataList, "DS504"));
        btnUploadDocuments.setText(Constant.getMessageFromCode(staticDataList, "DS173"));
        btnVehicleInformation.setText(Constant.getMessageFromCode(staticDataList, "DS235"));
        // The duty texts also depend on static data, so they are drawn here, once the list is
        // ready.
        showDutyStatus();
    }

    private void showDutyStatus() {
        // Any value other than 1, including the default 0, shows the off-duty texts and button.
        boolean onDuty = mPreference.getIntFromPreference("DRIVER_MODE", 0) == 1;
        tvDutyStatus.setText(Constant.getMessageFromCode(staticDataList, onDuty ? "DS108" : "DS106"));
        tvDutyInfo.setText(Constant.getMessageFromCode(staticDataList, onDuty ? "DS503" : "DS107"));
        btnDuty.setText(Constant.getMessageFromCode(staticDataList, onDuty ? "DS506" : "DS505"));
    }

    /** Fetches the driver's document status, stores it for the document screens and shows what is pending. */
    private void getDocStatusList() {
        JsonObject jsonObject = new JsonObject();
        // The stored number is a string. A missing value parses as 0, and a non-numeric one makes
        // parseInt throw.
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        jsonObject.addProperty("fromApp", Constant.CONFIRMATION_FROM_APP_ID);
        RetrofitInstance.getApiClient(this).getDocStatusList(jsonObject).enqueue(new Callback<DutyONOffModel>() {
            @Override
            public void onResponse(Call<DutyONOffModel> call, Response<DutyONOffModel> response) {
                DutyONOffModel model = response.body();
                // The HTTP code is checked first, so the body is read only on a 200. Any other
                // outcome returns without touching the views, which keep their current state.
                if (response.code() != 200 || model.getResponseCode() != 200 || model.getData() == null) {
                    return;
                }
                // The whole model is stored as JSON under the same key the check-out refusal uses,
                // so the document screens read either one the same way.
                mPreference.savePreference("DOCUMENT_UPLOAD_DATA", new Gson().toJson(model));
                // Copied into a new list, so adding the vehicle documents leaves the model's
                // driver list unchanged.
                List<VehicleData> documents = new ArrayList<>(model.getData().getDriverDocList());
                documents.addAll(model.getData().getVehicleDocList());
                boolean pending = false;
                for (VehicleData document : documents) {
                    // A pending or rejected status on any one document in either list sets
                    // pending. For example, three approved driver documents and one rejected
                    // vehicle document give true, which shows the status text and the upload
                    // button.
                    pending |= document.getDocumentStatusId() == Constant.PENDING_ID || document.getDocumentStatusId() == Constant.REJECTED_ID;
                }
                tvDocumentStatus.setVisibility(pending ? View.VISIBLE : View.GONE);
                btnUploadDocuments.setVisibility(pending ? View.VISIBLE : View.GONE);
                llDocuments.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DutyONOffModel> call, Throwable t) {
                Toast.makeText(MainActivity_Ultra_Lite.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the vehicle out (duty on) or in (duty off). A refusal that lists the documents to
     * upload stores them and opens the upload screen.
     */
    private void vehicleCheckOutOrIn(boolean dutyOn) {
        // When offline, no call is made and no progress dialog appears.
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        // Dismissed at every end of the chain: below on a failure or refusal, or in markDutyOnOff
        // after the second call.
        progressdialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS315"), this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        jsonObject.addProperty("vehicleNumber", mPreference.getStringFromPreference("VEHICLE_NUMBER", ""));
        jsonObject.addProperty("checkOutSource", Constant.DEFAULT_CHECK_OUT_SOURCE);
        jsonObject.addProperty("isCheckOut", dutyOn ? 1 : 0);
        RetrofitInstance.getApiClient(this).getVehicleCheckOutOrInUltralite(jsonObject).enqueue(new Callback<DutyONOffModel>() {
            @Override
            public void onResponse(Call<DutyONOffModel> call, Response<DutyONOffModel> response) {
                DutyONOffModel model = response.body();
                // On success the dialog stays open and the code goes on to mark duty, so
                // DRIVER_MODE changes only when both calls pass.
                if (response.code() == 200 && model.getResponseCode() == 200) {
                    markDutyOnOff(dutyOn);
                    return;
                }
                progressdialog.dismiss();
                // Retrofit gives no body for a non-200 answer, so a fixed message is shown instead
                // of the server's.
                if (response.code() != 200) {
                    Toast.makeText(MainActivity_Ultra_Lite.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(MainActivity_Ultra_Lite.this, model.getResponseMessage(), Toast.LENGTH_LONG).show();
                // A refusal with data lists the documents still needed. A refusal without data
                // only shows the server message and stays on this screen.
                if (model.getData() != null) {
                    mPreference.savePreference("DOCUMENT_UPLOAD_DATA", new Gson().toJson(model));
                    startActivity(new Intent(MainActivity_Ultra_Lite.this, UploadDocumentActivity.class));
                }
            }

            @Override
            public void onFailure(Call<DutyONOffModel> call, Throwable t) {
                progressdialog.dismiss();
                Toast.makeText(MainActivity_Ultra_Lite.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void markDutyOnOff(boolean dutyOn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        // The same 1/0 value is saved into DRIVER_MODE on success.
        jsonObject.addProperty("dutyStatus", dutyOn ? 1 : 0);
        RetrofitInstance.getApiClient(this).markDutyOnOff(jsonObject).enqueue(new Callback<DriverMarkDutyResponse>() {
            @Override
            public void onResponse(Call<DriverMarkDutyResponse> call, Response<DriverMarkDutyResponse> response) {
                // Dismissed first, so every branch below clears the dialog that the check step
                // left open.
                progressdialog.dismiss();
                if (response.code() == 200 && response.body().getResponseCode() == 200) {
                    mPreference.saveIntPreference("DRIVER_MODE", dutyOn ? 1 : 0);
                    Toast.makeText(MainActivity_Ultra_Lite.this, dutyOn ? Constant.DUTY_ON : Constant.DUTY_OFF, Toast.LENGTH_LONG).show();
                    showDutyStatus();
                } else {
                    // A 200 whose body code is not 200 shows the server's message. Other HTTP
                    // codes show the generic one.
                    Toast.makeText(MainActivity_Ultra_Lite.this, response.code() == 200 ? response.body().getResponseMessage()
                            : Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DriverMarkDutyResponse> call, Throwable t) {
                progressdialog.dismiss();
                Toast.makeText(MainActivity_Ultra_Lite.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }
}
