/*
 * Shows the signed-in driver's bank accounts, loaded from the wallet API, and lets the driver add
 * an account, make one the default, deactivate one, or start a transfer check on one. onCreate
 * wires the views, applies localized labels and loads the list, and onResume loads it again. The
 * adapter's row actions call back into this activity. Set-default and deactivate first pass
 * through a Yes/No confirmation popup, run their request, then reload the list. The transfer
 * action calls the API at once and, on success, opens the verification screen. The popup lives in
 * the shared dialog field, and every list load installs a fresh adapter.
 */
package com.selrivik.Activity.BankTransfer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Adapter.AllBankAccountAdapter;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.BankListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback so that taps on a row's buttons reach the network methods
 * below, each getting the account id from that row.
 */
public class AllBankAccount extends BaseDialogActivity implements AllBankAccountAdapter.BankAccountCallback {

    RecyclerView rv_Bank;
    FloatingActionButton iv_addBankAccount;
    TextView tvNoData;

    MyPreference myPreference;
    AllBankAccountAdapter allBankAccountAdapter;
    /**
     * Keeps the most recent confirmation popup so its Yes and No buttons can close it. It stays
     * null until a popup is first shown.
     */
    AlertDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bank);

        rv_Bank = findViewById(R.id.rv_Bank);

        // init must run before the label code below, because it assigns tvNoData, which
        // setStaticLanguageData writes to.
        init();

        // staticDataList is inherited. When it is still empty, GetStaticData loads it in the
        // background and the labels are applied in onPostExecute, so they are never read from an
        // empty list.
        if(staticDataList.size() >0){
            setStaticLanguageData();
        }else{
            new GetStaticData(){
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }

        iv_addBankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllBankAccount.this, AddBankAccount.class));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_Bank.setLayoutManager(layoutManager);
        rv_Bank.setItemAnimator(new DefaultItemAnimator());
        // Must be created before getBankDetails, which reads the stored driverNumber from it.
        myPreference = new MyPreference(this);

        getBankDetails();
    }

    /**
     * Scans every static entry and uses only two codes: DS120 for the toolbar title and DS222 for
     * the empty-list text. If a code is absent, that view keeps its layout text. If a code
     * repeats, the last match wins.
     */
    private void setStaticLanguageData(){
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);

        for (StaticData staticData : staticDataList){
            if(staticData.getResponseCode().equals("DS120")){
                tvToolbarTitle.setText(staticData.getResponseMessage());
            }else if(staticData.getResponseCode().equals("DS222")){
                tvNoData.setText(staticData.getResponseMessage());
            }
        }
    }

    private void init(){
        iv_addBankAccount = findViewById(R.id.iv_addBankAccount);
        tvNoData = findViewById(R.id.tvNoData);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        // Blanks the built-in title and subtitle, so only tvToolbarTitle shows a heading.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Offline, it only shows the DS012 toast. Online, it posts the stored driverNumber (or "0" if
     * none is saved) and, on a successful status, builds a new adapter from the returned list.
     */
    public void getBankDetails(){
        if (!connectionDetector.isInternetAvailable()){
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
        }else {
            ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), AllBankAccount.this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverNumber", myPreference.getStringFromPreference("driverNumber","0"));

            Call<BankListResponse> result = RetrofitInstance.getWalletApiClient(this).getDriverBankAccounts(jsonObject);

            result.enqueue(new Callback<BankListResponse>() {
                @Override
                public void onResponse(Call<BankListResponse> call, Response<BankListResponse> response) {
                    // Cancelled first, so the progress dialog closes on both the success and error
                    // paths.
                    progressDialog.cancel();
                    if(response.isSuccessful()){
                        BankListResponse bankListResponse = response.body();
                        // When status is false, nothing on screen changes: no toast is shown and
                        // tvNoData keeps its previous visibility.
                        if(bankListResponse.getStatus()){
                            List<BankListResponse.Data> data = bankListResponse.getData();
                            allBankAccountAdapter = new AllBankAccountAdapter(AllBankAccount.this, data, AllBankAccount.this, staticDataList);
                            rv_Bank.setAdapter(allBankAccountAdapter);
                            // The adapter is installed even for a null or empty list; only the
                            // empty-state text depends on the size.
                            if(data != null && data.size()>0){
                                tvNoData.setVisibility(View.GONE);
                            }else{
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // Any non-2xx HTTP code lands here: the generic DS207 toast plus the
                        // empty-state text.
                        Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS207"), Toast.LENGTH_LONG).show();
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<BankListResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS207"), Toast.LENGTH_LONG).show();
                    progressDialog.cancel();
                    tvNoData.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void setDefaultBankAccount(int id) {
        if (!connectionDetector.isInternetAvailable()){
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
        }else {
            String msg = Constant.getMessageFromCode(staticDataList, "DS220");
            ReConfrmPopUp(msg, false, id);
        }
    }

    /**
     * Runs only after the driver confirms. It marks account id as default, sending isDefault as
     * the string "1" and fromApp as the app id constant.
     */
    private void SetDefault(int id) {
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), AllBankAccount.this);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", myPreference.getStringFromPreference("driverNumber","0"));
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("isDefault", "1");
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);

        Call<JsonObject> result = RetrofitInstance.getWalletApiClient(this).setDefaultBankAccount(jsonObject);

        result.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.cancel();

                String msgCode = null;
                // A missing body or missing responseMsgCode field throws here; the exception is
                // caught and msgCode stays null.
                try {
                    msgCode = response.body().get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String msg = "";

                // Message precedence: the localized text for the server's code from
                // dynamicDataList, then the raw responseMessage, otherwise an empty string.
                if (msgCode != null) {
                    msg = Constant.getApiMessageFromCode(dynamicDataList, msgCode);
                } else if (response.body() != null) {
                    msg = response.body().get("responseMessage").getAsString();
                }

                if (response.isSuccessful()){
                    Utils.showDialog(AllBankAccount.this, "", ""+msg, Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                }else {
                    // On an HTTP error, the reason phrase from the response is shown instead of
                    // the body message.
                    Utils.showDialog(AllBankAccount.this, "", ""+response.message(), Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                }
                // Reloads the list after any HTTP response so the default marker matches the
                // server. A transport failure in onFailure does not reload.
                getBankDetails();
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(AllBankAccount.this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            }
        });
    }

    @Override
    public void activeInactive(int id) {
        if (!connectionDetector.isInternetAvailable()){
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
        }else {
            String msg = Constant.getMessageFromCode(staticDataList, "DS221");
            // Passing true makes the popup's Yes button call inactiveDriver for this account id.
            ReConfrmPopUp(msg, true, id);
        }
    }

    /**
     * Deactivates account id by sending isActive "0", with the same driver number as both
     * driverNumber and modifiedBy.
     */
    private void inactiveDriver(int id) {
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), AllBankAccount.this);

        JsonObject jsonObject = new JsonObject();
        String driverNumber = myPreference.getStringFromPreference("driverNumber","0");
        jsonObject.addProperty("driverNumber", driverNumber);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("isActive", "0");
        jsonObject.addProperty("fromApp", "17");
        jsonObject.addProperty("modifiedBy", driverNumber);

        Call<JsonObject> result = RetrofitInstance.getWalletApiClient(this).activeInactive(jsonObject);

        result.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.cancel();

                String msgCode = null;
                try {
                    msgCode = response.body().get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String msg = "";

                if (msgCode != null) {
                    msg = Constant.getApiMessageFromCode(dynamicDataList, msgCode);
                } else if (response.body() != null) {
                    msg = response.body().get("responseMessage").getAsString();
                }

                if (response.isSuccessful()){
                    JsonObject body = response.body();
                    // A true status shows the fixed DS230 text rather than the server message. A
                    // false status shows the message resolved above.
                    if(body.get("status").getAsBoolean()){
                        Utils.showDialog(AllBankAccount.this, "", ""+Constant.getMessageFromCode(staticDataList, "DS230"), Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                    }else {
                        Utils.showDialog(AllBankAccount.this, "", ""+msg, Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                    }
                }else {
                    Utils.showDialog(AllBankAccount.this, "", ""+response.message(), Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                }
                // The list is reloaded so the deactivated account's new state appears.
                getBankDetails();
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(AllBankAccount.this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            }
        });
    }

    @Override
    public void transferForValidation(int id) {
        transferForBank(id);
    }

    private void transferForBank(int id) {
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), AllBankAccount.this);

        JsonObject jsonObject = new JsonObject();
        // The driver number goes in createdBy here, not in driverNumber as in the other requests.
        jsonObject.addProperty("createdBy", myPreference.getStringFromPreference("driverNumber","0"));
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);

        Call<JsonObject> result = RetrofitInstance.getWalletApiClient(this).transferForValidation(jsonObject);

        result.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.cancel();

                String msgCode = null;
                try {
                    msgCode = response.body().get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String msg = "";

                if (msgCode != null) {
                    msg = Constant.getApiMessageFromCode(dynamicDataList, msgCode);
                } else if (response.body() != null) {
                    msg = response.body().get("responseMessage").getAsString();
                }

                if (response.isSuccessful()){
                    JsonObject body = response.body();
                    // Only a 2xx response whose status is true opens the verification screen.
                    // Every other outcome shows a dialog, and the list is not reloaded afterwards.
                    if(body.get("status").getAsBoolean()){
                        Intent intent = new Intent(AllBankAccount.this, VerifyBankAccount.class);
                        intent.putExtra("id", id);
                        // Concatenating the Gson element uses its JSON text. A string value keeps
                        // its quotes, so "10.00" arrives as "\"10.00\"", and a missing field gives
                        // "null".
                        intent.putExtra("amount", ""+body.get("amountTransferDate"));
                        startActivity(intent);
                    }else {
                        Utils.showDialog(AllBankAccount.this, "", ""+msg, Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                    }
                }else {
                    Utils.showDialog(AllBankAccount.this, "", ""+response.message(), Constant.getMessageFromCode(staticDataList, "DS056"), null,  0, null);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(AllBankAccount.this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankDetails();
    }

    /**
     * Builds a confirmation popup from the dialog_error layout with DS073/DS074 button labels.
     * isForInactive decides whether Yes deactivates the account or makes it the default, and No
     * only closes the popup.
     */
    private void ReConfrmPopUp(String msg, Boolean isForInactive, int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AllBankAccount.this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_error, null);
        builder.setView(layout);

        TextView msg_TV = layout.findViewById(R.id.msgContant);
        TextView btnYes = layout.findViewById(R.id.btn_yes);
        TextView btnNo = layout.findViewById(R.id.btn_No);
        for (StaticData staticData : staticDataList){
            if(staticData.getResponseCode().equals("DS073")){
                btnYes.setText(staticData.getResponseMessage());
            }else if(staticData.getResponseCode().equals("DS074")){
                btnNo.setText(staticData.getResponseMessage());
            }
        }
        
        msg_TV.setText(msg);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, so the progress dialog shown by
                // the chosen action is not left behind it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                if(isForInactive){
                    inactiveDriver(id);
                }else {
                    SetDefault(id);
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Not cancelable, so back presses and outside taps leave it open; only Yes or No closes
        // it.
        builder.setCancelable(false);

        try {
            // show() both creates and displays the dialog. Storing it lets the button listeners
            // cancel it, and if showing throws, the field keeps its previous value.
            dialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
