/*
 * Screen that collects a bank account (bank picked from a server-loaded list, IFSC, holder name,
 * mobile number, account number typed twice) and posts it to the wallet API. onCreate binds views
 * through init, fills labels from staticDataList (fetching that list first when empty), starts the
 * bank-list request and attaches validation to the continue button. The bank-list callback fills
 * bankDetails, a name-to-id map that submitRequest reads to turn the typed bank name into a
 * bankId. A request is sent only after every field passes the ordered checks and both account
 * number entries match.
 */
package com.selrivik.Activity.BankTransfer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.BankList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseDialogActivity for staticDataList, dynamicDataList, connectionDetector and
 * GetStaticData, which supply localized texts, API messages and connectivity checks.
 */
public class AddBankAccount extends BaseDialogActivity {
    private AutoCompleteTextView at_bank_name;
    private EditText et_ifsc, et_personName,et_tv_ReBankNumber;
    private EditText et_mobileNumber;
    private EditText et_tv_BankNumber;

    int bankId = 0;
    /**
     * Stays null until the bank list arrives; keys are bank names as the server sent them, values
     * their ids, and a repeated name keeps the id that came last.
     */
    HashMap<String, Integer> bankDetails;
    /**
     * Created in init and read by submitRequest for the driver name and number.
     */
    MyPreference myPreference;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbankaccount);
        RelativeLayout btn_continoue = init();

        // Labels are applied at once when localized texts are already loaded; otherwise they are
        // fetched first and applied when the fetch completes.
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

        // Runs on every create; a submit made before this request returns finds bankDetails null
        // and is rejected in submitRequest.
        getBankDetails();
        btn_continoue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked before any field check, so an offline tap shows only the
                // connection message.
                if (!connectionDetector.isInternetAvailable()) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
                    return;
                }

                // Checks run top to bottom and only the first failing one shows its message; for
                // example a filled bank name with an empty IFSC shows DS201 and stops there.
                if(Utils.checkTextEmpty(at_bank_name,0)){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS200"), Toast.LENGTH_LONG).show();
                } else if(Utils.checkTextEmpty(et_ifsc,0)){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS201"), Toast.LENGTH_LONG).show();
                } else if(Utils.checkTextEmpty(et_personName,0)){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS202"), Toast.LENGTH_LONG).show();
                } else if(Utils.checkTextEmpty(et_mobileNumber,0)){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS203"), Toast.LENGTH_LONG).show();
                } else if(Utils.checkTextEmpty(et_tv_BankNumber,0)){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS204"), Toast.LENGTH_LONG).show();
                } else if(Utils.checkTextEmpty(et_tv_ReBankNumber,0)){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS205"), Toast.LENGTH_LONG).show();
                } else if(!et_tv_BankNumber.getText().toString().equalsIgnoreCase(et_tv_ReBankNumber.getText().toString())){
                    Toast.makeText(AddBankAccount.this, Constant.getMessageFromCode(staticDataList, "DS206"), Toast.LENGTH_LONG).show();
                    et_tv_BankNumber.setText("");
                    et_tv_ReBankNumber.setText("");
                    et_tv_ReBankNumber.requestFocus();
                }else {
                    submitRequest();
                }
            }
        });
    }

    /**
     * Must run before setStaticLanguageData, which sets hints on the fields assigned here; returns
     * the continue button so onCreate can attach the submit listener.
     */
    private RelativeLayout init() {
        at_bank_name = findViewById(R.id.at_bank_name);
        et_ifsc = findViewById(R.id.et_ifsc);
        et_personName = findViewById(R.id.et_personName);
        et_mobileNumber = findViewById(R.id.et_mobileNumber);
        et_tv_BankNumber = findViewById(R.id.et_tv_BankNumber);
        et_tv_ReBankNumber = findViewById(R.id.et_tv_ReBankNumber);
        final RelativeLayout btn_continoue = findViewById(R.id.btn_continoue);


        myPreference = new MyPreference(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Pre-filled with the stored driver mobile, or "0" when none is stored; the user can still
        // edit it.
        et_mobileNumber.setText("" +myPreference.getStringFromPreference("DRIVER_MOBILE","0"));
        // The keyboard action on the re-entry field runs the same checks as tapping continue;
        // returning false leaves the event to the default handling.
        et_tv_ReBankNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btn_continoue.performClick();
                return false;
            }
        });
        return btn_continoue;
    }

    /**
     * Each localized entry is matched by its code and codes not listed are ignored; if a code
     * appears twice, the later text wins.
     */
    private void setStaticLanguageData() {
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        TextView tvSalesAssociate = findViewById(R.id.tvSalesAssociate);
        TextView tv_ifsc = findViewById(R.id.tv_ifsc);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_mobileNumber = findViewById(R.id.tv_mobileNumber);
        TextView tv_BankNumber = findViewById(R.id.tv_BankNumber);
        TextView tv_ReBankNumber = findViewById(R.id.tv_ReBankNumber);
        TextView tv_submit_btn = findViewById(R.id.tv_submit_btn);

        for (StaticData data : staticDataList) {
            if (data.getResponseCode().equals("DS120")) {
                tvToolbarTitle.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS121")) {
                tvSalesAssociate.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS194")) {
                tv_ifsc.setText(data.getResponseMessage());
            }  else if (data.getResponseCode().equals("DS195")) {
                tv_name.setText(data.getResponseMessage());
            }  else if (data.getResponseCode().equals("DS196")) {
                tv_mobileNumber.setText(data.getResponseMessage());
            }  else if (data.getResponseCode().equals("DS197")) {
                tv_BankNumber.setText(data.getResponseMessage());
            }  else if (data.getResponseCode().equals("DS198")) {
                tv_ReBankNumber.setText(data.getResponseMessage());
            }  else if (data.getResponseCode().equals("DS199")) {
                tv_submit_btn.setText(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS122")) {
                at_bank_name.setHint(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS123")) {
                et_ifsc.setHint(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS125")) {
                et_personName.setHint(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS126")) {
                // DS126 supplies the hint for both the mobile field and the account number
                // re-entry field.
                et_mobileNumber.setHint(data.getResponseMessage());
                et_tv_ReBankNumber.setHint(data.getResponseMessage());
            } else if (data.getResponseCode().equals("DS127")) {
                et_tv_BankNumber.setHint(data.getResponseMessage());
            }
        }
    }



    /**
     * The driver name and number come from preferences, not the form; the stored driver number is
     * sent both as driverNumber and as createdBy.
     */
    private void submitRequest() {
        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        JsonObject object = new JsonObject();
        object.addProperty("driverName", myPreference.getStringFromPreference("DRIVER_NAME",""));
        object.addProperty("accountHolderName", et_personName.getText().toString());
        object.addProperty("mobileNumber", et_mobileNumber.getText().toString());
        object.addProperty("driverNumber", myPreference.getStringFromPreference("driverNumber","0"));
        object.addProperty("ifsc", et_ifsc.getText().toString());
        object.addProperty("accountNumber", et_tv_BankNumber.getText().toString());
        // The trimmed bank name must equal a map key exactly, case included; "State Bank " matches
        // a key "State Bank", but "state bank" does not.
        Integer selectedBankId = bankDetails != null ? bankDetails.get(at_bank_name.getText().toString().trim()) : null;
        // the typed bank name must match one of the loaded banks
        if (selectedBankId == null) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS200"), Toast.LENGTH_LONG).show();
            progressDialog.cancel();
            at_bank_name.requestFocus();
            at_bank_name.setText("");
            return;
        }
        object.addProperty("bankId", selectedBankId);
        object.addProperty("createdBy", myPreference.getStringFromPreference("driverNumber","0"));
        object.addProperty("fromApp", "17");

        // Asynchronous; both callbacks dismiss the progress dialog opened above.
        Call<JsonObject> call = RetrofitInstance.getWalletApiClient(AddBankAccount.this).saveBankAccountDetails(object);
        call.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response)
            {
                progressDialog.cancel();
               String responseMsgCode=null;

                // A missing body or missing responseMsgCode throws here; it is caught so
                // responseMsgCode stays null and the raw message is used instead.
                try {
                    responseMsgCode = response.body().get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String responseMessage = null;
                // A message code is looked up in dynamicDataList for localized text; without a
                // code, the body's responseMessage is shown as is.
                if (responseMsgCode != null)
                    responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                else if (response.body() != null) {
                responseMessage = response.body().get("responseMessage").getAsString();
                    }


                // A 2xx reply always shows the message dialog, but the screen closes on OK only
                // when the body's status is true, so a rejected save keeps the form for
                // correction.
                if(response.isSuccessful()){
                    final JsonObject jsonObject = response.body();

                    Utils.showDialog(AddBankAccount.this, "",""+responseMessage, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, new Utils.DailogOkButton() {
                        @Override
                        public void ok() {
                            if (jsonObject.get("status").getAsBoolean()) {
                                finish();
                            }
                        }
                    });
                } else {
                    // For a non-2xx reply the HTTP reason phrase is shown, not anything from the
                    // body.
                    Utils.showDialog(AddBankAccount.this, "",""+response.message(), Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error)
            {
                progressDialog.cancel();
                // Network or parsing failure; the throwable's message is shown directly.
                Toast.makeText(AddBankAccount.this, ""+error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends an empty JSON body and expects a BankList with a status flag and a data list of names
     * and ids.
     */
    public void getBankDetails() {
        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        JsonObject object = new JsonObject();
        Call<BankList> call = RetrofitInstance.getWalletApiClient(AddBankAccount.this).getBankNamelist(object);
        call.enqueue(new Callback<BankList>() {
            @Override
            public void onResponse(Call<BankList> call, Response<BankList> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    BankList bankList = response.body();
                    // A false status leaves bankDetails as it was, so submits keep failing the
                    // bank name lookup if no earlier load filled it.
                    if (bankList.getStatus()) {
                        List<BankList.data> bankLists = bankList.getData();
                        // A fresh map replaces any earlier one, so a repeated load does not keep
                        // stale banks.
                        bankDetails = new HashMap<>();
                        for (int i = 0; i < bankLists.size(); i++) {
                            BankList.data data = bankLists.get(i);
                            bankDetails.put(data.getBankName(), data.getId());
                            // Suggestions come from the map keys, so they follow HashMap iteration
                            // order, not the server order, and hold each distinct name once.
                            ArrayAdapter adapter = new ArrayAdapter(AddBankAccount.this, android.R.layout.select_dialog_item, new ArrayList(bankDetails.keySet()));
                            at_bank_name.setThreshold(2);//suggestions start after two characters
                            at_bank_name.setAdapter(adapter);
                        }
                    }

                } else {
                    // The same DS207 message covers a non-2xx reply and a failed request.
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS207"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BankList> call, Throwable t) {
                Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS207"), Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            }
        });
    }


}
