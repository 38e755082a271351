/*
 * Shows a driver's wallet for one chosen day and lets the driver top up the wallet through
 * Razorpay Checkout or move to a transfer screen. Changing the day through the arrows or the date
 * picker updates the shared date string and calendar. Each change then reloads the wallet totals
 * and entries for that single day. A top-up takes three steps: sendMoney reads the amount,
 * initiateTopUp gets an id and orderId from the server, and payToSmartE opens Checkout. The
 * Checkout result arrives in onPaymentSuccess or onPaymentError, and success sends the payment
 * back through verifyTopUp. Two vehicle and margin-money requests started in onCreate set the
 * flags that pick the transaction type used at verification.
 */
package com.selrivik.Activity.driverwallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.selrivik.Activity.BankTransfer.TransferAmountActivty;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Adapter.DriverWalletAdapter;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.DriverWallet;
import com.selrivik.model.app_version.AppVersionDataModel;
import com.selrivik.model.app_version.AppVersionRespose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultWithDataListener so that Razorpay Checkout reports its result to
 * onPaymentSuccess or onPaymentError on this activity. Screen labels and toasts come from the
 * staticDataList and dynamicDataList lookups by code, not from string resources.
 */
public class DriverWalletActivity extends BaseDialogActivity implements PaymentResultWithDataListener {

    private static final String TAG = DriverWalletActivity.class.getSimpleName();
    private Toolbar toolbar;
    /**
     * Labels refreshed by loadData for each selected day; the security-amount views are shown or
     * hidden together, depending on the loan flag in the wallet response.
     */
    private TextView tvDate, tvSecurityAmountTitle, tvSecurityAmount, tvTodaySecurityAmountTitle, tvTodaySecurityAmount, tvToPay, tvAvailableBalance, tvCreditTotal, tvDebitTotal, tvBalanceType, tvBalanceValue, tvAmountTransfer, tvAmountPayToSmartE;
    private ImageView imgViewMinusDay, imgViewAddDay;
    private RecyclerView recyclerView;
    /**
     * Public field so that payToSmartE's catch and onPaymentError can cancel the dialog that
     * initiateTopUp or verifyTopUp opened; other requests use their own local dialogs.
     */
    public ProgressDialog progressDialog;
    private Calendar calendar;
    private SimpleDateFormat inFormat;
    private SimpleDateFormat outFormat;
    /**
     * Selected day as sent to the wallet API as fromDate and toDate, and as read back by
     * hideAddDay; kept in step with calendar and the tvDate label.
     */
    private String date;
    private MyPreference myPreference;
    private ConnectionDetector cd;
    private String mobileNumber, emailId;
    /**
     * Set from the initiateTopUp response and handed to Checkout as order_id.
     */
    private String orderId;
    private Boolean isInternetPresent = false;
    private EditText etAmountPayToSmartE;
    /**
     * transferAmount is the last computed day balance, passed to the transfer screen; amount is
     * the top-up value entered by the driver; id is the top-up record id returned by initiateTopUp
     * and echoed by verifyTopUp; marginMoney is 0 unless the margin check returns 409.
     */
    private int transferAmount = 0, amount = 0, id = 0, marginMoney = 0;
    /**
     * Both start false, so a payment that finishes before the vehicle and margin checks answer is
     * verified with the default transaction type.
     */
    private boolean isSmartELiteVehicleType = false, isMarginMoneyPaid = false;

    /**
     * Binds the views, applies the saved language and builds both date formats. It then starts at
     * today's date, wires the day navigation and payment controls, and fires the first wallet load
     * and the vehicle check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_wallet);

        toolbar = findViewById(R.id.toolbar);
        imgViewMinusDay = findViewById(R.id.img_view_arrow_left);
        imgViewAddDay = findViewById(R.id.img_view_arrow_right);
        tvDate = findViewById(R.id.tv_date);
        tvToPay = findViewById(R.id.tv_to_pay);
        tvAvailableBalance = findViewById(R.id.tv_available_balance);
        tvCreditTotal = findViewById(R.id.tv_credit_total);
        tvDebitTotal = findViewById(R.id.tv_debit_total);
        tvBalanceType = findViewById(R.id.today_balance_type);
        tvBalanceValue = findViewById(R.id.tv_today_balance_value);
        tvAmountTransfer = findViewById(R.id.tv_amount_transfer);
        tvAmountPayToSmartE = findViewById(R.id.tv_amount_pay_to_smart_e);
        tvSecurityAmountTitle = findViewById(R.id.tv_security_amount_title);
        tvSecurityAmount = findViewById(R.id.tv_security_amount);
        tvTodaySecurityAmountTitle = findViewById(R.id.tv_today_security_amount_title);
        tvTodaySecurityAmount = findViewById(R.id.tv_today_security_amount);
        etAmountPayToSmartE = findViewById(R.id.et_amount_pay_to_smart_e);

        recyclerView = findViewById(R.id.recycler_view);
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myPreference = new MyPreference(this);
        mobileNumber = myPreference.getStringFromPreference("DRIVER_MOBILE", "").trim();
        emailId = myPreference.getStringFromPreference("emailId", "").trim();
        cd = new ConnectionDetector(this);


        Locale locale;
        // languageId 1 picks English, 2 Hindi and 3 Bengali; any other value, including the
        // default 0, falls back to Hindi.
        if (myPreference.getIntFromPreference("languageId", 0) == 1)  locale= new Locale("en", "IN");
        else if (myPreference.getIntFromPreference("languageId", 0) == 2) locale = new Locale("hi", "IN");
        else if (myPreference.getIntFromPreference("languageId", 0) == 3) locale = new Locale("bn", "IN");
        else locale = new Locale("hi", "IN");

        // The default locale is set before the formats and calendar are built; hideAddDay's
        // format, which takes no locale, uses this default too.
        Locale.setDefault(locale);
        inFormat = new SimpleDateFormat("MMMM dd, yyyy", locale);
        // outFormat keeps Latin digits whatever locale Locale.setDefault above has set. This
        // format produces the yyyy-MM-dd string sent to the server; inFormat only produces the
        // on-screen label.
        outFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Configuration config = new Configuration();
        config.locale = locale;
        // Pushes the chosen locale into the resources so that layout strings and getString calls
        // resolve in that language.
        getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());


        // The calendar carries the selected day; the arrows and the date picker change it, and the
        // date and tvDate fields are rederived from it after each change.
        calendar = Calendar.getInstance(locale);

        // Initial selection is the current day, so hideAddDay below hides the forward arrow at
        // once.
        date = outFormat.format(calendar.getTime());
        tvDate.setText(inFormat.format(calendar.getTime()));

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });

        imgViewMinusDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Steps back one day; hideAddDay is then called so that the forward arrow
                // reappears once the selection is before today.
                calendar.add(Calendar.DATE, -1);
                date = outFormat.format(calendar.getTime());
                tvDate.setText(inFormat.format(calendar.getTime()));
                imgViewMinusDay.startAnimation(AnimationUtils.loadAnimation(DriverWalletActivity.this, R.anim.bounce_animation));
                hideAddDay();
                setDynamicLanguageData();
            }
        });

        imgViewAddDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // hideAddDay returns true when the selection is today or later, so the forward
                // step is refused there. After stepping forward onto today, the arrow stays
                // visible until the next tap, which hides it without moving.
                if (!hideAddDay()) {
                    calendar.add(Calendar.DATE, 1);
                    date = outFormat.format(calendar.getTime());
                    tvDate.setText(inFormat.format(calendar.getTime()));
                    imgViewAddDay.startAnimation(AnimationUtils.loadAnimation(DriverWalletActivity.this, R.anim.bounce_animation));
                    setDynamicLanguageData();
                }
            }
        });

        // Sets the arrow state and loads today's wallet; setDynamicLanguageData waits for the
        // dynamic texts first if they are not loaded yet.
        hideAddDay();
        setDynamicLanguageData();

        tvAmountTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the balance computed by the latest loadData response. If no response has
                // arrived yet, it passes the initial 0.
                Intent intent = new Intent(getApplicationContext(), TransferAmountActivty.class);
                intent.putExtra("amount", transferAmount);
                startActivity(intent);
                // The wallet screen is closed, so returning from the transfer screen does not come
                // back here.
                finish();
            }
        });

        // preload the Checkout resources
        Checkout.preload(getApplicationContext());
        // The vehicle and margin-money checks set the flags that onPaymentSuccess reads.
        getDriverVehicleAssignmentDetail();

        // Starts the top-up flow and then closes the soft keyboard.
        tvAmountPayToSmartE.setOnClickListener(view -> {
            sendMoney();
            Constant.hideSoftInputKeyboard(this);
        });

        // Any editor action from the amount field, such as the keyboard's done key, also starts
        // the top-up; returning false leaves the action unconsumed.
        etAmountPayToSmartE.setOnEditorActionListener((view, actionId, event) -> {
            sendMoney();
            return false;
        });

        // Static labels are applied at once if the list is already filled; otherwise they are
        // applied after GetStaticData finishes in the background.
        if (staticDataList.size() > 0) setStaticLanguageData();
        else new GetStaticData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                setStaticLanguageData();
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the version record of app id 17 on every resume, so the forced-update dialog
        // can reappear each time the screen returns to the foreground.
        getCheckUpdate(String.valueOf(17));
    }

    /**
     * Validates the typed amount before any request. Empty input shows DS335, and a value that
     * parses to zero, such as "0" or "000", shows DS336. Any other value is stored in amount and
     * starts initiateTopUp with transaction type 27. The text must parse as an int for
     * Integer.parseInt to succeed.
     */
    private void sendMoney() {

        if (etAmountPayToSmartE.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS335"), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(etAmountPayToSmartE.getText().toString().trim()) == 0) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS336"), Toast.LENGTH_SHORT).show();
        } else {
            amount = Integer.parseInt(etAmountPayToSmartE.getText().toString().trim());
            initiateTopUp(27);

        }
    }

    /**
     * Fetches the driver's vehicle assignment and reads vehicleType from the first data entry.
     * Type 25 marks the lite vehicle and chains into checkMarginMoneyCollection; any other type
     * clears the lite flag and sets marginMoney to 0. Nothing is requested, and no message is
     * shown, when there is no connection.
     */
    private void getDriverVehicleAssignmentDetail() {
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);
            String driverNumber = new MyPreference(this).getStringFromPreference("driverNumber", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverNumber", driverNumber);
            RetrofitInstance.getApiClient(this).getDriverVehicleAssignmentDetail(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    String message;
                    String messageCode = null;
                    // Gson's get returns null for an absent "responseMsgCode", so getAsString
                    // throws; the catch leaves messageCode null and the raw responseMessage is
                    // used instead.
                    try {
                        messageCode = jsonObject.get("responseMsgCode").getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (messageCode != null) {
                        message = Constant.getApiMessageFromCode(dynamicDataList, messageCode);
                    } else {
                        message = jsonObject.get("responseMessage").getAsString();
                    }
                    // Both the HTTP status and the responseCode in the body must be 200 before
                    // data is read; any other status or code shows the resolved message.
                    if (response.code() == 200) {
                        if (jsonObject.get("responseCode").getAsInt() == 200) {
                            JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                            // Only the first assignment in the data array is used.
                            JsonObject firstEntry = jsonArray.get(0).getAsJsonObject();
                            int vehicleType = firstEntry.get("vehicleType").getAsInt();
                            if (vehicleType == 25) {
                                isSmartELiteVehicleType = true;
                                checkMarginMoneyCollection();
                            } else {
                                isSmartELiteVehicleType = false;
                                marginMoney = 0;
                            }
                        } else {
                            Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable throwable) {
                    progressDialog.dismiss();
                    Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();

                }
            });
        }
    }
    /**
     * Called only for the lite vehicle type. A 200 response with a non-zero marginMoneyPaid marks
     * margin money as paid. A 409 response means it is still owed: the amount from the first data
     * entry is kept in marginMoney, and the paid flag is cleared. Unlike the other requests here,
     * a missing connection shows DS012 and returns early.
     */
    private void checkMarginMoneyCollection() {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);
        String driverNumber = new MyPreference(this).getStringFromPreference("driverNumber", "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("driverNumber", driverNumber);
        RetrofitInstance.getWalletApiClient(this).checkMarginMoneyCollection(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                String message;
                String messageCode = null;
                try {
                    messageCode = jsonObject.get("responseMsgCode").getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (messageCode != null) {
                    message = Constant.getApiMessageFromCode(dynamicDataList, messageCode);
                } else {
                    message = jsonObject.get("responseMessage").getAsString();
                }
                if (response.code() == 200) {
                    if (jsonObject.get("responseCode").getAsInt() == 200) {
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        JsonObject firstEntry = jsonArray.get(0).getAsJsonObject();
                        int marginMoneyPaid = firstEntry.get("marginMoneyPaid").getAsInt();
                        // A marginMoneyPaid of 0 with responseCode 200 leaves both fields as they
                        // were.
                        if (marginMoneyPaid != 0) {
                            marginMoney = 0;
                            isMarginMoneyPaid = true;
                        }
                    } else if (jsonObject.get("responseCode").getAsInt() == 409) {
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        JsonObject firstEntry = jsonArray.get(0).getAsJsonObject();
                        marginMoney = firstEntry.get("marginMoney").getAsInt();
                        isMarginMoneyPaid = false;
                    } else {
                        Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                progressDialog.dismiss();
                Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the app ids and passes the first version record of a successful 200 response to
     * forceUpdate. An empty or null list, a non-200 code or a network failure does nothing
     * visible.
     */
    private void getCheckUpdate(String appIds) {
        GetSmarteNetworkService getSmarteNetworkService = RetrofitInstance.getApiClient(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appIds", appIds);
        getSmarteNetworkService.getAppVersion(jsonObject).enqueue(new Callback<AppVersionRespose>() {
            @Override
            public void onResponse(Call<AppVersionRespose> call, Response<AppVersionRespose> response) {
                if (response.isSuccessful()) {
                    AppVersionRespose respose = response.body();
                    if (respose.getResponseCode().equalsIgnoreCase("200")) {
                        List<AppVersionDataModel> appVersionDataModelList = respose.getData();
                        if (appVersionDataModelList != null && appVersionDataModelList.size() > 0) {
                            forceUpdate(appVersionDataModelList.get(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppVersionRespose> call, Throwable t) {
                Log.d("wqs", "Sas");
            }
        });
    }

    /**
     * Compares the installed versionName with the server version and shows the blocking dialog
     * only when the server version is higher and the record's force flag is true.
     */
    public void forceUpdate(AppVersionDataModel model) {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        Log.d("Version", "AppVersion:" + currentVersion + " ServerVersion" + model.getVersion());
        try {
            // Versions are compared field by field, a missing field counting as 0, so "3.3" is
            // newer than "3.2.10". A non-numeric version is dropped silently by the catch.
            String[] serverVersion = model.getVersion().trim().split("\\."), applicationVersion = currentVersion.split("\\.");
            int iServerVersion = 0, iApplicationVersion = 0;
            // The loop stops at the first field that differs. Example: server "3.2" against app
            // "3.2.1" compares 3=3 and 2=2, then 0<1, so no dialog; server "4.0" against app "3.9"
            // stops at 4>3.
            for (int i = 0; i < Math.max(serverVersion.length, applicationVersion.length) && iServerVersion == iApplicationVersion; i++) {
                iServerVersion = i < serverVersion.length ? Integer.parseInt(serverVersion[i]) : 0;
                iApplicationVersion = i < applicationVersion.length ? Integer.parseInt(applicationVersion[i]) : 0;
            }
            if (iServerVersion > iApplicationVersion && (model.isForceUpdate() == true)) {
                showForceUpdateDialog();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a dialog with only an update button that opens the store page for this package name.
     */
    public void showForceUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
        builder.setTitle(getString(R.string.youAreNotUpdatedTitle));
        builder.setMessage(getString(R.string.youAreNotUpdatedMessage) + " " + getString(R.string.youAreNotUpdatedMessage1));
        // Not cancelable, so back presses and outside taps cannot dismiss it; only the update
        // button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update, (dialog, which) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            dialog.cancel();

        });
        builder.show();
    }

    /**
     * Walks the static text list once and sets each title, hint or button text whose code it
     * recognises. Codes not listed leave the layout's own text in place.
     */
    private void setStaticLanguageData() {

        TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        TextView tvAvailableBalanceTitle = findViewById(R.id.tv_available_balance_title);
        TextView tvCreditTitle = findViewById(R.id.tv_credit_title);
        TextView tvDebitTitle = findViewById(R.id.tv_debit_title);
        TextView tvTodayTotalTitle = findViewById(R.id.tv_today_total_title);
        TextView todayBalanceTitle = findViewById(R.id.today_balance_title);
        TextView tvPayToSmartETitle = findViewById(R.id.tv_pay_to_smart_e_title);
        TextView tvSecurityAmountTitle = findViewById(R.id.tv_security_amount_title);
        TextView tvTodaySecurityAmountTitle = findViewById(R.id.tv_today_security_amount_title);

        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS082")) {
                tvToolbarTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS092")) {
                tvAvailableBalanceTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS095")) {
                tvCreditTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS096")) {
                tvDebitTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS094")) {
                tvTodayTotalTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS093")) {
                todayBalanceTitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS310")) {
                tvPayToSmartETitle.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS291")) {
                etAmountPayToSmartE.setHint(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS290")) {
                tvAmountPayToSmartE.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS115")) {
                tvAmountTransfer.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS300")) {
                tvSecurityAmountTitle.setText(staticData.getResponseMessage());
                tvTodaySecurityAmountTitle.setText(staticData.getResponseMessage());
            }
        }

    }

    /**
     * Wallet entries are labelled through dynamicDataList, so loadData runs right away when that
     * list is filled and otherwise after GetDynamicData finishes.
     */
    private void setDynamicLanguageData() {
        if (dynamicDataList.size() > 0) loadData();
        else new GetDynamicData() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadData();
            }
        }.execute();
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
     * Opens a date picker seeded with the current selection and capped at the present moment, so
     * future days cannot be picked. The chosen day then updates the label, calendar and arrow, and
     * reloads the wallet.
     */
    private void setDate() {

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so one is added. The string is not zero-padded: year
                // 2023, month index 2 and day 5 give "2023-3-5", which outFormat still parses for
                // the label.
                date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                try {
                    Date pickedDate = outFormat.parse(date);
                    tvDate.setText(inFormat.format(pickedDate));
                    // The calendar is moved only after the parse succeeds; a ParseException leaves
                    // calendar and the label unchanged even though date has already been replaced.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    hideAddDay();
                    setDynamicLanguageData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Decides whether the selected day is today or later by comparing both dates truncated to
     * midnight. The forward arrow is hidden in that case and shown otherwise. The return value
     * tells the forward-arrow handler whether to refuse the step.
     */
    private boolean hideAddDay() {
        boolean isToday = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = null;
        try {
            // Formatting the current time and parsing it back drops the time of day, so today
            // compares as midnight just like the selected date.
            today = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            Date selectedDate = sdf.parse(date);
            // non-negative when the selected date is today or later
            long dateDiff = (selectedDate.getTime() - today.getTime()) / 1000 * 60 * 60 * 24;
            if (dateDiff >= 0) {
                isToday = true;
                imgViewAddDay.setVisibility(View.GONE);
            } else {
                imgViewAddDay.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isToday;

    }


    /**
     * Requests the wallet for the single selected day and fills the totals, balance label and
     * entry list. Without a connection, DS012 is shown and nothing is requested. A response with a
     * non-200 HTTP status changes no views and only closes the dialog.
     */
    private void loadData() {
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);
            String driverNumber = myPreference.getStringFromPreference("driverNumber", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverNumber", driverNumber);
            jsonObject.addProperty("fromDate", date);
            jsonObject.addProperty("toDate", date);

            RetrofitInstance.getWalletApiClient(this).getWalletData(jsonObject).enqueue(new Callback<DriverWallet>() {
                @Override
                public void onResponse(Call<DriverWallet> call, Response<DriverWallet> response) {
                    // Starts as an empty list so that the 204 and error branches give the adapter
                    // no rows.
                    List<DriverWallet.DriverWalletData> data = new ArrayList<>();
                    if (response.code() == 200) {
                        data.clear();
                        DriverWallet driverWallet = response.body();
                        int todayBalance = 0;
                        if (driverWallet.getResponseCode() == 200) {

                            DriverWallet.BalanceAmountData balanceAmountData = driverWallet.getBalanceAmountData();
                            // Entry type "5" counts the balance as positive, "6" as negative, and
                            // "" as positive. Any other type leaves the carried balance at 0
                            // before the day's credit and debit are added.
                            if (balanceAmountData.getBalanceEntryTypeId().equals("5"))
                                todayBalance = balanceAmountData.getBalanceAmt();
                            else if (balanceAmountData.getBalanceEntryTypeId().equals("6")) {
                                todayBalance = balanceAmountData.getBalanceAmt() * -1;
                            } else if (balanceAmountData.getBalanceEntryTypeId().equals("")) {
                                todayBalance = balanceAmountData.getBalanceAmt();
                            }
                            // Day balance = credit − debit + signed carried balance. Example: type
                            // "6", balance 300, credit 1000, debit 200 gives −300 + 800 = 500.
                            todayBalance = (balanceAmountData.getTotalCreditAmount() - balanceAmountData.getTotalDebitAmount()) + todayBalance;
                            if (balanceAmountData.getBalanceEntryTypeId().equals("")) {
                                tvToPay.setText("");
                                tvAmountTransfer.setVisibility(View.GONE);
                            }
                            // Shows the unsigned carried balance as sent by the server, not the
                            // computed day balance.
                            tvAvailableBalance.setText("₹ " + balanceAmountData.getBalanceAmt());
                            tvCreditTotal.setText("₹ " + balanceAmountData.getTotalCreditAmount());
                            tvDebitTotal.setText("₹ " + balanceAmountData.getTotalDebitAmount());
                            // A non-zero day balance is labelled DS312 when negative and DS311
                            // otherwise; a zero balance gets an empty label.
                            tvBalanceType.setText(todayBalance != 0 ? (isNegative(todayBalance) ? Constant.getMessageFromCode(staticDataList, "DS312") : Constant.getMessageFromCode(staticDataList, "DS311")) : "");
                            // The value is shown without its sign, so −500 shows as "₹ 500" and
                            // only the label tells the direction.
                            tvBalanceValue.setText("₹ " + (isNegative(todayBalance) ? todayBalance * -1 : todayBalance));

                            // getIsLoanTaken equal to 1 shows all four security views; any other
                            // value hides them.
                            if (balanceAmountData.getIsLoanTaken() == 1) {
                                tvSecurityAmountTitle.setVisibility(View.VISIBLE);
                                tvSecurityAmount.setVisibility(View.VISIBLE);
                                tvTodaySecurityAmountTitle.setVisibility(View.VISIBLE);
                                tvTodaySecurityAmount.setVisibility(View.VISIBLE);
                            } else {
                                tvSecurityAmountTitle.setVisibility(View.GONE);
                                tvSecurityAmount.setVisibility(View.GONE);
                                tvTodaySecurityAmountTitle.setVisibility(View.GONE);
                                tvTodaySecurityAmount.setVisibility(View.GONE);
                            }

                            // Replaces the empty list with the server's entries; an empty result
                            // keeps the totals on screen and adds the DS070 toast.
                            data = driverWallet.getDriverWalletData();
                            if (data.size() <= 0) {
                                Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS070"), Toast.LENGTH_LONG).show();
                            }
                        } else if (driverWallet.getResponseCode() == 204) {
                            tvToPay.setText("");
                            tvAvailableBalance.setText("₹ 0");
                            tvCreditTotal.setText("₹ 0");
                            tvDebitTotal.setText("₹ 0");
                            tvBalanceType.setText("");
                            tvBalanceValue.setText("₹ 0");
                            tvAmountTransfer.setVisibility(View.GONE);
                            Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS070"), Toast.LENGTH_LONG).show();

                        } else {
                            tvToPay.setText("");
                            tvAvailableBalance.setText("₹ 0");
                            tvCreditTotal.setText("₹ 0");
                            tvDebitTotal.setText("₹ 0");
                            tvBalanceType.setText("");
                            tvBalanceValue.setText("₹ 0");
                            tvAmountTransfer.setVisibility(View.GONE);
                            Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();

                        }
                        // A new adapter is built for each response and replaces the previous one,
                        // so old rows are never mixed with the new day's rows.
                        DriverWalletAdapter driverWalletAdapter = new DriverWalletAdapter(DriverWalletActivity.this, data, dynamicDataList);
                        driverWalletAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(driverWalletAdapter);
                        // This runs after every 200 response, including the 204 and error branches
                        // where todayBalance stays 0. So the transfer action is hidden whenever
                        // the computed balance is below 750. Nothing in this method makes it
                        // visible again. The transfer action hands on this balance.
                        transferAmount = todayBalance;
                        if (todayBalance < 750) {
                            tvAmountTransfer.setVisibility(View.GONE);
                        }
                    }
                    Constant.cancelProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<DriverWallet> call, Throwable t) {
                    Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS344"), Toast.LENGTH_LONG).show();
                    Constant.cancelProgressDialog(progressDialog);
                }
            });

        } else {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the sign from the decimal text, so it is true exactly for values below zero; 0 gives
     * false.
     */
    private boolean isNegative(int n) {
        return String.valueOf(n).startsWith("-");
    }

    /**
     * Asks for confirmation in a non-cancelable dialog. Yes saves the current transferAmount as a
     * wallet transaction with id 16 and type 6; No only dismisses.
     */
    public void saveTransferAmountDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.amount_transfer_view_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvYes, tvNo;

        tvYes = dialog.findViewById(R.id.tv_yes);
        tvNo = dialog.findViewById(R.id.tv_no);

        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The dialog is dismissed right after the save starts; the request carries on in
                // the background.
                saveData(16, 6, transferAmount);
                dialog.dismiss();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a non-cancelable notice whose OK button only dismisses it.
     */
    public void showNoTransferAmountDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.no_transfer_amount_view_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvOk;
        tvOk = dialog.findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts one wallet transaction together with common driver data. The transaction holds the
     * amount, id and typeId; the common data holds the driver number, hub id and app id. A 200
     * HTTP status with responseCode 200 shows the message and closes the screen; any other outcome
     * only shows the message.
     */
    private void saveData(int id, int typeId, int amount) {
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);
            final MyPreference myPreference = new MyPreference(this);
            String driverNumber = myPreference.getStringFromPreference("driverNumber", "");
            JsonObject jsonObject = new JsonObject();
            // The API takes a transactions array, and this request puts exactly one entry in it.
            JsonArray jsonArray = new JsonArray();
            JsonObject transaction = new JsonObject();
            JsonObject jsonObjectCommonData = new JsonObject();

            transaction.addProperty("amount", amount);
            transaction.addProperty("id", id);
            transaction.addProperty("typeId", typeId);
            jsonArray.add(transaction);

            jsonObjectCommonData.addProperty("driverNumber", driverNumber);
            // hubId falls back to 0 when the preference is not set.
            jsonObjectCommonData.addProperty("hubId", myPreference.getIntFromPreference("hubId", 0));
            jsonObjectCommonData.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);

            jsonObject.add("transactions", jsonArray);
            jsonObject.add("commonData", jsonObjectCommonData);
            RetrofitInstance.getWalletApiClient(DriverWalletActivity.this).saveDriverWalletData(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject body = response.body();
                    String message;
                    String messageCode = null;
                    try {
                        messageCode = body.get("responseMsgCode").getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (messageCode != null) {
                        message = Constant.getApiMessageFromCode(dynamicDataList, messageCode);
                    } else {
                        message = body.get("responseMessage").getAsString();
                    }
                    if (response.code() == 200) {
                        if (body.get("responseCode").getAsInt() == 200) {
                            Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(DriverWalletActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(DriverWalletActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * super.onBackPressed already finishes an activity, so the extra finish call only repeats
     * that.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * This method is responsible for create a order id
     */
    private void initiateTopUp(int transactionTypeEnumId) {

        // Creates a top-up order on the server for the entered amount with the given transaction
        // type. Both HTTP status and responseCode must be 200. Then the returned id and orderId
        // are stored and Checkout is opened. Other codes show the resolved message, and a non-200
        // HTTP status shows the HTTP reason text.
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            // Assigned to the field so that payToSmartE's catch and onPaymentError can cancel it.
            progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);
            String driverNumber = myPreference.getStringFromPreference("driverNumber", "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverNumber", driverNumber);
            jsonObject.addProperty("amount", amount);
            jsonObject.addProperty("fromApp", 17);
            jsonObject.addProperty("transactionTypeEnumId", transactionTypeEnumId);
            jsonObject.addProperty("appVersion", "Android 3.2.9");
            // driverNumber must be a numeric string; parseInt throws on the empty default before
            // any request is sent.
            jsonObject.addProperty("createdBy", Integer.parseInt(driverNumber));
            RetrofitInstance.getWalletApiClient(this).initiateDriverTopUp(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == 200) {
                        JsonObject jsonObject = response.body();
                        String messageCode = null;
                        String message;
                        try {
                            messageCode = jsonObject.get("responseMsgCode").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (messageCode != null) {
                            message = Constant.getApiMessageFromCode(dynamicDataList, messageCode);
                        } else {
                            message = jsonObject.get("responseMessage").getAsString();
                        }
                        if (jsonObject.get("responseCode").getAsInt() == 200) {
                            // id and orderId must be stored before payToSmartE runs, since
                            // Checkout reads orderId and verifyTopUp later sends id.
                            id = jsonObject.get("id").getAsInt();
                            orderId = jsonObject.get("orderId").getAsString();
                            // Checkout is opened from inside the response callback; the dialog is
                            // cancelled just after, whether or not Checkout opened.
                            payToSmartE();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    }
                    Constant.cancelProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Constant.cancelProgressDialog(progressDialog);
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS333"), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This method is responsible for verifying the order for payment id
     */

    private void verifyTopUp(PaymentData paymentData, int transactionTypeEnumId) {

        // Reports a completed payment to the server. It sends the Razorpay payment id and
        // signature, together with the id and amount kept from initiateTopUp and the chosen
        // transaction type. The server's message is shown whatever its responseCode; the wallet
        // totals on screen are not reloaded here.
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);
            String driverNumber = myPreference.getStringFromPreference("driverNumber", "");
            // hubId falls back to 71 when the preference is not set.
            int hubId = myPreference.getIntFromPreference("hubId", 71);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("pgtxnid", paymentData.getPaymentId());
            jsonObject.addProperty("txnToken", paymentData.getSignature());
            jsonObject.addProperty("amount", amount);
            // typeId 5 matches the entry type that loadData counts as a positive balance.
            jsonObject.addProperty("typeId", 5);
            jsonObject.addProperty("transactionTypeEnumId", transactionTypeEnumId);
            jsonObject.addProperty("hubId", hubId);
            jsonObject.addProperty("cityId", myPreference.getStringFromPreference("ServicesCityId", ""));
            jsonObject.addProperty("fromApp", 17);
            jsonObject.addProperty("modifiedBy", Integer.parseInt(driverNumber));
            RetrofitInstance.getWalletApiClient(this).verifyDriverTopUp(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == 200) {
                        JsonObject jsonObject = response.body();
                        String message;
                        String messageCode = null;
                        try {
                            messageCode = jsonObject.get("responseMsgCode").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (messageCode != null) {
                            message = Constant.getApiMessageFromCode(dynamicDataList, messageCode);
                        } else {
                            message = jsonObject.get("responseMessage").getAsString();
                        }
                        // A 200 HTTP status always gives a toast, for both success and failure
                        // codes in the body.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    }
                    Constant.cancelProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Constant.cancelProgressDialog(progressDialog);
                    Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS334"), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the Checkout options from the stored orderId, amount, phone number and email, then
     * opens the payment sheet on this activity. The result comes back through onPaymentSuccess or
     * onPaymentError. Any exception while building or opening shows DS334 with the exception text
     * and cancels the progress dialog.
     */
    public void payToSmartE() {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /**
         * Reference to current activity
         */
        final Activity activity = this;

        try {
            JSONObject options = new JSONObject();
            /**
             * to put name
             */
            options.put("name", "Acme Mobility");
            /**
             * Description of the top-up
             */
            options.put("description", getDriverType());
            // The order id from initiateTopUp ties this payment to the server record that
            // verifyTopUp later confirms.
            options.put("order_id", orderId);
            options.put("currency", "INR");

            /**
             * Amount is always passed in currency subunits
             * Eg: "500" = INR 5.00
             */
            options.put("amount", amount);

            /**
             * add contact number
             */
            options.put("prefill.contact", mobileNumber);

            /**
             * add emailId of driver
             */
            if (!emailId.isEmpty()) {
                options.put("prefill.email", emailId);
            } else {
                options.put("prefill.email", "demo@mail.example");
            }

            // Opens the payment UI; nothing after this point waits for the result.
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, Constant.getMessageFromCode(staticDataList, "DS334") + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            // Cancels the dialog shown by initiateTopUp if Checkout could not be opened.
            Constant.cancelProgressDialog(progressDialog);
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The name of the function has to be
     * onPaymentSuccess
     *
     * @param razorpayPaymentID
     * @param paymentData
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        // Uses transaction type 38 only when the vehicle is the lite type and margin money is
        // still unpaid, and type 27 otherwise. Example: lite vehicle with a 409 margin response
        // gives 38; lite vehicle with marginMoneyPaid 1 gives 27.
        verifyTopUp(paymentData, ((isSmartELiteVehicleType) && (isMarginMoneyPaid == false)) ? 38 : 27);
        etAmountPayToSmartE.setText("");
        Checkout.clearUserData(getApplicationContext());
    }

    /**
     * The name of the function has to be
     * onPaymentError
     *
     * @param i
     * @param s
     * @param paymentData
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // A failed or cancelled payment sends nothing to the server; it only cancels the dialog,
        // shows DS334, empties the amount field and clears the stored Checkout user data.
        Constant.cancelProgressDialog(progressDialog);
        Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS334"), Toast.LENGTH_LONG).show();
        etAmountPayToSmartE.setText("");
        Checkout.clearUserData(getApplicationContext());
    }

    /**
     * Builds the Checkout description from the driverTypeRole preference and the driver number.
     * Roles 1, 2, 3 and 4 each give their own text; any other role, including the default 0, gives
     * an empty description.
     */
    private String getDriverType() {
        String driverType = "";
        String driverNumber = myPreference.getStringFromPreference("driverNumber", "");
        if (myPreference.getIntFromPreference("driverTypeRole", 0) == 1) {
            driverType = "Driver TopUp by Passenger Driver " + driverNumber;
        } else if (myPreference.getIntFromPreference("driverTypeRole", 0) == 3) {
            driverType = "Driver TopUp by Lite Driver " + driverNumber;
        } else if (myPreference.getIntFromPreference("driverTypeRole", 0) == 2) {
            driverType = "Driver TopUp by UltraLite Driver " + driverNumber;
        } else if (myPreference.getIntFromPreference("driverTypeRole", 0) == 4) {
            driverType = "Driver TopUp by Delivery Driver " + driverNumber;
        }
        return driverType;
    }

}
