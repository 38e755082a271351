/*
 * Sends an amount entered by the driver, together with a bank account id taken from the launch
 * intent, to the wallet service's account validation call. A wait panel is shown for 15 seconds
 * before the form scrolls into view, while the labels are applied now or after GetStaticData
 * finishes. btn_home checks connectivity and runs validateBankAccount, which shows the server's
 * message in a dialog whose OK closes the screen only when the response status is true. btn_retry
 * simply closes the screen.
 */
package com.selrivik.Activity.BankTransfer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyBankAccount extends BaseDialogActivity {

    LinearLayout ll_wait;
    private EditText et_amount;
    private CheckBox cv_makePrimary;
    /**
     * Account id read from the "id" intent extra, or 0 when that extra is absent, and posted
     * unchanged as "id".
     */
    private int id;
    TextView tv_text, btn_home, btn_retry;
    NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);
        init();

        // The labels include tv_text, btn_home and btn_retry, so init must assign them before this
        // runs.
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
    }

    private void setStaticLanguageData() {
        TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        TextView tvNoData = findViewById(R.id.tvNoData);
        TextView tv_enter_money_title = findViewById(R.id.tv_enter_money_title);
        TextView tv_amount = findViewById(R.id.tv_amount);
        // The message is built once the static texts are loaded. A missing "amount" extra shows
        // as "null".
        tv_text.setText(Constant.getMessageFromCode(staticDataList,"DS366")+" "+getIntent().getStringExtra("amount")+" "+Constant.getMessageFromCode(staticDataList,"DS367"));

        // Each listed code fills one label or button. Entries with other codes are skipped, and
        // any view they don't reach keeps its layout text.
        for (StaticData staticData : staticDataList) {

            if (staticData.getResponseCode().equals("DS120")) {
                tvToolbarTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS225")) {
                tvNoData.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS215")) {
                tv_enter_money_title.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS210")) {
                tv_amount.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS212")) {
                btn_home.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS213")) {
                btn_retry.setText(staticData.getResponseMessage());
            }
        }

    }

    private void init() {
        et_amount = findViewById(R.id.et_amount);
        cv_makePrimary = findViewById(R.id.cv_makePrimary);
        ll_wait = findViewById(R.id.ll_wait);
        tv_text = findViewById(R.id.tv_text);
        scrollView = findViewById(R.id.scrollView);
        // The timer runs 15000 ms with 1000 ms ticks that do nothing; only onFinish matters,
        // swapping the wait panel for the scroll view.
        new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ll_wait.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }.start();
        id = getIntent().getIntExtra("id", 0);
        btn_home = findViewById(R.id.btn_home);
        btn_retry = findViewById(R.id.btn_retry);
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
        // Closes this screen and returns to whichever screen launched it.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only a toast is shown and no request is made.
                if (!connectionDetector.isInternetAvailable()) {
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
                } else {
                    validateBankAccount();
                }
            }
        });
    }

    public void validateBankAccount() {
        // The progress dialog opens before the amount is checked, so the empty case has to cancel
        // it before returning. Only emptiness is checked here; there is no minimum amount.
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), VerifyBankAccount.this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        String amount=et_amount.getText().toString();
        if(TextUtils.isEmpty(amount)){
            progressDialog.cancel();
            Toast.makeText(getApplicationContext(),Constant.getMessageFromCode(staticDataList,"DS223"),Toast.LENGTH_LONG).show();
            return;
        }
        jsonObject.addProperty("amount", amount);
        Call<JsonObject> validateCall = RetrofitInstance.getWalletApiClient(this).validateBankAccount(jsonObject);
        validateCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                progressDialog.cancel();
                // A null body or a missing responseMsgCode throws; the exception is logged and
                // responseCode stays null.
                String responseCode = null;
                try {
                    responseCode = response.body().get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String message = "";
                // Here responseMessage is read only if it exists, so a body with neither field
                // leaves the message empty.
                if (responseCode != null) {
                    message = Constant.getApiMessageFromCode(dynamicDataList, responseCode);
                } else if (response.body() != null && response.body().has("responseMessage")) {

                    message = response.body().get("responseMessage").getAsString();
                }

                // This shadows the request object. A null body or one without a "status" field
                // leaves the screen open when OK is pressed.
                JsonObject jsonObject = response.body();
                // A 2xx response shows the server message. Any other code shows the HTTP status
                // text from response.message() in a dialog with no OK action, so the screen stays
                // open for another try.
                if (response.isSuccessful()) {
                    Utils.showDialog(VerifyBankAccount.this, "", "" + message, Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, new Utils.DailogOkButton() {
                        @Override
                        public void ok() {
                            if (jsonObject != null && jsonObject.has("status") && jsonObject.get("status").getAsBoolean()) {

                                finish();
                            }

                        }
                    });
                } else {
                    Utils.showDialog(VerifyBankAccount.this, "", "" + response.message(), Constant.getMessageFromCode(staticDataList, "DS056"), null, 0, null);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the DS154 toast is shown and the typed amount stays in the
                // field.
                Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS154"), Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            }
        });
    }

}
