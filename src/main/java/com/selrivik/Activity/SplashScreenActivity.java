/*
 * Decides which screen follows launch and keeps the locally stored message texts in step with the
 * server. onCreate sends a start with no saved language to the language chooser. Otherwise it
 * either skips the download when offline or calls loadMessages, whose chained requests (static
 * texts, then response texts) feed SaveMessages. SaveMessages writes both lists to the database
 * off the main thread and then runs the callback, openNext, which picks the dashboard or the login
 * from the saved session. isLoggedIn, dashboardIntent and loadMessages are static, so
 * LanguageActivity reuses the same load-then-route path after a language change.
 */
package com.selrivik.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrivik.Activity.language.LanguageActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.TimestampConverter;
import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.deliverE.Delivere_Dashboard_Activity;
import com.selrivik.ultralite.activity.dashboard.MainActivity_Ultra_Lite;
import com.selrivik.ultralite.activity.tutorial.TutorialActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. On the first run it sends the driver to choose a language; afterwards it loads the
 * message texts of the saved language into the local database and opens the dashboard when a
 * session is saved, or the login screen.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Preference store read by onCreate and openNext; it is set before either of them runs.
     */
    private MyPreference mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mPreference = new MyPreference(this);

        // 0 is the default when no language was ever saved, so it marks a first run; any stored id
        // is the language whose texts are fetched.
        int languageId = mPreference.getIntFromPreference(Constant.LANGUAGE_ID, 0);
        if (languageId == 0) {
            // Passes 1 under FROM_SPLASH to mark the call as coming from launch; finish drops the
            // splash from the back stack, and return skips the loading below.
            startActivity(new Intent(this, LanguageActivity.class).putExtra(Constant.FROM_SPLASH, 1));
            finish();
            return;
        }
        if (!new ConnectionDetector(this).isInternetAvailable()) {
            // Texts stored on an earlier start still serve the next screen.
            openNext();
            return;
        }
        // openNext is passed as the callback, so routing waits until the texts are saved or one of
        // the requests has failed.
        loadMessages(this, languageId, this::openNext);
    }

    /**
     * Runs only after the text step, so the next screen reads whatever texts are stored by then;
     * finish keeps the splash out of the back stack.
     */
    private void openNext() {
        startActivity(isLoggedIn(mPreference) ? dashboardIntent(this) : new Intent(this, LoginScreenActivity.class));
        finish();
    }

    /**
     * A session is saved once the OTP is verified and lasts until logout clears the refresh token.
     */
    public static boolean isLoggedIn(MyPreference preference) {
        // Both the refresh token and the driver number must be non-empty; empty strings are the
        // defaults, so a missing key counts as logged out.
        return !preference.getStringFromPreference(MyPreference.REFRESH_TOKEN, "").isEmpty()
                && !preference.getStringFromPreference(MyPreference.DRIVER_NUMBER, "").isEmpty();
    }

    /**
     * The dashboard of the logged-in driver's type: deliverE, ultra-lite (its tutorial first) or
     * the passenger dashboard.
     */
    public static Intent dashboardIntent(Context context) {
        // Checks run in order: the deliverE flag first, so a driver whose flag is "1" gets the
        // deliverE dashboard even with the ultra-lite role.
        MyPreference preference = new MyPreference(context);
        Class<?> dashboard;
        // The flag is stored as a string, and only exactly "1" matches; a missing flag reads as
        // "0".
        if ("1".equals(preference.getStringFromPreference(MyPreference.isDeliverEType, "0"))) {
            dashboard = Delivere_Dashboard_Activity.class;
        } else if (preference.getIntFromPreference(Constant.DRIVER_TYPE_ROLE, 0) == Constant.ULTRA_LITE_ROLE_ID) {
            // The default for a missing status equals DRIVER_TUTORIAL_READ_STATUS itself, so a
            // missing value also opens TutorialActivity; any other stored value opens
            // MainActivity_Ultra_Lite.
            dashboard = preference.getIntFromPreference(MyPreference.DRIVER_TUTORIAL_READ_STATUS, Constant.DRIVER_TUTORIAL_READ_STATUS) == Constant.DRIVER_TUTORIAL_READ_STATUS
                    ? TutorialActivity.class : MainActivity_Ultra_Lite.class;
        } else {
            dashboard = MainActivity.class;
        }
        return new Intent(context, dashboard);
    }

    /**
     * Replaces the local static and dynamic texts with the server's texts of the language, then
     * runs done on the main thread. A failed load keeps the texts stored before.
     */
    public static void loadMessages(Context context, int languageId, Runnable done) {
        // One body, holding only the language id, is sent in both requests.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constant.LANGUAGE_ID, languageId);
        RetrofitInstance.getApiClient(context).getStaticMessages(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> staticResponse) {
                // The second request is sent only after the first answers, whatever its status, so
                // both responses are at hand before saving.
                RetrofitInstance.getApiClient(context).getResponseMessages(jsonObject).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> dynamicResponse) {
                        // rows gives null for an unusable response and SaveMessages skips that
                        // list, so one good list is still saved when the other response is bad.
                        new SaveMessages(context, rows(staticResponse), rows(dynamicResponse), done).execute();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null to makeText.
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_LONG).show();
                        // done still runs on failure, so the caller moves on with the texts stored
                        // earlier and saving is skipped.
                        done.run();
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_LONG).show();
                done.run();
            }
        });
    }

    /**
     * Yields the DATA array only when the HTTP status is 200, the body exists, DATA is an array
     * and the body's RESPONSE_CODE is 200; for example HTTP 200 with a RESPONSE_CODE of 404 gives
     * null. RESPONSE_CODE is read last, only after the body is known to be non-null.
     */
    private static JsonArray rows(Response<JsonObject> response) {
        JsonObject body = response.body();
        if (response.code() != 200 || body == null || !body.has(Constant.DATA) || !body.get(Constant.DATA).isJsonArray()
                || body.get(Constant.RESPONSE_CODE).getAsInt() != 200) {
            return null;
        }
        return body.getAsJsonArray(Constant.DATA);
    }

    /**
     * Does the database writes on a background thread, then runs done on the main thread in
     * onPostExecute.
     */
    private static class SaveMessages extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final JsonArray staticRows;
        private final JsonArray dynamicRows;
        private final Runnable done;

        SaveMessages(Context context, JsonArray staticRows, JsonArray dynamicRows, Runnable done) {
            // Keeps the application context rather than the caller's, since the task can outlive
            // the activity that started it.
            this.context = context.getApplicationContext();
            this.staticRows = staticRows;
            this.dynamicRows = dynamicRows;
            this.done = done;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // One timestamp per run, so every row of this batch gets the same updated date string
            // and its converted value.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis());
            if (staticRows != null) {
                List<StaticData> staticDataList = new ArrayList<>();
                for (JsonElement element : staticRows) {
                    JsonObject row = element.getAsJsonObject();
                    StaticData staticData = new StaticData();
                    staticData.setRowId(row.get(Constant.ID).getAsInt());
                    staticData.setLanguageMasterId(row.get(Constant.LANGUAGE_MASTER_ID).getAsInt());
                    staticData.setIsActive(row.get(Constant.IS_ACTIVE).getAsInt());
                    // Static rows take their text and code from STATIC_MESSAGE and STATIC_CODE,
                    // where dynamic rows read RESPONSE_MESSAGE and RESPONSE_CODE.
                    staticData.setResponseMessage(row.get(Constant.STATIC_MESSAGE).getAsString());
                    staticData.setResponseCode(row.get(Constant.STATIC_CODE).getAsString());
                    staticData.setCreateDate(row.get(Constant.CREATED_DATE).getAsString());
                    staticData.setModifiedDate(row.get(Constant.MODIFIED_DATE).getAsString());
                    staticData.setUpdatedDate(TimestampConverter.fromTimestamp(now));
                    staticData.setUpdatedDateStr(now);
                    staticDataList.add(staticData);
                }
                // An empty but present array still reaches the DAO, as an empty list.
                DatabaseClient.getInstance(context).getAppDatabase().languageDao().updateStaticData(staticDataList);
            }
            if (dynamicRows != null) {
                List<DynamicData> dynamicDataList = new ArrayList<>();
                for (JsonElement element : dynamicRows) {
                    JsonObject row = element.getAsJsonObject();
                    DynamicData dynamicData = new DynamicData();
                    dynamicData.setRowId(row.get(Constant.ID).getAsInt());
                    dynamicData.setLanguageMasterId(row.get(Constant.LANGUAGE_MASTER_ID).getAsInt());
                    dynamicData.setIsActive(row.get(Constant.IS_ACTIVE).getAsInt());
                    dynamicData.setResponseMessage(row.get(Constant.RESPONSE_MESSAGE).getAsString());
                    dynamicData.setResponseCode(row.get(Constant.RESPONSE_CODE).getAsString());
                    dynamicData.setCreateDate(row.get(Constant.CREATED_DATE).getAsString());
                    dynamicData.setModifiedDate(row.get(Constant.MODIFIED_DATE).getAsString());
                    dynamicData.setUpdatedDate(TimestampConverter.fromTimestamp(now));
                    dynamicData.setUpdatedDateStr(now);
                    dynamicDataList.add(dynamicData);
                }
                // Same as the static list: the whole batch goes to the DAO in one call.
                DatabaseClient.getInstance(context).getAppDatabase().languageDao().updateData(dynamicDataList);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, so done may start activities and show
            // dialogs.
            done.run();
        }
    }
}
