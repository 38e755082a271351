/*
 * Runs the OTP step of a battery swap. Each time the screen resumes, requestSwapping posts the
 * stored queue, driver and vehicle details and shows the returned start and end OTPs one digit per
 * box. The proceed button calls getBatterySwappingStatus, which keeps the driver here with an
 * in-progress popup, opens BatterySwappingCompletedActivity or closes the screen. Both calls read
 * their ids from MyPreference and share the inherited progress dialog. Problems are reported
 * through set_Popup, a snackbar, toasts or the no-data panel.
 */
package com.selrivik.Activity.batteryswapping;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.GetSmarteNetworkService;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.databinding.ActivityBatterySwappingOtpBinding;
import com.selrivik.databinding.DialogBatterySwapBinding;
import com.selrivik.model.VehicleBatterySRespose;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatterySwappingOTPActivity extends BaseDialogActivity {

    private Activity m_activity;
    private ActivityBatterySwappingOtpBinding binding;
    ConnectionDetector cd;
    private Dialog dialog;


    private EditText etMobileNo;
    private TextView btnSignIn, tvRegisterHere;
    private final String deviceId = "", deviceTocken = "";
    private CoordinatorLayout coordinateLogin;
    private RelativeLayout rlRegistration;
    private MyPreference myPreference;

    private final GetSmarteNetworkService driverDataService = null;
    private String txtmsgBatteryQ;
    Boolean isInternetPresent = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_activity = this;

        cd = new ConnectionDetector(this);
        progressdialog = new ProgressDialog(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_battery_swapping_otp);
        binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow does not leave the screen; it only shows a popup with
                // bfinish false, so OK merely dismisses it.
                set_Popup("Battery Swapping is Still in Progress State Please wait", false);
            }
        });

        // When staticDataList is empty, the inherited GetStaticData task loads it and the labels
        // are applied in onPostExecute.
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



        progressdialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS021"));
        progressdialog.setCancelable(false);

        // Proceed asks the server for the current swap status instead of finishing directly; the
        // response decides where the driver goes.
        binding.btnProceedRl.setOnClickListener(v -> {
            getBatterySwappingStatus();
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first start, so coming back to this screen posts
        // the swap request again and refreshes the OTP boxes.
        requestSwapping();
    }

    /**
     * Without internet only a snackbar is shown. Otherwise the queue entry is sent wrapped under
     * vehicleBatterySwappingQueue, with hubId and id defaulting to 0 and the number fields to
     * empty text when unset. Unlike requestSwapping, this call does not show the progress dialog.
     */
    private void getBatterySwappingStatus() {
        if (!connectionDetector.isInternetAvailable()) {
            noInternetSnackbar();
        } else {
            myPreference = new MyPreference(this);
            JsonObject jsonObject = new JsonObject();
            JsonObject body = new JsonObject();
            jsonObject.addProperty("driverNumber", myPreference.getStringFromPreference("driverNumber", ""));
            jsonObject.addProperty("hubId", myPreference.getIntFromPreference("hubId", 0));
            jsonObject.addProperty("vehicleNumber", myPreference.getStringFromPreference("VEHICLE_NUMBER", ""));
            jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);
            jsonObject.addProperty("id", myPreference.getIntFromPreference("BatterySwappingQueueID", 0));
            body.add("vehicleBatterySwappingQueue", jsonObject);
            RetrofitInstance.getApiClient(BatterySwappingOTPActivity.this).getBatterySwappingStatus(body).enqueue(new Callback<VehicleBatterySRespose>() {
                @Override
                public void onResponse(Call<VehicleBatterySRespose> call, Response<VehicleBatterySRespose> response) {
                    // Only HTTP 200 reaches the server's own responseCode. Any other HTTP status
                    // hides the main layout and shows the status message in the no-data panel.
                    if (response.code() == 200) {
                        if (response.body().responseCode == 200) {

                            // A responseCode of 200 with data whose self sequence number is 1
                            // means the swap is still running, so the driver stays here behind a
                            // popup that does not finish. For example, sequenceNo 2, or no data at
                            // all, closes the screen instead.
                            if (response.body().data != null && response.body().data.getSelf().getSequenceNo()==1) {
                                set_Popup("Your Battery Swapping is Still in Progress.", false);
                            } else {
                                m_activity.finish();
                            }

                        } else if (response.body().responseCode == 204) {
                            // A responseCode of 204 counts as completion: the completed screen
                            // opens and this one finishes, so going back from it does not return
                            // to the OTPs.
                            startActivity(new Intent(BatterySwappingOTPActivity.this, BatterySwappingCompletedActivity.class));
                            m_activity.finish();
                        } else {
                            // Any other responseCode shows the server's message in a popup whose
                            // OK closes this screen.
                            set_Popup(response.body().responseMessage, true);
                        }
                    } else
                        no_datafound(response.message());
                }

                @Override
                public void onFailure(Call<VehicleBatterySRespose> call, Throwable t) {
                    // On network failure the progress dialog is dismissed here and again inside
                    // no_datafound, then the no-data panel shows a fixed message.
                    progressdialog.dismiss();
                    no_datafound("Server Error");
                }
            });
        }
    }

    /**
     * Swaps the main layout for the no-data panel carrying msg. No code here makes the parent
     * layout visible again.
     */
    private void no_datafound(String msg) {
        binding.parentLl.setVisibility(View.GONE);
        binding. rlNoDataFound.setVisibility(View.VISIBLE);
        binding.noDataFound.setText(msg);
        progressdialog.dismiss();
    }

    /**
     * Builds a fresh, non-cancelable popup each time it is called. When bfinish is true, OK also
     * closes the activity. Each new popup replaces the dialog reference, so only the latest one is
     * held; each OK dismisses its own popup.
     */
    private void set_Popup(String message, boolean bfinish) {
        dialog = new Dialog(this);
        final Dialog popup = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogBatterySwapBinding alertDialogLayoutBinding = DialogBatterySwapBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(alertDialogLayoutBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        alertDialogLayoutBinding.msgContant.setText(message);
        alertDialogLayoutBinding.btnok.setOnClickListener(view -> {
            popup.dismiss();
            if (bfinish)
                m_activity.finish();
        });
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies the message of each of the six known codes into its view. Entries with other codes
     * are skipped, and a repeated code leaves the text of the last matching entry.
     */
    private void setStaticLanguageData() {
        for (StaticData staticData : staticDataList) {
            if (staticData.getResponseCode().equals("DS389")) {
                binding.tvToolbarTitle.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS427")) {
                binding.txtBatterySwapping.setText(staticData.getResponseMessage());
            } else if (staticData.getResponseCode().equals("DS428")) {
                binding.txtStart.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS429")) {
                binding.txtEnd.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS430")) {
                binding.txtPleaseShare.setText(staticData.getResponseMessage());
            }else if (staticData.getResponseCode().equals("DS431")) {
                binding.btnProceedTxt.setText(staticData.getResponseMessage());
            }

        }
    }


    /**
     * The snackbar text is looked up by code DS012 in staticDataList and is attached to the
     * binding's root view.
     */
    private void noInternetSnackbar() {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), Constant.getMessageFromCode(staticDataList, "DS012"), Snackbar.LENGTH_LONG);
        snackbar.show();
    }


    /**
     * Shows the progress dialog before posting and dismisses it in both callbacks. The payload
     * carries the queue id, driver id, driver number, vehicle id and vehicle number from
     * preferences. Ids default to 0, and both number fields fall back to the literal text
     * driverNumber when unset.
     */
    private void requestSwapping() {
        if (!connectionDetector.isInternetAvailable()) {
            noInternetSnackbar();
        } else {
            progressdialog.show();
            myPreference = new MyPreference(BatterySwappingOTPActivity.this);
            JsonObject jsonObject = new JsonObject();
            JsonObject body = new JsonObject();
            jsonObject.addProperty("id", myPreference.getIntFromPreference("BatterySwappingQueueID", 0));
            jsonObject.addProperty("driverId", myPreference.getIntFromPreference("Battery_Swapping_DriverId", 0));
            jsonObject.addProperty("driverNumber", myPreference.getStringFromPreference("driverNumber", "driverNumber"));
            jsonObject.addProperty("vehicleId", myPreference.getIntFromPreference("Battery_Swapping_vehicle_Id", 0));
            jsonObject.addProperty("vehicleNumber", myPreference.getStringFromPreference("VEHICLE_NUMBER", "driverNumber"));
            body.add("vehicleBatterySwappingQueue", jsonObject);
            RetrofitInstance.getApiClient(BatterySwappingOTPActivity.this).requestBatterySwapping(body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == 200) {
                        JsonObject resobj = response.body();
                        try {
                            resobj.get("responseMsgCode").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // A responseCode of 200 fills the OTP boxes. Any other code shows
                        // responseMessage in a popup that closes the screen on OK.
                        if (resobj.get("responseCode").getAsInt() == 200) {
                            try {
                                JsonObject data = resobj.get("data").getAsJsonObject();

                                // Each OTP is shown one digit per box
                                String startOtp = ""+data.get("otpToStartSwapping");
                                // String concatenation turns the JsonElement into its JSON text,
                                // so a numeric OTP 4821 becomes 4821 and the boxes show 4, 8, 2
                                // and 1. Text shorter than four characters makes charAt throw; the
                                // catch below logs it, and boxes not yet reached keep their
                                // previous text.
                                binding.txtStartOne.setText(String.valueOf( startOtp.charAt(0)));
                                binding.txtStartTwo.setText(String.valueOf( startOtp.charAt(1)));
                                binding.txtStartThree.setText(String.valueOf( startOtp.charAt(2)));
                                binding.txtStartFour.setText(String.valueOf( startOtp.charAt(3)));

                                // The end OTP fills its four boxes the same way. If the start OTP
                                // already threw, these boxes are never reached.
                                String endOtp = ""+data.get("otpToEndSwapping");
                                binding.txtEndOne.setText(String.valueOf( endOtp.charAt(0)));
                                binding.txtEndTwo.setText(String.valueOf( endOtp.charAt(1)));
                                binding.txtEndThree.setText(String.valueOf( endOtp.charAt(2)));
                                binding.txtEndFour.setText(String.valueOf( endOtp.charAt(3)));

                            } catch (Exception e) {
                                Log.e("TAG", e.getMessage());
                            }
                        } else {
                            String msg = resobj.get("responseMessage").getAsString();
                            set_Popup(msg,true);
                        }
                    } else {

                        // A non-200 HTTP status is reported only as a toast, and the OTP boxes
                        // keep whatever they showed before.
                        Toast.makeText(m_activity, response.message(), Toast.LENGTH_LONG).show();
                    }
                    // Dismissal sits after both branches, so the dialog also closes when the popup
                    // path was taken.
                    progressdialog.dismiss();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressdialog.dismiss();
                    // On failure nothing is retried here; the request is sent again only on the
                    // next resume.
                    Toast.makeText(m_activity, "Server Issue", Toast.LENGTH_LONG).show();
                }
            });
        }
    }




}
