/*
 * Shows the quiz questions for a training video, sends the options the driver picked, then fetches
 * the score and opens a pass or fail screen. onCreate reads the video data from the intent and
 * getListDetails loads its questions into LmsQusListAdapter. Tapping submit turns the adapter's
 * selected list into a request through getRequest, saveAnswers posts it, and only a successful
 * save leads on to getScoreApi. The driver id for both posts is read from preferences under
 * "driverNumber". Each network call is skipped with a toast when connectionDetector reports no
 * internet.
 */
package com.selrivik.lms;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.lms.model.request.LmsListRequestData;
import com.selrivik.lms.model.request.QuestionListRequest;
import com.selrivik.lms.model.response.LmsQusListDataModel;
import com.selrivik.lms.model.response.LmsQusListResponse;
import com.selrivik.lms.model.response.LmsQustItemData;
import com.selrivik.lms.model.response.LmsScoreLIstResponse;
import com.selrivik.lms.model.response.LmsVideoListData;
import com.selrivik.lms.model.response.SaveLmsQusListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * connectionDetector, staticDataList and GetStaticData are used here without being declared, so
 * they come from BaseDialogActivity.
 */
public class LmsQusListActivity extends BaseDialogActivity {

    RecyclerView rv_list;
    TextView tvNoData,submit;
    /**
     * Filled from the "data" extra; its id keys both the question list request and the score
     * request.
     */
    LmsVideoListData lmsVideoListData;
    /**
     * Stays null until a question list response with a non-null status arrives, so submit does
     * nothing before then.
     */
    LmsQusListAdapter adapter;
    MyPreference myPreference;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lms_qus_list);
        rv_list=findViewById(R.id.rv_list);
        submit=findViewById(R.id.submit);
        init();
        // When the static language data is already loaded the title is set at once; otherwise it
        // is set only after GetStaticData finishes in the background.
        if (staticDataList.size() > 0)
            setStaticLanguageData();
        else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();

                }
            }.execute();

        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter!=null){
                    List<LmsQusListDataModel> models=adapter.getSelectedList();
                    // getRequest catches any exception and then returns whatever it had built, so
                    // the request can be null or lack the driver response.
                    QuestionListRequest request=getRequest(models);

                    saveAnswers(request);


                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        myPreference=new MyPreference(this);
        Intent intent=getIntent();
        if (intent!=null){
            // LmsNewActivity puts the video's LmsVideoListData under "data" when its completion
            // dialog is confirmed, so the cast matches that sender.
            lmsVideoListData= (LmsVideoListData) intent.getSerializableExtra("data");
            getListDetails(lmsVideoListData.getId());

        }

    }

    /**
     * The progress dialog is closed on every outcome; a failed call or an unsuccessful response
     * leaves the screen as it was, so submit can be tapped again.
     */
    private void saveAnswers(QuestionListRequest request) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);
        Call<SaveLmsQusListResponse> apiCall = RetrofitInstance.getApiClient(this).getSaveQuestionList(request);
        apiCall.enqueue(new Callback<SaveLmsQusListResponse>() {
            @Override
            public void onResponse(Call<SaveLmsQusListResponse> call, Response<SaveLmsQusListResponse> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    // The field is passed, so the score is asked for the same video whose
                    // questions were shown.
                    getScoreApi(lmsVideoListData);

                }
            }

            @Override
            public void onFailure(Call<SaveLmsQusListResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Pass or fail hangs on isPass alone: "1" in any letter case opens the success screen, any
     * other value opens the error screen. Both get the score percentage under "data", and this
     * activity finishes so back does not return to the answered quiz. A response code other than
     * 200 leaves the user here with no message.
     */
    private void getScoreApi(LmsVideoListData lmsVideoListData) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);

        // "0" is sent as the driver id when no driver number is stored.
        String driverId = myPreference.getStringFromPreference("driverNumber", "0");

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("driverId",driverId);
        jsonObject.addProperty("statusMasterId",lmsVideoListData.getId());

        Call<LmsScoreLIstResponse> apiCall = RetrofitInstance.getApiClient(this).getLmsScore(jsonObject);
        apiCall.enqueue(new Callback<LmsScoreLIstResponse>() {
            @Override
            public void onResponse(Call<LmsScoreLIstResponse> call, Response<LmsScoreLIstResponse> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    LmsScoreLIstResponse lmsListResponse = response.body();
                    if (lmsListResponse.getResponseCode()==200){
                        if (lmsListResponse.getData().getIsPass().equalsIgnoreCase("1")){
                            Intent intent=new Intent(LmsQusListActivity.this,LmsQusListSuccessActivity.class);
                            intent.putExtra("data",lmsListResponse.getData().getScorePercentage());
                            startActivity(intent);
                            finish();
                        }else {
                            Intent intent=new Intent(LmsQusListActivity.this,LmsQusListErrorActivity.class);
                            intent.putExtra("data",lmsListResponse.getData().getScorePercentage());
                            startActivity(intent);
                            finish();
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<LmsScoreLIstResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Walks every question and every one of its options in list order, keeping the ids of the
     * options whose selection flag is true. For example, questions with options a, b and c, d
     * where b and c are picked give a driver response of [b, c]. Nothing here checks that each
     * question has an answer; a question with none picked simply adds no entry.
     */
    private QuestionListRequest getRequest(List<LmsQusListDataModel> models) {
        QuestionListRequest request=null;
        try {
            String driverId = myPreference.getStringFromPreference("driverNumber", "0");
            request=new QuestionListRequest();
            // String concatenation turns a null driver id into the text "null" instead of failing.
            request.setDriverId("" + driverId);
            List<LmsListRequestData> selectedOptions=new ArrayList<>();
            for (LmsQusListDataModel dataModel:models){
                List<LmsQustItemData> options=dataModel.getLmsQuestionOptions();
                for (LmsQustItemData option:options){
                    // An unset (null) selection flag counts as not picked.
                    if (Boolean.TRUE.equals(option.getSetSelection())){
                        LmsListRequestData data=new LmsListRequestData();
                        data.setLmsQuestionOptionsId(option.getId());
                        selectedOptions.add(data);
                    }
                }             }
            request.setDriverResponse(selectedOptions);

        }catch (Exception e){
            e.printStackTrace();
        }

        return request;

    }

    /**
     * Shows an alert saying that every question must be answered; its OK button only cancels the
     * alert.
     */
    public void getErrorDialog(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.error));
        alertDialog.setMessage(getString(R.string.need_to_answer_all_question));
        alertDialog.setButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * The title is the same fixed text whether or not the static language data loaded.
     */
    private void setStaticLanguageData() {
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Training Videos");
    }

    /**
     * The toolbar's own title and subtitle are blanked, so the visible heading comes from
     * tvToolbarTitle; the navigation icon runs onBackPressed, while the separate back view calls
     * finish.
     */
    private void init() {
        tvNoData = findViewById(R.id.tvNoData);
        final Toolbar toolbar = findViewById(R.id.toolbar);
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
    }

    /**
     * The adapter is built and attached whenever the body has a non-null status, even if its data
     * list is null; tvNoData is shown for a null list, an unsuccessful response or a failed call.
     * A successful response with a null status changes nothing on screen.
     */
    public void getListDetails(String statusMasterId) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList, "DS021"), this);

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("statusMasterId",statusMasterId);

        Call<LmsQusListResponse> apiCall = RetrofitInstance.getApiClient(this).getQuestionList(jsonObject);
        apiCall.enqueue(new Callback<LmsQusListResponse>() {
            @Override
            public void onResponse(Call<LmsQusListResponse> call, Response<LmsQusListResponse> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    LmsQusListResponse lmsListResponse = response.body();
                    if (lmsListResponse.getStatus() != null) {
                        List<LmsQusListDataModel> questionList = lmsListResponse.getData();
                        adapter = new LmsQusListAdapter(LmsQusListActivity.this, questionList,LmsQusListActivity.this);
                        rv_list.setAdapter(adapter);
                        if (questionList != null) {
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else
                    tvNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<LmsQusListResponse> call, Throwable t) {
                progressDialog.cancel();
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Only calls the superclass; no list or score data is reloaded when the screen returns to the
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
