/*
 * Shows a driver's training videos in a list. The fragment type from its arguments is sent as
 * isPass, in a request built from the stored driver number, and the reply either fills the
 * RecyclerView or shows a message. onCreateView must run first, because it sets the activity,
 * binding and preference fields that the other methods use. Each onResume starts a new request,
 * with a progress dialog shown until the call returns or fails. A missing driver number or an HTTP
 * error opens a blocking popup whose OK button finishes the host activity.
 */
package com.selrivik.lms;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Fragment.BaseDialogFragment;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Utils;
import com.selrivik.databinding.DialogBatterySwapBinding;
import com.selrivik.databinding.LmsTrainingListFragmentBinding;
import com.selrivik.lms.model.response.LmsVideoListData;
import com.selrivik.lms.model.response.LmsVideoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Lms_Training_List_Fragment extends BaseDialogFragment {

    /**
     * Captured in onCreateView; set_Popup's OK handler finishes this activity, so the popup relies
     * on onCreateView having run.
     */
    private Activity m_activity;
    private MyPreference mPreference;
    private Dialog dialog;

    /**
     * Read back from the arguments in onCreateView; it stays 0 when no arguments were set, as with
     * the no-argument constructor.
     */
    private int fragment_type = 0;
    private LmsTrainingListFragmentBinding m_binding;

    /**
     * The no-argument constructor is the one the system uses when it recreates the fragment.
     */
    public Lms_Training_List_Fragment() {
    }

    /**
     * The type goes into the arguments, which the system restores when it recreates the fragment.
     */
    public Lms_Training_List_Fragment(int fragment_type) {
        Bundle arguments = new Bundle();
        arguments.putInt("fragment_type", fragment_type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        m_activity = getActivity();
        fragment_type = getArguments() != null ? getArguments().getInt("fragment_type") : 0;
        m_binding = DataBindingUtil.inflate(inflater, R.layout.lms_training_list_fragment, container, false);
        mPreference = new MyPreference(getActivity());
        return m_binding.getRoot();
    }

    private void setStaticLanguageData() {

        for (StaticData data : staticDataList) {
            if (data.getResponseCode().equals("DS303")) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen sends a fresh request and rebuilds the
        // list.
        getVideoList(fragment_type);
    }

    private void getVideoList(int isPass) {
        // The stored value defaults to "0", so a driver with no saved number parses to 0 and takes
        // the popup branch below without any network call.
        int driverNumber = Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0"));
            if (driverNumber == 0) {
                set_Popup("Driver Number is Not Found.", true);
                return;
            }
        ProgressDialog progressDialog = Utils.showProgressDialog("Loading..", getActivity());
        JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverNumber", driverNumber);
        // driverId is read from the same preference key as driverNumber, so both properties carry
        // the same number.
        jsonObject.addProperty("driverId", Integer.parseInt(mPreference.getStringFromPreference("driverNumber", "0")));
        // fragment_type arrives here unchanged, so a fragment built with type 1 sends "isPass": 1.
        jsonObject.addProperty("isPass", isPass);
        Call<LmsVideoResponse> call = RetrofitInstance.getApiClient(getActivity())
                .getLmsVideoLists(jsonObject);
        call.enqueue(new Callback<LmsVideoResponse>() {
            @Override
            public void onResponse(Call<LmsVideoResponse> call, Response<LmsVideoResponse> response) {
                // The progress dialog is cancelled first in both callbacks, so it closes whatever
                // the outcome.
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    List<LmsVideoListData> lmsVideoListData = response.body().getData();
                    // These response codes are strings from the body, separate from the HTTP
                    // status checked above; only "200" with a non-empty list and "204" change what
                    // is on screen.
                    if (response.body().getResponseCode().equals("200")) {
                        if (lmsVideoListData != null && lmsVideoListData.size() > 0) {
                            setupRecyclerView(response.body());
                        }
                    } else if (response.body().getResponseCode().equals("204")) {
                        setNoDataFoundText(response.body().getResponseMessage());
                    }
                } else {
                    // The HTTP code and message are joined with no separator, so 500 with
                    // "Internal Server Error" shows as "500Internal Server Error".
                    set_Popup(response.code() + response.message(), true);
                }
            }

            @Override
            public void onFailure(Call<LmsVideoResponse> call, Throwable t) {
                // A failed call only closes the dialog; the list and message views keep whatever
                // they showed before.
                progressDialog.cancel();
            }
        });
    }

    private void setupRecyclerView(LmsVideoResponse response) {

        if (response.getData() == null) {
            setNoDataFoundText("No Video Found");
            m_binding.videoListRl.setVisibility(View.GONE);
        } else {
            m_binding.tvNoDataFound.setVisibility(View.GONE);
            m_binding.videoListRl.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are attached on each call, replacing the list from
            // the previous resume.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            m_binding.videoListRl.setLayoutManager(layoutManager);
            VideoListAdapter videoListAdapter = new VideoListAdapter(getActivity(), response.getData());
            m_binding.videoListRl.setAdapter(videoListAdapter);
        }
    }

    /**
     * Hides the list and shows the message, the reverse of the visibility set in
     * setupRecyclerView's non-null branch.
     */
    private void setNoDataFoundText(String message) {
        m_binding.videoListRl.setVisibility(View.GONE);
        m_binding.tvNoDataFound.setText(message);
        m_binding.tvNoDataFound.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog can't be cancelled, so back presses and outside taps leave it open; only the OK
     * button dismisses it, and with isFinish true that button also finishes the activity captured
     * in onCreateView.
     */
    private void set_Popup(String msg, final boolean isFinish) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogBatterySwapBinding binding = DialogBatterySwapBinding.inflate(LayoutInflater.from(getActivity()));
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();

        binding.msgContant.setText(msg);

        binding.btnok.setOnClickListener(view -> {
           dialog.dismiss();
           if (isFinish) m_activity.finish();
        });
    }
}
