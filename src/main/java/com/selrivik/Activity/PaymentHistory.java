/*
 * Shows the payment entries and total earnings for one chosen day, fetched from the server by
 * date. onCreate builds the toolbar and list, binds views through Initilazation, checks
 * connectivity and loads today's entries. Tapping the calendar row opens a date picker capped at
 * today, and the chosen date goes through convertDate into PaymentHistory, which enqueues a
 * Retrofit request. Its callback either fills the total, the breakdown and a TransactionsAdaptor2
 * list, or switches to the empty state or an error dialog. The Calendar created in onCreate is
 * shared by the picker listener and the click handler, so it keeps the last chosen date.
 */
package com.selrivik.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.selrivik.Adapter.RidePaymentAdapter;
import com.selrivik.Adapter.TransactionsAdaptor2;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.PaymentHistoryModel;
import com.selrivik.model.PaymentHistoryModelOld;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentHistory extends BaseDialogActivity {
    private ProgressDialog mProgressDialog;
    private ArrayList<PaymentHistoryModelOld> mHistoryModelArrayList;
    private RidePaymentAdapter mRidePaymentAdapter;
    private RecyclerView rvList;
    private ConnectionDetector cd;
    /**
     * Refreshed from ConnectionDetector before each request, so it reflects the state at the
     * latest check.
     */
    private Boolean isInternetPresent = false;
    private TextView tvTotalEarning, tvNoData, txt_amountBrackup, tv_defaultDate, tvToolbarTitle;
    private LinearLayout coOrdinateRideHistory;
    private TextView tvDateSelected;
    private MyPreference myPreference;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_new_one);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        // The back arrow calls onBackPressed through BackNavigationListener.
        toolbar.setNavigationOnClickListener(new BackNavigationListener(PaymentHistory.this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvList = findViewById(R.id.rvList);
        // Initilazation replaces this with the layout's tvNoData view.
        tvNoData=new TextView(this);
        rvList.setNestedScrollingEnabled(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PaymentHistory.this);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        txt_amountBrackup = findViewById(R.id.txt_amountBrackup);
        mHistoryModelArrayList = new ArrayList<>();
        // Captured by the listener and click handler below; onDateSet writes into it, so the
        // picker reopens on the last picked day.
        final Calendar calendar = Calendar.getInstance();
        Date d = calendar.getTime();
        // "yyy" pattern formats the year at full length, so this yields the same "yyyy-MM-dd" text
        // the request expects, e.g. "2024-03-05", in Latin digits whatever the device's locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
        String currentDate = simpleDateFormat.format(d);

        cd = new ConnectionDetector(PaymentHistory.this);
        isInternetPresent = cd.isInternetAvailable();
        // Must run before the branch below, which uses tvDateSelected, tvTotalEarning and tvNoData
        // bound here.
        Initilazation();
        if (isInternetPresent) {
            tvDateSelected.setText(formatDateForshow(d));
            PaymentHistory(currentDate);
        } else {
            noInternetSnackbar();
            // Offline start shows a zero total and the empty-state view instead of the list.
            tvTotalEarning.setText("₹ 0");
            rvList.setVisibility(View.GONE);
            txt_amountBrackup.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
        final DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so picking March gives 2
                // and is stored unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                convertDate(calendar);
            }
        };

        findViewById(R.id.ll_calendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on every tap, and the picker only opens when
                // online.
                isInternetPresent = cd.isInternetAvailable();
                if (isInternetPresent) {

                    DatePickerDialog datePickerDialog = new DatePickerDialog(PaymentHistory.this, datePicker, calendar
                            .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                    // Today is the latest selectable date, so no future day can be requested.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                } else {
                    noInternetSnackbar();
                }
            }
        });
    }

    /**
     * Binds views and helpers; it also re-creates cd and mHistoryModelArrayList, which onCreate
     * set before calling it.
     */
    private void Initilazation() {
        toolbar = findViewById(R.id.toolbar);
        cd = new ConnectionDetector(PaymentHistory.this);
        mProgressDialog = new ProgressDialog(PaymentHistory.this);
        myPreference = new MyPreference(PaymentHistory.this);
        mHistoryModelArrayList = new ArrayList<>();
        rvList = findViewById(R.id.rvList);
        tvNoData = findViewById(R.id.tvNoData);
        coOrdinateRideHistory = findViewById(R.id.container);
        tvTotalEarning = findViewById(R.id.txt_amount);
        tvDateSelected = findViewById(R.id.tvDateSelected);
        tv_defaultDate = findViewById(R.id.tv_defaultDate);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
    }

    /**
     * Puts localized texts, looked up by response code in staticDataList, onto the toolbar title
     * and the default-date label.
     */
    private void setStaticLanguageData() {
        for (StaticData item : staticDataList) {
        	if(item.getResponseCode().equals("DS082")) tvToolbarTitle.setText(item.getResponseMessage());
        	else if(item.getResponseCode().equals("DS092")) tv_defaultDate.setText(item.getResponseMessage());
        }

    }

    /**
     * Expects datefrom as "yyyy-MM-dd". A progress dialog shows while the request runs and is
     * dismissed in both onResponse and onFailure.
     */
    public void PaymentHistory(String datefrom) {
        ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"),PaymentHistory.this);

        Call<PaymentHistoryModel> paymentHistoryCall = RetrofitInstance.getService(PaymentHistory.this).getPaymentHistory(datefrom);
        paymentHistoryCall.enqueue(new Callback<PaymentHistoryModel>() {
            @Override
            public void onResponse(Call<PaymentHistoryModel> call, Response<PaymentHistoryModel> response) {
                // Dismissed first, so no response path leaves the dialog on screen.
                Constant.cancelProgressDialog(progressDialog);
                tvTotalEarning.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    PaymentHistoryModel paymentHistoryModel = response.body();
                    List<PaymentHistoryModel.Data> data = paymentHistoryModel.getData();

                    try {
                        // "Act12" fills the list, "Act17" gets the empty state without a dialog,
                        // and any other code shows a dialog with the server message.
                        if (paymentHistoryModel.getMessageCode().equalsIgnoreCase("Act12")) {
                            if (mHistoryModelArrayList.size() > 0) {
                                mHistoryModelArrayList.clear();
                            }
                            if (data != null && data.size() > 0) {
                                rvList.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                txt_amountBrackup.setVisibility(View.VISIBLE);
                            } else {
                                tvTotalEarning.setText("₹ 0");
                                rvList.setVisibility(View.GONE);
                                txt_amountBrackup.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                // Leaves early with a zero total, so no adapter is set for an
                                // empty day.
                                return;
                            }
                            // amount sums each entry's rounded final amount; for "120.6" and
                            // "79.4" it adds 121 and 79 to get 200.
                            int amount = 0, entryAmount = 0, totalIncentive;
                            for (int i = 0; i < data.size(); i++) {
                                try {
                                    PaymentHistoryModel.Data item = data.get(i);
                                    // Entries without a transaction message or reference are dropped from the list
                                    if (item.getTransMsg() == null || item.getTransRefID() == null) {
                                        // Removing shifts the next item into index i, so i-- makes
                                        // the loop check that index again; for [A without
                                        // reference, B], A is removed and B is checked at index 0.
                                        data.remove(i);
                                        i--;
                                    } else {
                                        // A final amount that fails to parse is caught below, so
                                        // that entry stays in the list but adds nothing to the
                                        // total.
                                        entryAmount = Math.round(Float.parseFloat(item.getFinalAmt()));
                                        amount = amount + entryAmount;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // The rounded incentive is added to the total. With entries of 200
                                // and an incentive of 50, the total reads "₹ 250" and the
                                // breakdown "₹200 + ₹50 Incentive". If parsing fails, the total
                                // excludes the incentive and the breakdown text is not updated.
                                totalIncentive = Math.round(Float.parseFloat(paymentHistoryModel.getTotalIncentive()));
                                amount +=totalIncentive;
                                if(totalIncentive>0)txt_amountBrackup.setText("₹"+(amount - totalIncentive)+" + ₹"+totalIncentive+" Incentive");
                                else txt_amountBrackup.setText("₹" + (amount - totalIncentive));
                            }catch (Exception e){e.printStackTrace();}

                            tvTotalEarning.setText("₹ " + amount);

                            // The adapter gets the filtered list, without entries lacking a
                            // message or reference.
                            TransactionsAdaptor2 adaptor = new TransactionsAdaptor2(data, PaymentHistory.this);
                            rvList.setAdapter(adaptor);
                        } else if (paymentHistoryModel.getMessageCode().equalsIgnoreCase("Act17")){
                            tvTotalEarning.setText("₹ 0");
                            rvList.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            txt_amountBrackup.setVisibility(View.GONE);
                        }
                        else {
                            showCustomDialog(PaymentHistory.this, Constant.getMessageFromCode(staticDataList, "DS014"), "" + paymentHistoryModel.getMessage(),
                                    Constant.getMessageFromCode(staticDataList, "DS073"), "", "LOGIN_ERROR");
                            txt_amountBrackup.setVisibility(View.GONE);
                            tvTotalEarning.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        txt_amountBrackup.setVisibility(View.GONE);
                    }
                } else {
                    // Non-success HTTP responses go to Utils.onApiFailure with the call and this
                    // callback, then the empty state is shown.
                    Utils.onApiFailure(PaymentHistory.this,response.message(),response.code(),call,this);
                    tvTotalEarning.setText("₹ 0");
                    rvList.setVisibility(View.GONE);
                    txt_amountBrackup.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<PaymentHistoryModel> call, Throwable t) {
                // A transport failure reports code 0, as no HTTP status exists.
                Utils.onApiFailure(PaymentHistory.this,t.getMessage(),0,call,this);
                txt_amountBrackup.setVisibility(View.GONE);
                Constant.cancelProgressDialog(progressDialog);

            }


        });
    }

    /**
     * Turns "dd/MM/yyyy" into "yyyy-MM-dd", for example "05/03/2024" into "2024-03-05"; input that
     * fails to parse returns an empty string.
     */
    public static final String postTypeDateformat(String S_Date) {
        String date = "";
        SimpleDateFormat mdyFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date currentDate = mdyFormat.parse(S_Date);
            SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            date = ymdFormat.format(currentDate);
        } catch (ParseException ex) {
        }
        return date;
    }

    private void noInternetSnackbar() {
        // No snackbar is shown until Initilazation has bound the container.
        if (coOrdinateRideHistory != null) {
            String msg = Constant.getMessageFromCode(staticDataList, "DS012");
            Snackbar snackbar = Snackbar.make(coOrdinateRideHistory, msg, Snackbar.LENGTH_LONG);

            snackbar.show();
        }
    }


    /**
     * Shows the picked date on both labels, then requests it as "yyyy-MM-dd" if still online.
     */
    private void convertDate(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd", Locale.US);
        tvDateSelected.setText(formatDateForshow(calendar.getTime()));
        tv_defaultDate.setText(formatDateForshow(calendar.getTime()));
        isInternetPresent = cd.isInternetAvailable();
        if (isInternetPresent) {
            PaymentHistory(format.format(calendar.getTime()));
        } else {
            noInternetSnackbar();
        }
    }

    /**
     * Gives the label text in Latin form, for example "05 Mar 2024", using US month abbreviations.
     */
    private String formatDateForshow(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyy", Locale.US);
        return format.format(date);
    }
}
