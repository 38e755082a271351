/*
 * Collects a new driver's registration details on one screen and posts them to the server as a
 * single JSON object. onCreate binds the views, locks any mobile number passed in the intent,
 * starts the locality and state requests, attaches the two date pickers and shows a dialog that
 * closes the screen when answered with yes. Spinner listeners copy the chosen item ids into int
 * fields, with 0 standing for the "Select" placeholder, and choosing a real state starts the city
 * request. The date pickers keep a yyyy-MM-dd copy of each date in a String field. On submit,
 * validateDriverInfo marks every bad field, and submitData runs only when all checks pass.
 */
package com.selrivik.ultralite.activity.registration;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Constant;
import com.selrivik.ultralite.adapter.CustomSpinnerAdapter;
import com.selrivik.ultralite.model.SpinnerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base class chain supplies showCustomDialog, the onButtonYesClick hook and the
 * connectionDetector field that this screen calls without defining them.
 */
public class DriverInformationActivity extends BaseDialogActivity {

    private Toolbar toolbar;
    private EditText etFirstName, etLastName, etMobileNumber, etDob, etAddressOne,
            etAddressTwo, etPinCode, etAadharNumber, etLicenseNumber, etLicenseExpiryDate;
    private Spinner spWorkingWithSmartE, spLocality, spState, spCity;
    /**
     * Each list backs one spinner. The locality, state and city lists are replaced by new
     * instances every time their request is started.
     */
    private List<SpinnerModel> workingWithSmartEList, localityList, stateList, cityList;
    private CustomSpinnerAdapter spinnerAdapterWorkingWithSmartE, spinnerAdapterCity,
            spinnerAdapterLocality, spinnerAdapterState;
    private TextView tvFormError, btnSubmit;
    /**
     * dob and licenseExpiryDate hold the zero-padded yyyy-MM-dd form built in the picker
     * callbacks, which is what submitData sends, while the EditTexts show the unpadded d/M/yyyy
     * form.
     */
    private String dob, MobileNo,licenseExpiryDate;
    private ScrollView scrollV;
    /**
     * Every id starts at 0, the same id given to each "Select" placeholder, so validateDriverInfo
     * reads 0 as nothing chosen. The spinner listeners overwrite these whenever a selection
     * changes.
     */
    private int workingWithSmartEId = 0, localityId = 0, stateId = 0, cityId = 0;
    /**
     * Only outFormat is used below. It parses the picker's numbers and formats them back with zero
     * padding.
     */
    private SimpleDateFormat inFormat, outFormat;
    private MyPreference myPreference;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_information);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        inFormat = new SimpleDateFormat("dd/MM/yyyy");
        outFormat = new SimpleDateFormat("yyyy-MM-dd");
        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etMobileNumber = findViewById(R.id.et_mobile_number);
        // With extras present, the MobileNo value is shown and the field is disabled and dimmed so
        // it cannot be edited. Without extras the user types the number.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String mobileNo = bundle.getString("MobileNo");
            etMobileNumber.setText(mobileNo);
            etMobileNumber.setEnabled(false);
            etMobileNumber.setAlpha(0.5F);
        }
        etDob = findViewById(R.id.et_dob);
        etLicenseNumber = findViewById(R.id.et_license_number);
        etLicenseExpiryDate = findViewById(R.id.et_license_expiry_date);
        etAadharNumber = findViewById(R.id.et_aadhar_number);
        etAddressOne = findViewById(R.id.et_address_one);
        etAddressTwo = findViewById(R.id.et_address_two);
        etPinCode = findViewById(R.id.et_pin_code);
        spWorkingWithSmartE = findViewById(R.id.sp_working_with_smart_e);
        spLocality = findViewById(R.id.sp_locality);
        spState = findViewById(R.id.sp_state);
        spCity = findViewById(R.id.sp_city);
        tvFormError = findViewById(R.id.tv_form_error);
        btnSubmit = findViewById(R.id.submit_btn);
        scrollV = findViewById(R.id.scrollView);

        // Both requests are enqueued asynchronously and run side by side, so their spinners stay
        // empty until the responses arrive. setDob and setLicenseExpiryDate only attach click
        // listeners and open nothing yet.
        getLocality();
        getState();
        setDob();
        setLicenseExpiryDate();

        // The message comes from the working_with_smart_e string, and a yes answer is handled in
        // onButtonYesClick below.
        showCustomDialog(this,"",getResources().getString(R.string.working_with_smart_e),
                getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel),"",false);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateDriverInfo checks every field before returning. On failure the error
                // text is made visible and the scroll view jumps to the top, so the user sees the
                // error text and the marked fields in one view.
                if (validateDriverInfo()) {
                    submitData();
                } else {
                    tvFormError.setVisibility(View.VISIBLE);
                    scrollV.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
    }

    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        Toast.makeText(this,"आप SmartE के साथ काम कर रहे हैं।\n" +
                "कृपया अपने रजिस्टर्ड मोबाइल नंबर से लॉगिन करें।",Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Attaches a click listener to the date-of-birth field that opens a DatePickerDialog on each
     * tap. The picked date goes into the field as text and into dob as yyyy-MM-dd.
     */
    private void setDob() {
        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Moving today back by 18 years gives both the picker's opening date and its
                // latest selectable date, so no birth date under 18 years before today can be
                // chosen.
                calendar.add(Calendar.YEAR, -18);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(DriverInformationActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1. For example, day 5 and
                                // monthOfYear 2 of year Y show the text 5/3/Y, with no zero
                                // padding.
                                etDob.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                                try {
                                    // The same numbers become the string Y-3-5. SimpleDateFormat
                                    // accepts the single-digit month and day here, and formatting
                                    // the parsed Date yields Y-03-05 for dob. On a parse failure
                                    // dob keeps its previous value.
                                    Date date = outFormat.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                    dob = outFormat.format(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                dpd.show();
            }
        });
    }

    /**
     * Works like setDob but for the license expiry field, storing the yyyy-MM-dd form in
     * licenseExpiryDate.
     */
    private void setLicenseExpiryDate() {
        etLicenseExpiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Adding one day makes tomorrow both the opening and the earliest selectable date,
                // so an expiry of today or earlier cannot be picked.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(DriverInformationActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                etLicenseExpiryDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                try {
                                    Date date = outFormat.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                    licenseExpiryDate = outFormat.format(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dpd.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests the locality list with an empty JSON body, fills the locality spinner from the
     * response and keeps localityId in step with the spinner's selection.
     */
    private void getLocality() {
        localityList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        RetrofitInstance.getApiClient(this).getLocality(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject res = response.body();
                    // The spinner is filled only when the HTTP status and the body's responseCode
                    // are both 200. Any other result leaves the spinner unchanged and shows no
                    // message.
                    if (res.get("responseCode").getAsInt() == 200) {
                        localityList.clear();
                        JsonArray jsonArray = res.get("data").getAsJsonArray();
                        // The placeholder with id 0 goes first, followed by one entry per array
                        // element built from its id and localityName.
                        localityList.add(new SpinnerModel(0, "Select"));
                        for (int i = 0; i < jsonArray.size(); i++) {
                            localityList.add(new SpinnerModel(jsonArray.get(i).getAsJsonObject().get("id").getAsInt(), jsonArray.get(i).getAsJsonObject().get("localityName").getAsString()));
                        }
                        spinnerAdapterLocality = new CustomSpinnerAdapter(DriverInformationActivity.this,
                                R.layout.spinner_list_view, localityList);
                        spinnerAdapterLocality.notifyDataSetChanged();
                        spLocality.setAdapter(spinnerAdapterLocality);
                        // Position 0 is the placeholder, so localityId remains 0 until the user
                        // picks a real locality.
                        spLocality.setSelection(0);
                    }
                }
            }

            // A network failure is reported. The spinner stays empty.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverInformationActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
            }
        });

        // The listener is attached right away, before the response arrives. Whatever item is
        // selected, its id is copied into localityId.
        spLocality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                SpinnerModel value = (SpinnerModel) parent.getItemAtPosition(pos);
                localityId = value.getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds a fixed three-item list with ids 0 for the placeholder and 1 and 2 for the two
     * answers, binds it to its spinner and copies the chosen id into workingWithSmartEId.
     */
    private void getWorkingWithSmartE() {
        workingWithSmartEList = new ArrayList<>();
        workingWithSmartEList.clear();
        workingWithSmartEList.add(new SpinnerModel(0, "Select"));
        workingWithSmartEList.add(new SpinnerModel(1, "हाँ"));
        workingWithSmartEList.add(new SpinnerModel(2, "नहीं"));

        spinnerAdapterWorkingWithSmartE = new CustomSpinnerAdapter(this, R.layout.spinner_list_view, workingWithSmartEList);
        spinnerAdapterWorkingWithSmartE.notifyDataSetChanged();
        spWorkingWithSmartE.setAdapter(spinnerAdapterWorkingWithSmartE);
        spWorkingWithSmartE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                SpinnerModel value = (SpinnerModel) parent.getItemAtPosition(pos);
                workingWithSmartEId = value.getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Requests the states for the default country, fills the state spinner behind a "Select"
     * placeholder, and ties state selection to the city request.
     */
    private void getState() {
        stateList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        // getStateCity serves both states and cities. This call sends countryId, while getCity
        // sends stateId, and each reads different keys from the data array.
        jsonObject.addProperty("countryId", Constant.COUNTRY_DEFAULT_VALUE);
        RetrofitInstance.getApiClient(this).getStateCity(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject res = response.body();
                    if (res.get("responseCode").getAsInt() == 200) {
                        stateList.clear();
                        JsonArray jsonArray = res.get("data").getAsJsonArray();
                        stateList.add(new SpinnerModel(0, "Select"));
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element must carry stateId and stateName. The ids become the
                            // values that stateId takes on selection.
                            stateList.add(new SpinnerModel(jsonArray.get(i).getAsJsonObject().get("stateId").getAsInt(), jsonArray.get(i).getAsJsonObject().get("stateName").getAsString()));
                        }
                        spinnerAdapterState = new CustomSpinnerAdapter(DriverInformationActivity.this,
                                R.layout.spinner_list_view, stateList);
                        spinnerAdapterState.notifyDataSetChanged();
                        spState.setAdapter(spinnerAdapterState);
                        spState.setSelection(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverInformationActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
            }
        });

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                SpinnerModel value = (SpinnerModel) parent.getItemAtPosition(pos);
                stateId = value.getId();
                // Each new choice of state starts a fresh city request. Only the response for the
                // state still chosen fills the city spinner.
                if (stateId > 0) {
                    getCity(stateId);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Fetches the cities of the given state and fills the city spinner. It is called from the
     * state listener only for ids above 0.
     */
    private void getCity(int selectedStateId) {
        cityList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("stateId", selectedStateId);
        RetrofitInstance.getApiClient(this).getStateCity(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Drops stale answers. If a request for state 3 returns after the user has
                // switched to state 7, stateId is 7, the check fails and the city spinner keeps
                // its contents.
                if (response.code() == 200 && selectedStateId == stateId) {
                    JsonObject res = response.body();
                    if (res.get("responseCode").getAsInt() == 200) {
                        cityList.clear();
                        JsonArray jsonArray = res.get("data").getAsJsonArray();
                        // Unlike the locality and state lists, no placeholder is added, so
                        // position 0 is a real city. With cities 12 and 15 returned, selecting
                        // position 0 makes the listener set cityId to 12 unless the user changes
                        // it.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            cityList.add(new SpinnerModel(jsonArray.get(i).getAsJsonObject().get("cityId").getAsInt(), jsonArray.get(i).getAsJsonObject().get("cityName").getAsString()));
                        }
                        spinnerAdapterCity = new CustomSpinnerAdapter(DriverInformationActivity.this,
                                R.layout.spinner_list_view, cityList);
                        spinnerAdapterCity.notifyDataSetChanged();
                        spCity.setAdapter(spinnerAdapterCity);
                        spCity.setSelection(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverInformationActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
            }
        });

        // Each call replaces the spinner's listener with a new one that does the same work.
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                SpinnerModel value = (SpinnerModel) parent.getItemAtPosition(pos);
                cityId = value.getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /*VALIDATION*/
    private boolean validateDriverInfo() {
        // Checks each input, switches its background to the error or normal drawable, and keeps
        // going after a failure so every bad field is marked in one pass. Returns true only if no
        // check failed.
        boolean validate = true;
        // A text field fails only when its raw text is empty. The text is not trimmed at this
        // point.
        if (etFirstName.getText().toString().equals("")) {
            etFirstName.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etFirstName.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }
        if (etLastName.getText().toString().equals("")) {
            etLastName.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etLastName.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }
        // The mobile number must be exactly 10 characters. With 9, the field gets an inline error
        // through setError rather than the error background.
        if (etMobileNumber.getText().toString().equals("")) {
            etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else if ((etMobileNumber.getText().toString().length() > 10)
                || (etMobileNumber.getText().length() < 10)) {
            etMobileNumber.setError("कृपया सही मोबाइल नंबर भरें");
            validate = false;
        } else {
            etMobileNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }
        if (etDob.getText().toString().equals("")) {
            etDob.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etDob.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }

        // The Aadhaar number must be exactly 12 characters. Other lengths get an inline error, and
        // empty input gets the error background.
        if (etAadharNumber.getText().toString().equals("")) {
            etAadharNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else if ((etAadharNumber.getText().toString().length() > 12)
                || (etAadharNumber.getText().length() < 12)) {
            etAadharNumber.setError("कृपया सही आधार नंबर भरें");
            validate = false;
        }else {
            etAadharNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }

        if (etLicenseNumber.getText().toString().equals("")) {
            etLicenseNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etLicenseNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }

        if (etLicenseExpiryDate.getText().toString().equals("")) {
            etLicenseExpiryDate.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etLicenseExpiryDate.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }

        if (etLicenseNumber.getText().toString().equals("")) {
            etLicenseNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etLicenseNumber.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }

        if (etAddressOne.getText().toString().equals("")) {
            etAddressOne.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else {
            etAddressOne.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }
        // The pin code must be exactly 6 characters, handled the same way as the other length
        // checks.
        if (etPinCode.getText().toString().equals("")) {
            etPinCode.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            validate = false;
        } else if ((etPinCode.getText().toString().length() > 6)
                || (etPinCode.getText().length() < 6)) {
            etPinCode.setError("कृपया सही पिन कोड भरें");
            validate = false;
        } else {
            etPinCode.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }
        // The two spinners are checked through their stored ids. An id of 0 means the placeholder
        // is still selected, or no list has loaded yet.
        if (localityId == 0) {
            validate = false;
            spLocality.setBackground(getResources().getDrawable(R.drawable.sp_error_bg));
        } else {
            spLocality.setBackground(getResources().getDrawable(R.drawable.sp_bg));
        }
        if (stateId == 0) {
            validate = false;
            spState.setBackground(getResources().getDrawable(R.drawable.sp_error_bg));
        } else {
            spState.setBackground(getResources().getDrawable(R.drawable.sp_bg));
        }
        return validate;
    }


    /*Submit Data to Server*/
    private void submitData() {
        // connectionDetector is inherited. When no connection is reported, nothing is sent and
        // only the no_internet toast appears.
        if (connectionDetector.isInternetAvailable()) {
            myPreference = new MyPreference(this);
            // The dialog cannot be cancelled by the user. It stays up until either callback
            // dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("कृपया प्रतीक्षा करें");
            progressDialog.setCancelable(false);
            progressDialog.show();
            JsonObject jobj = new JsonObject();
            // The hubId stored in preferences is used when present. Otherwise DEFAULT_HUB_ID is
            // sent.
            jobj.addProperty("hubId", myPreference.getIntFromPreference("hubId", Constant.DEFAULT_HUB_ID));
            jobj.addProperty("driverType", Constant.DEFAULT_ULTRA_LITE_DRIVER_TYPE_ID);
            jobj.addProperty("firstName", etFirstName.getText().toString().trim());
            jobj.addProperty("lastName", etLastName.getText().toString().trim());
            jobj.addProperty("gender", "Male");
            jobj.addProperty("driverContact1", etMobileNumber.getText().toString().trim());
            jobj.addProperty("permanentAddress1", etAddressOne.getText().toString().trim());
            jobj.addProperty("permanentAddress2", etAddressTwo.getText().toString().trim());
            // The state, city and locality values are the ids captured by the spinner listeners,
            // not the visible names.
            jobj.addProperty("permanentState", stateId);
            jobj.addProperty("permanentCity", cityId);
            jobj.addProperty("permanentPinCode", etPinCode.getText().toString().trim());
            jobj.addProperty("licenseNumber", etLicenseNumber.getText().toString().trim());
            // The two dates are the yyyy-MM-dd strings stored by the picker callbacks, not the
            // d/M/yyyy text shown in the fields. All text fields are trimmed before they are
            // added.
            jobj.addProperty("licenseExpiryDate", licenseExpiryDate);
            jobj.addProperty("aadharNumber", etAadharNumber.getText().toString().trim());
            jobj.addProperty("locality", localityId);
            jobj.addProperty("dob", dob);

            RetrofitInstance.getApiClient(this).saveDriverInformationData(jobj).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Success needs HTTP 200 and a responseCode of 200 in the body. A body code
                    // other than 200 shows the server's message as a toast.
                    if (response.code() == 200) {
                        JsonObject res = response.body();
                        if (res.get("responseCode").getAsInt() == 200) {
                            Constant.showDialog(DriverInformationActivity.this, "आपकी द्वारा दी गयी जानकारी दर्ज कर ली गयी है|\nहम आपसे जल्द ही संपर्क करेंगे|");
                        } else {
                            Toast.makeText(DriverInformationActivity.this, res.get("responseMessage").getAsString(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(DriverInformationActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                    // The dialog is dismissed after every branch of the HTTP check. onFailure
                    // dismisses it before showing its toast.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(DriverInformationActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            // The application context is used for this toast because no dialog or request is
            // involved on this path.
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
}
