/*
 * Shows the announcements for the driver's assigned vehicle in a vertical list. Each time the
 * screen comes to the foreground, onResume makes sure the localized text in staticDataList is
 * present. It either uses the list at once or first loads it with a GetStaticData task. Only then
 * does it set the toolbar title and start the fetch, because the fetch's toasts and progress text
 * are looked up in that list. The request body is the assigned-vehicle JSON kept in preferences,
 * and the reply either fills the RecyclerView or appears as a toast.
 */
package com.selrivik.Activity.announcement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Adapter.AnnouncementAdapter;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.selrivik.model.Announcement;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementActivity extends BaseDialogActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // Rows are stacked vertically, and setHasFixedSize tells the RecyclerView that its own
        // size does not depend on the adapter's contents.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Looks up the title by code DS416. If several entries share that code the last one wins, and
     * if none matches, the title keeps its layout text. The fetch starts here, not in onCreate, so
     * it always runs after the language data is present.
     */
    private void setStaticLanguageData(){
        TextView tvToolbarTitle=findViewById(R.id.tv_toolbar_title);

        for(StaticData staticData:staticDataList){
            if(staticData.getResponseCode().equals("DS416")){
                tvToolbarTitle.setText(staticData.getResponseMessage());
            }
        }
        getAnnouncementsDetail();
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
     * Runs on every return to the foreground, not only at start, so the announcements are fetched
     * again each time and replace what was shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(staticDataList.size()>0){
            setStaticLanguageData();
        } else {
            // When the list is still empty, the task loads it and onPostExecute continues on the
            // main thread once loading has finished.
            new GetStaticData(){
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            }.execute();
        }
    }


    private void getAnnouncementsDetail() {
        MyPreference preference = new MyPreference(this);
        // The assigned vehicle is kept as a JSON string under this key, and it is parsed and sent
        // unchanged as the request body.
        String assignedVehicleString = preference.getStringFromPreference("assignedVehicleDetails", "");

        JsonParser parser=new JsonParser();
        JsonObject assignedVehicleObject=(JsonObject)parser.parse(assignedVehicleString);


        // When offline, a DS012 toast is shown and nothing else happens. The return comes before
        // the progress dialog is created, so there is no dialog to close.
        if (! connectionDetector.isInternetAvailable()) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        final ProgressDialog progressDialog = Utils.showProgressDialog(Constant.getMessageFromCode(staticDataList,"DS021"), this);

        Call<Announcement> call = RetrofitInstance.getApiClient(this).getAnnouncements(assignedVehicleObject);
        call.enqueue(new Callback<Announcement>() {
            @Override
            public void onResponse(Call<Announcement> call, Response<Announcement> response) {

                Announcement announcement= response.body();
                // A null body makes getResponseMsgCode throw. The catch turns that into a null
                // code, and the fallback below then shows the server-error text.
                String responseMessage=null;
                try {
                    responseMessage= announcement.getResponseMsgCode();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A message code from the server is turned into localized text through
                // dynamicDataList. When a code is present, it wins over the plain responseMessage
                // in the body.
                if(responseMessage!=null){
                    responseMessage=Constant.getApiMessageFromCode(dynamicDataList,responseMessage);
                } else {
                    responseMessage=announcement!=null ? announcement.getResponseMessage() : Constant.getMessageFromCode(staticDataList,"DS345");

                }
                // Success needs both HTTP 200 and a responseCode of 200 in the body. Any other
                // combination only shows responseMessage as a toast and leaves the current list in
                // place.
                if(response.code()==200){
                    if(announcement.getResponseCode()==200){
                        List<Announcement.AnnouncementData> announcementList = announcement.getAnnouncementData();
                        // An empty list removes the adapter, so an earlier list does not stay
                        // on screen.
                        if(announcementList.size()>0){
                            // A new adapter is built on every successful non-empty fetch and
                            // replaces the earlier one; it also receives staticDataList for its
                            // own text.
                            AnnouncementAdapter adapter=new AnnouncementAdapter(AnnouncementActivity.this,announcementList,staticDataList);
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setAdapter(null);
                        }
                    } else {
                        Toast.makeText(AnnouncementActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(AnnouncementActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                }

                progressDialog.dismiss();
            }

            // Called when no HTTP response is obtained, such as on a network error, or when
            // Retrofit cannot convert the body; the DS345 text is shown after the dialog closes.
            @Override
            public void onFailure(Call<Announcement> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AnnouncementActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
            }
        });
    }

}
