/*
 * Shows the text of one announcement passed in through the intent extras and, when the extras mark
 * it unread, tells the server the driver has read it. onCreate reads id, isRead and description,
 * then waits for the localized text in staticDataList, loading it with GetStaticData if the list
 * is empty. Once the text is present, setStaticLanguageData sets the labels and starts the status
 * call, whose toasts and progress text come from that list. Both the OK button and the toolbar's
 * home arrow leave through onBackPressed.
 */
package com.selrivik.Activity.announcement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAnnouncementActivity extends BaseDialogActivity {

    /**
     * Both are read from the intent extras in onCreate and default to 0 when the extra is absent.
     * An isRead of 0 is what triggers the status update.
     */
    private int id, isRead;
    private String description;
    private Toolbar toolbar;
    private TextView tvAnnouncement,tvOkBtn;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_announcement);

        toolbar = findViewById(R.id.toolbar);
        tvAnnouncement=findViewById(R.id.tv_announcement);
        tvOkBtn=findViewById(R.id.tv_ok_btn);


            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
            toolbar.setTitle("");
            toolbar.setSubtitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        id=getIntent().getIntExtra("id",0);
        isRead=getIntent().getIntExtra("isRead",0);
        description=getIntent().getStringExtra("description");

        // The language data is loaded before setStaticLanguageData runs.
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
        // The announcement text is set right away; unlike the labels, it does not wait for the
        // language data.
        tvAnnouncement.setText(description);

        tvOkBtn.setOnClickListener(v -> {
            onBackPressed();
        });

    }


    /**
     * The title text comes from code DS416 and the OK button's text from DS056. Because this runs
     * from onCreate, the update is sent again whenever the activity is created anew with isRead
     * still 0, as the extras do not change.
     */
    private void setStaticLanguageData(){
        TextView tvToolbarTitle=findViewById(R.id.tv_toolbar_title);

        for(StaticData staticData:staticDataList){
            if(staticData.getResponseCode().equals("DS416")){
                tvToolbarTitle.setText(staticData.getResponseMessage());
            } else if(staticData.getResponseCode().equals("DS056")){
                tvOkBtn.setText(staticData.getResponseMessage());
            }
        }

        if(isRead==0){
            saveAndUpdateAnnouncementStatus();
        }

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
     * Sends a body shaped as {"announcementStatusDetail": {"driverNumber": ..., "announcementId":
     * id}}, with driverNumber taken from preferences and "" when unset. When offline, it shows the
     * DS012 toast before any progress dialog exists.
     */
    private void saveAndUpdateAnnouncementStatus() {
        if (! connectionDetector.isInternetAvailable()) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);

        MyPreference preference = new MyPreference(ViewAnnouncementActivity.this);
        String driverNumber = preference.getStringFromPreference("driverNumber", "");

        JsonObject requestObject=new JsonObject();
        JsonObject statusObject=new JsonObject();

        statusObject.addProperty("driverNumber",driverNumber );
        statusObject.addProperty("announcementId",id );

        requestObject.add("announcementStatusDetail",statusObject);

        Call<JsonObject> call = RetrofitInstance.getApiClient(this).saveAndUpdateAnnouncementStatus(requestObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves the body null for a non-2xx reply. Each get below then throws,
                // the catch blocks keep the defaults, and the DS345 text is what gets shown.
                JsonObject jsonObject = response.body();
                String responseMsgCode = null;
                try {
                    responseMsgCode = jsonObject.get("responseMsgCode").getAsString();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String responseMessage = Constant.getMessageFromCode(staticDataList, "DS345");
                // The message code is preferred and looked up in dynamicDataList. The plain
                // responseMessage is used only when the code is absent or could not be read, and
                // the server-error text when neither can be read.
                if (responseMsgCode != null) {
                    responseMessage = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                } else {
                    try {
                        responseMessage = jsonObject.get("responseMessage").getAsString();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // No status code is checked, so a toast appears for every reply, success or not,
                // and the screen stays open.
                Toast.makeText(ViewAnnouncementActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            // Runs only when no HTTP reply is obtained; the dialog is closed before the toast.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ViewAnnouncementActivity.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }


}
