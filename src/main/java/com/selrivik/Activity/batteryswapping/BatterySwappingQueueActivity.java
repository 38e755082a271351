/*
 * Shows the driver's place in the battery-swapping queue and keeps it current by polling the
 * server while the screen is in the foreground. onResume schedules getBatterySwappingStatus every
 * 10 seconds without a progress dialog, and the refresh button calls it with one. Each response
 * selects a view: the swap panel when the driver is first, the queue list otherwise, or the
 * no-data view on HTTP errors and failures. Application code 204 stops polling and shows a dialog
 * whose OK button closes the screen, and the swap button hands over to the OTP screen. Labels come
 * from staticDataList, which is loaded first when empty.
 */
package com.selrivik.Activity.batteryswapping;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Adapter.BatteryQueueAdapter;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.databinding.ActivityBatterySwappingQueueBinding;
import com.selrivik.databinding.DialogBatterySwapBinding;
import com.selrivik.model.VehicleBatterySRespose;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatterySwappingQueueActivity extends BaseDialogActivity{

    private TextView tvRegisterHere,tvVersionCode,btnSignIn;
    private MyPreference myPreference;
    private final String deviceId = "", deviceTocken= "";
    private ProgressDialog mProgressDialog;
    private Activity m_activity;
    private final GetSmarteNetworkService driverDataService = null;
    ConnectionDetector internetChecker;
    Boolean isInternetPresent = false;
    private CoordinatorLayout coordinateLogin;
    private RelativeLayout rlRegistration;
    private EditText etMobileNo;
    private ActivityBatterySwappingQueueBinding binding;
    /**
     * Created anew in each onResume and shut down in onPause, onStop and the 204 branch. A
     * shut-down executor accepts no new tasks, so the next onResume must build a new one.
     */
    private ScheduledExecutorService scheduleTaskExecutor;
    /**
     * Shared by the 204 branch and set_Popup. set_Popup dismisses whatever dialog this holds
     * before replacing it.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_activity = this;

        internetChecker = new ConnectionDetector(this);

        progressdialog = new ProgressDialog(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_battery_swapping_queue);

        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both panels stay hidden until the first status response chooses one of them.
        binding.parentLl.setVisibility(View.GONE);
        binding.rlBatterySwap.setVisibility(View.GONE);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Labels depend on staticDataList. When it is empty, the base class's GetStaticData fills
        // it and the labels are applied in onPostExecute.
        if(staticDataList.size()>0){
            setStaticLanguageData();
        }else{
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }

        progressdialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        progressdialog.setCancelable(false);

        binding.refreshBtn.setOnClickListener(v -> {
            getBatterySwappingStatus(true);
        });

        // The screen is finished before the OTP screen starts, so going back from there does not
        // return to this queue.
        binding.btnSwap.setOnClickListener(v -> {
            binding.btnSwap.setVisibility(View.GONE);
            m_activity.finish();
            startActivity(new Intent(m_activity, BatterySwappingOTPActivity.class));
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new pool is needed on every resume, because onPause shut the previous one down.
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);

        // An initial delay of 0 sends the first request at once, then one every 10 seconds.
        // Polling passes false so that no blocking progress dialog appears.
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                getBatterySwappingStatus(false);
            }
        }, 0, 10, TimeUnit.SECONDS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // shutdown stops further runs. A request that is already enqueued still delivers its
        // callback.
        if(scheduleTaskExecutor != null){
            scheduleTaskExecutor.shutdown();
        }
    }

    /**
     * With showPD true, a non-cancelable progress dialog is shown; with false, any open one is
     * dismissed. Without a connection, only the snackbar is shown and no request is sent.
     */
    private void getBatterySwappingStatus(boolean showPD){
        if(!connectionDetector.isInternetAvailable()){
            noInternetSnackbar();
            return;
        }
        if(showPD)
            progressdialog.show();
        else
            progressdialog.dismiss();
        myPreference = new MyPreference(this);

        JsonObject jsonObject = new JsonObject();
        JsonObject body = new JsonObject();

        // The body has the shape {"vehicleBatterySwappingQueue": {driverNumber, hubId,
        // vehicleNumber, fromApp, id}}. Missing preferences are sent as "" or 0.
        jsonObject.addProperty("driverNumber", myPreference.getStringFromPreference("driverNumber",""));
        jsonObject.addProperty("hubId", myPreference.getIntFromPreference("hubId",0));
        jsonObject.addProperty("vehicleNumber", myPreference.getStringFromPreference("VEHICLE_NUMBER",""));
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
        jsonObject.addProperty("id", myPreference.getIntFromPreference("BatterySwappingQueueID",0));
        body.add("vehicleBatterySwappingQueue",jsonObject);

        RetrofitInstance.getApiClient(this).getBatterySwappingStatus(body).enqueue(new Callback<VehicleBatterySRespose>() {
            @Override
            public void onResponse(Call<VehicleBatterySRespose> call, Response<VehicleBatterySRespose> response) {
                // The HTTP status is checked first, and then the application-level responseCode
                // inside the body.
                if(response.code() == 200){
                    if(response.body().responseCode == 200 ){
                        // Sequence number 1 means the driver is at the head of the queue, so the
                        // swap panel shows "1". Any other value, for example 3, shows the list
                        // with "3" as the driver's place.
                        if(response.body().data.getSelf().getSequenceNo() == 1){
                            binding.parentLl.setVisibility(View.GONE);
                            binding.rlBatterySwap.setVisibility(View.VISIBLE);
                            binding.txtSelQueueNumFirst.setText(response.body().data.getSelf().getSequenceNo().toString());
                        }else {
                            binding.parentLl.setVisibility(View.VISIBLE);
                            binding.rlBatterySwap.setVisibility(View.GONE);
                            binding.txtSelQueueNum.setText(response.body().data.getSelf().getSequenceNo().toString());
                            setupRecyclerView(response.body());
                        }

                    }else if(response.body().responseCode == 204){
                        // Polling is stopped so that no later response can replace this dialog.
                        // Its OK button then finishes the activity.
                        scheduleTaskExecutor.shutdown();
                        dialog = new Dialog(m_activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        DialogBatterySwapBinding popup = DialogBatterySwapBinding.inflate(LayoutInflater.from(m_activity));
                        dialog.setContentView(popup.getRoot());
                        dialog.setCancelable(false);
                        dialog.show();
                        popup.msgContant.setText(Constant.getMessageFromCode(staticDataList, "DS426"));
                        popup.btnok.setOnClickListener(view -> {
                            dialog.dismiss();
                            m_activity.finish();
                        });
                    }else{
                        // Any other application code shows the server's message in a dialog.
                        // Polling keeps running, so the dialog can reappear every 10 seconds, in
                        // place of the one before.
                        set_Popup(response.body().responseMessage);
                    }
                }else{
                    // A non-200 HTTP status puts the response's status message in the no-data
                    // view.
                    no_datafound(response.message());
                }
            }

            @Override
            public void onFailure(Call<VehicleBatterySRespose> call, Throwable t) {
                // A network or parsing failure shows the fixed text "Server Error" in the same
                // no-data view.
                progressdialog.dismiss();
                no_datafound("Server Error");
            }
        });
    }

    /**
     * Hides the queue list, shows msg and dismisses the progress dialog. The swap panel keeps its
     * current visibility.
     */
    private void no_datafound(String msg){
        binding.parentLl.setVisibility(View.GONE);
        binding.rlNoDataFound.setVisibility(View.VISIBLE);
        binding.noDataFound.setText(msg);
        progressdialog.dismiss();
    }

    /**
     * Rebuilt on every successful poll with a new layout manager and adapter, which receives the
     * whole response. A null others list swaps the heading for a fixed English message, which
     * overrides the DS391 label.
     */
    private void setupRecyclerView(VehicleBatterySRespose queueResponse) {
         if(queueResponse.data.getOthers() == null)
            binding.queue.setText("No other one in the queue");
         else
             binding.queue.setText("Queue");
        binding.parentLl.setVisibility(View.VISIBLE);
        binding.rlNoDataFound.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(llm);
        BatteryQueueAdapter adapter = new BatteryQueueAdapter(queueResponse);
        binding.recyclerView.setAdapter(adapter);
    }
    /**
     * Dismisses any dialog still showing, so repeated polls never stack dialogs. OK here only
     * closes the dialog and leaves the screen open.
     */
    private void set_Popup(String msg){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogBatterySwapBinding popup = DialogBatterySwapBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(popup.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        popup.msgContant.setText(msg);
        popup.btnok.setOnClickListener(view -> dialog.dismiss());
    }
    /**
     * This repeats the onPause shutdown. Calling shutdown on an executor that is already shut down
     * has no further effect.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(scheduleTaskExecutor != null)
            scheduleTaskExecutor.shutdown();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each matching code sets one view's text. Codes missing from the list leave the layout's
     * default text in place.
     */
    private void setStaticLanguageData(){

        for (StaticData row : staticDataList) {
            if (row.getResponseCode().equals("DS389")) {
                binding.tvToolbarTitle.setText(row.getResponseMessage());
            } else if (row.getResponseCode().equals("DS390")) {
                binding.txtYourNumIs.setText(row.getResponseMessage());
            } else if (row.getResponseCode().equals("DS391")) {
                binding.queue.setText(row.getResponseMessage());
            } else if (row.getResponseCode().equals("DS392")) {
                binding.txtPleaseAddSwappingQueue.setText(row.getResponseMessage());
            }else if (row.getResponseCode().equals("DS425")) {
                binding.btnSwap.setText(row.getResponseMessage());
            }
        }
    }


    /**
     * The snackbar is anchored to this screen's layout.
     */
    private void noInternetSnackbar(){
        // The message is looked up by code DS012 and shown with LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(binding.getRoot(),Constant.getMessageFromCode(staticDataList, "DS012"),Snackbar.LENGTH_LONG);
        snackbar.show();
    }



}
