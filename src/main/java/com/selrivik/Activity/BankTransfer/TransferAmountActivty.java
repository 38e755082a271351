/*
 * Lets a driver send wallet money to their default bank account. On creation it wires the views,
 * applies the localized labels (at once, or after GetStaticData finishes) and calls
 * getBankDetails, which loads the driver's accounts, shows the default one and keeps its id. The
 * submit button checks connectivity and the amount, then submitRequest posts the transfer with
 * that id and the typed amount. Both Retrofit callbacks cancel their progress dialog first. When
 * no default account is found, or the default is unverified, a dialog sends the driver to
 * AllBankAccount and closes this screen on OK.
 */
package com.selrivik.Activity.BankTransfer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Activity.driverwallet.DriverWalletActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.BankListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferAmountActivty extends BaseDialogActivity {
    ImageView iv_bankIcon;
    TextView tv_bankName,tv_bankAccountNumber;
    RelativeLayout rr_bank;
    EditText et_amount;
    RelativeLayout btn_submit;
    public ConnectionDetector connectionDetector;
    MyPreference myPreference;
    /**
     * Server id of the default bank account, written by getBankDetails when it finds one. It stays
     * 0 until the account list arrives and is sent as "id" in the transfer request, so a submit
     * made before then sends 0.
     */
    Integer id = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferamount);
       init();
        // Labels are applied immediately when static texts are already present; otherwise
        // GetStaticData runs first and setStaticLanguageData is called from its onPostExecute.
        if(staticDataList.size()>0){
            setStaticLanguageData();
        }else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }
        // The account list is requested on every creation without waiting for the label load to
        // finish.
        getBankDetails();
    }
    private void setStaticLanguageData() {
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        TextView tv_amount = findViewById(R.id.tv_amount);
        TextView tv_submit_btn = findViewById(R.id.tv_submit_btn);

        // Each entry is matched by its code. DS291 fills both the toolbar title and the amount
        // label, and any code not listed leaves the layout's own text in place.
        for (StaticData staticData : staticDataList) {

            if (staticData.getResponseCode().equals("DS291")) {
                tvToolbarTitle.setText(staticData.getResponseMessage());
                tv_amount.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS124")) {
                et_amount.setHint(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS229")) {
                tv_submit_btn.setText(staticData.getResponseMessage());
            }
        }


    }
    private void init() {
        myPreference = new MyPreference(this);
        iv_bankIcon=findViewById(R.id.iv_bankIcon);
        tv_bankName=findViewById(R.id.tv_bankName);
        et_amount=findViewById(R.id.et_amount);
        btn_submit=findViewById(R.id.btn_submit);
        rr_bank=findViewById(R.id.rr_bank);
        tv_bankAccountNumber=findViewById(R.id.tv_bankAccountNumber);
        connectionDetector = new ConnectionDetector(this);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);

        // The toolbar arrow behaves the same as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going offline here only shows a toast. A failed amount check also clears the
                // field and refocuses it, so submitRequest runs only with a non-empty amount of at
                // least 250.
                if (!connectionDetector.isInternetAvailable()) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
                } else {
                    String amount=et_amount.getText().toString();
                    if(TextUtils.isEmpty(amount)){
                        Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS223"),Toast.LENGTH_LONG).show();
                        et_amount.setText("");
                        et_amount.requestFocus();
                        return;
                    }else if(Integer.parseInt(amount)<250){
                        Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS224"),Toast.LENGTH_LONG).show();
                        et_amount.setText("");
                        et_amount.requestFocus();
                        return;
                    }
                    submitRequest();
                }
            }
        });

        // Opens AllBankAccount without finishing this screen, so back returns here. getBankDetails
        // is called only from onCreate, so the shown account is not reloaded on return.
        rr_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TransferAmountActivty.this,AllBankAccount.class));
            }
        });
    }

    /**
     * Posts the transfer with these fields: driverNumber (also sent as createdBy, defaulting to
     * "0"), the default account id, the amount text exactly as typed, fixed fromApp and
     * transaction type values, the app version and hubId. Unlike the button's own check, losing
     * connectivity at this point closes the screen.
     */
    private void submitRequest() {
        if(!connectionDetector.isInternetAvailable()){
            Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS012"),Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ProgressDialog progressDialog= Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"),TransferAmountActivty.this);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("driverNumber",myPreference.getStringFromPreference("driverNumber","0"));
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("amount",et_amount.getText().toString());
        jsonObject.addProperty("createdBy",myPreference.getStringFromPreference("driverNumber","0"));
        jsonObject.addProperty("fromApp","17");
        jsonObject.addProperty("remarks","");
        jsonObject.addProperty("transactionTypeEnumId","21");
        jsonObject.addProperty("appVersion",Constant.getVersionCode(this));
        jsonObject.addProperty("hubId",myPreference. getIntFromPreference("hubId",71));
        Call<JsonObject> call= RetrofitInstance.getWalletApiClient(this).transferToBankAccount(jsonObject);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.cancel();
                // responseCode stays null when the body is null or has no responseMsgCode. In
                // either case the lookup throws and the exception is only logged.
                String  responseCode=null;
                try {
                    responseCode = response.body().get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A message code read from the body is resolved through dynamicDataList first. The
                // raw responseMessage is used only when no code was read. With a null body the
                // dialog text stays empty.
                String message="";
                if(responseCode!=null){
                    message= Constant.getApiMessageFromCode(dynamicDataList,responseCode);
                }else if(response.body()!=null){

                    message=response.body().get("responseMessage").getAsString();
                }

                // Any 2xx response shows the message dialog, even when status is false; only the
                // dialog's OK handler looks at status.
                if(response.isSuccessful()){
                    JsonObject finalResponse = response.body();
                    Utils.showDialog(TransferAmountActivty.this, "", "" + message, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, new Utils.DailogOkButton() {
                        @Override
                        public void ok() {
                            try {
                                // Only a true status opens DriverWalletActivity and closes this
                                // screen. A false status is ignored and a missing one throws and
                                // is caught, so the driver stays here with the amount still typed.
                                if(finalResponse.get("status").getAsBoolean()){

                                    Intent intent=new Intent(TransferAmountActivty.this, DriverWalletActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    // A non-2xx response and a network failure both show the generic DS207 toast.
                    Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS207"),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS207"),Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            }
        });

    }

    public void getBankDetails() {

        if(!connectionDetector.isInternetAvailable()){
            Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS012"),Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ProgressDialog progressDialog= Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"),TransferAmountActivty.this);
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("driverNumber",myPreference.getStringFromPreference("driverNumber","0"));
        Call<BankListResponse> bankAccountsCall= RetrofitInstance.getWalletApiClient(this).getDriverBankAccounts(jsonObject);
        bankAccountsCall.enqueue(new Callback<BankListResponse>() {
            @Override
            public void onResponse(Call<BankListResponse> call, Response<BankListResponse> response) {
                progressDialog.cancel();
                // isDefault records whether any account with isDefault == 1 was seen. After the
                // branch below, it decides whether the DS227 dialog is shown.
                boolean isDefault=false;
                if(response.isSuccessful()){
                    BankListResponse bankListResponse=response.body();
                    if(bankListResponse.getStatus()){
                        List<BankListResponse.Data> dataList=bankListResponse.getData();
                        if(dataList!=null){
                            // Every default-flagged account is applied in turn. If more than one
                            // is flagged, the last one's id, icon, name and number are what
                            // remain.
                            for(int i=0;i<dataList.size();i++){
                                BankListResponse.Data data= dataList.get(i);
                                if(data.getIsDefault()==1){
                                    id=data.getId();
                                    isDefault=true;
                                    // The icon is cached on disk, and the bank drawable is shown
                                    // if loading fails.
                                    Glide.with(TransferAmountActivty.this).load(data.getBankImageUrl())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.bank).into(iv_bankIcon);
                                    tv_bankName.setText(data.getBankName());
                                    tv_bankAccountNumber.setText(data.getAccountNumber());
                                    // An unverified default still sets id and fills the views, but
                                    // its dialog sends the driver to AllBankAccount. Because
                                    // isDefault is already true, the DS227 dialog is not shown as
                                    // well.
                                    if(data.getIsAccountVerified()==0){

                                        Utils.showDialog(TransferAmountActivty.this, "", Constant.getMessageFromCode(staticDataList,"DS226"),Constant.getMessageFromCode(staticDataList,"DS056"),null, 0, new Utils.DailogOkButton() {
                                            @Override
                                            public void ok() {
                                                startActivity(new Intent(TransferAmountActivty.this,AllBankAccount.class));
                                                finish();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }else {
                    Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS207"),Toast.LENGTH_LONG).show();
                }
             // Reached after a non-2xx response (right after the DS207 toast), a false status, a
             // null list, or a list with no default flag. For example, two accounts that both have
             // isDefault 0 end up here.
             if(!isDefault){
                 Utils.showDialog(TransferAmountActivty.this, "", Constant.getMessageFromCode(staticDataList,"DS227"),Constant.getMessageFromCode(staticDataList,"DS056"),null, 0, new Utils.DailogOkButton() {
                     @Override
                     public void ok() {
                         startActivity(new Intent(TransferAmountActivty.this,AllBankAccount.class));
                         finish();
                     }
                 });
             }
            }

            @Override
            public void onFailure(Call<BankListResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS207"),Toast.LENGTH_LONG).show();
                progressDialog.cancel();

                // A network failure gets both the DS207 toast and the same redirect dialog as a
                // missing default account.
                Utils.showDialog(TransferAmountActivty.this, "", Constant.getMessageFromCode(staticDataList,"DS227"),Constant.getMessageFromCode(staticDataList,"DS056"),null, 0, new Utils.DailogOkButton() {
                    @Override
                    public void ok() {
                        startActivity(new Intent(TransferAmountActivty.this,AllBankAccount.class));
                        finish();
                    }
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
