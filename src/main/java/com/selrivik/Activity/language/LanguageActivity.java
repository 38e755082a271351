/*
 * Lists the server's languages, then loads the texts of the chosen one through
 * SplashScreenActivity.loadMessages. Continue reads the choice back from the LANGUAGE_ID
 * preference, so it only works once a language id is saved there. After the texts are stored or
 * the load fails, it opens a fresh dashboard task for a saved session, or the login otherwise.
 */
package com.selrivik.Activity.language;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Activity.SplashScreenActivity;
import com.selrivik.Adapter.LanguageAdapter;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;
import com.google.gson.JsonObject;
import com.selrivik.model.Language;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the server's languages; Continue loads the texts of the chosen one, then opens the login
 * (first run, fromSplash 1) or restarts the dashboard (from the profile, fromSplash 2).
 */
public class LanguageActivity extends AppCompatActivity {

    private RecyclerView rvLanguage;
    private MyPreference mPreference;
    /**
     * Defaults to 1 when the caller passes no FROM_SPLASH extra.
     */
    private int fromSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        mPreference = new MyPreference(this);
        fromSplash = getIntent().getIntExtra(Constant.FROM_SPLASH, 1);

        rvLanguage = findViewById(R.id.rv_language);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        TextView btnContinue = findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(v -> onContinue());
        // The languages are fetched once, when the screen is created.
        getLanguages();
    }

    private void getLanguages() {
        // Offline, it only shows a toast; the list stays empty and this screen makes no retry.
        if (!new ConnectionDetector(this).isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            return;
        }
        ProgressDialog progressdialog = Utils.showProgressDialog(this);
        RetrofitInstance.getApiClient(this).getLanguagesData(new JsonObject()).enqueue(new Callback<Language>() {
            @Override
            public void onResponse(Call<Language> call, Response<Language> response) {
                progressdialog.dismiss();
                Language language = response.body();
                // The list is shown only for HTTP 200 with data; otherwise the toast shows the
                // HTTP reason phrase.
                if (response.code() == 200 && language != null && language.getData() != null) {
                    rvLanguage.setAdapter(new LanguageAdapter(LanguageActivity.this, language.getData()));
                } else {
                    Toast.makeText(LanguageActivity.this, "" + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Language> call, Throwable t) {
                progressdialog.dismiss();
                Utils.onApiFailure(LanguageActivity.this, t.getMessage(), 0, call, this);
            }
        });
    }

    private void onContinue() {
        // 0 means no language is saved yet, which is the state that sent the first run here from
        // the splash.
        int languageId = mPreference.getIntFromPreference(Constant.LANGUAGE_ID, 0);
        if (languageId == 0) {
            Toast.makeText(this, Constant.PLEASE_SELECT_LANGUAGE, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed in the loadMessages callback, which runs on success and on either request's
        // failure alike.
        ProgressDialog progressdialog = Utils.showProgressDialog(this);
        SplashScreenActivity.loadMessages(this, languageId, () -> {
            progressdialog.dismiss();
            if (SplashScreenActivity.isLoggedIn(mPreference)) {
                // The dashboard starts afresh so every screen reads the new language's texts.
                startActivity(SplashScreenActivity.dashboardIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                // The login opens when no session is saved, as on a first run.
                startActivity(new Intent(this, LoginScreenActivity.class));
            }
            finish();
        });
    }
}
