/*
 * Collects a driver's vehicle details (registration number, insurance number, insurance due date
 * and ownership type) and a picture for each required document, then posts the vehicle record to
 * the server. onCreate sets up the views, wires the date picker, fetches the ownership options to
 * fill the spinner, and builds the document list from JSON saved in preferences. Each image that
 * comes back to onActivityResult is compressed, its path is stored on the matching VehicleData
 * entry, and it is uploaded at once through submitDocData. Submitting is allowed only when
 * validateDriverInfo passes, and that check needs an image path on every document entry. Screen
 * labels and messages are looked up by code in staticDataList.
 */
package com.selrivik.ultralite.activity.registration;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.ConnectionDetector;
import com.selrivik.Utills.Constant;
import com.selrivik.model.DutyONOffModel;
import com.selrivik.model.GetStatusList;
import com.selrivik.model.SaveVehicleModel;
import com.selrivik.model.UploadFileToBucketFinal;
import com.selrivik.model.VehicleData;
import com.selrivik.model.VehicleMasterModel;
import com.selrivik.ultralite.adapter.CustomSpinnerAdapter;
import com.selrivik.ultralite.adapter.UploadDocumentAdapter;
import com.selrivik.ultralite.model.SpinnerModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is kept in fields shared by the network callbacks, the picker listeners and
 * onActivityResult, all of which run on the main thread.
 */
public class VehicleInformactionActivity extends BaseDialogActivity {

    /**
     * One dialog is reused by the owner-list fetch and the document uploads, and submitData
     * replaces it with a new instance.
     */
    private ProgressDialog progressDialog;

    private ConnectionDetector connectionDetector;
    private MyPreference myPreference;
    private RecyclerView recyclerView;
    private UploadDocumentAdapter uploadDocumentAdapter;
    /**
     * Document entries in adapter order. The position that comes back from image picking indexes
     * this list directly, so its order must match the rows shown.
     */
    private List<VehicleData> dataList;

    //Widget
    private EditText et_rc_number, et_insurance_number, et_insurance_date;
    private Spinner sp_vehicle_owner;
    private TextView tvFormError, btnSubmit;

    /**
     * insuranceDueDate holds the picked date as yyyy-MM-dd and stays null until a date is chosen.
     */
    private String licenseExpiryDate,insuranceDueDate;
    /**
     * Last picked image, after compression when compression succeeds.
     */
    File file = null;

    /**
     * Id of the chosen ownership option. It stays 0 until a real option is selected, and 0 fails
     * validation.
     */
    private int sp_vehicle_owner_selectedID = 0;
    private List<SpinnerModel> vehicle_ownerList;
    private Toolbar toolbar;
    private SimpleDateFormat inFormat,outFormat;

    /**
     * Request code matched in onActivityResult to recognise a returned document image.
     */
    public static final int REQUEST_IMAGE = 100;
    private CustomSpinnerAdapter spinnerAdapter_Vehicle_owner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_information);
        // init must run first, because every later step uses the views, connectionDetector,
        // progressDialog or myPreference it creates.
        init();
        setInsuranceDate();
        // This may finish the activity at once when there is no connection.
        getVechileOWnerList();

        setDocument_Upload_RV();

        // When no label data is loaded yet, it is fetched first and the labels are applied in
        // onPostExecute after loading finishes.
        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        }else{
            GetStaticData getStaticData = new GetStaticData() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setStaticLanguageData();
                }
            };
            getStaticData.execute();
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateDriverInfo marks each invalid field on its own, so the shared error text
                // only needs to be made visible here.
                if(validateDriverInfo()){
                    submitData();
                }
                else{
                    tvFormError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each response code maps to one label. Codes missing from the list leave the layout text
     * unchanged, and a code that appears twice lets its later entry win.
     */
    private void setStaticLanguageData() {
        TextView tv_header_title = findViewById(R.id.tv_header_title);
        TextView tv_rc_number = findViewById(R.id.tv_rc_number);
        TextView tv_insurance_number = findViewById(R.id.tv_insurance_number);
        TextView tv_insurance_date = findViewById(R.id.tv_insurance_date);
        TextView tv_who_is_vehicle_owner = findViewById(R.id.tv_who_is_vehicle_owner);

        for(StaticData staticData: staticDataList){
            if(staticData.getResponseCode().equals("DS235")){
                tv_header_title.setText(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS266")){
                btnSubmit.setText(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS133")){
                // A single message code supplies the hint for all three input fields.
                et_rc_number.setHint(staticData.getResponseMessage());
                et_insurance_number.setHint(staticData.getResponseMessage());
                et_insurance_date.setHint(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS243")){
                tv_rc_number.setText(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS239")){
                tv_insurance_number.setText(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS241")){
                tv_insurance_date.setText(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS242")){
                tv_who_is_vehicle_owner.setText(staticData.getResponseMessage());
            }
            else if(staticData.getResponseCode().equals("DS154")){
                tvFormError.setText(staticData.getResponseMessage());
            }
        }
    }

    private void init() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called, so the bar returned here is the toolbar above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


       // inFormat matches the day/month/year text shown in the field. outFormat is the server
       // format and is used to normalise the picked date.
       inFormat = new SimpleDateFormat("dd/MM/yyyy");
        outFormat= new SimpleDateFormat("yyyy-MM-dd");

        et_rc_number = findViewById(R.id.et_rc_number);
        et_insurance_number = findViewById(R.id.et_insurance_number);
        et_insurance_date = findViewById(R.id.et_insurance_date);
        sp_vehicle_owner = findViewById(R.id.sp_who_is_vehicle_owner);

        recyclerView = findViewById(R.id.rl_document_upload);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        tvFormError = findViewById(R.id.tv_form_error);
        btnSubmit = findViewById(R.id.submit_btn);
        connectionDetector = new ConnectionDetector(this);

        progressDialog = new ProgressDialog(this);
        myPreference = new MyPreference(this);
    }

    private void setDocument_Upload_RV() {
        dataList = new ArrayList<>();


        // An empty stored string leaves dataList empty and sets no adapter. In that case the
        // document check in validation passes at once and uploadDocumentAdapter stays null.
        String documentData = myPreference.getStringFromPreference("DOCUMENT_UPLOAD_DATA", "");
        if (!documentData.isEmpty()) {
            Gson gson = new Gson();
            // The saved JSON is read as a DutyONOffModel, and only its vehicle document list is
            // used.
            DutyONOffModel model = gson.fromJson(documentData, DutyONOffModel.class);
            for (VehicleData vehicleData : model.getData().getVehicleDocList()) {
                dataList.add(vehicleData);
            }
            uploadDocumentAdapter = new UploadDocumentAdapter(VehicleInformactionActivity.this, dataList,staticDataList);

            recyclerView.setAdapter(uploadDocumentAdapter);

            // The list is given a fixed height of one mar_200 slot per entry. For example, 3
            // entries with a dimension of 200 px give a height of 600 px.
            recyclerView.getLayoutParams().height = (int) (dataList.size() * getResources().getDimension(R.dimen.mar_200));
        }
    }

    private void setInsuranceDate() {
        // The picker opens when the field itself is clicked.
        et_insurance_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final java.util.Calendar c = java.util.Calendar.getInstance();
                // The picker opens on today, which is also the earliest due date that can be chosen.
                int mYear = c.get(java.util.Calendar.YEAR);
                int mMonth = c.get(java.util.Calendar.MONTH);
                int mDay = c.get(java.util.Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(VehicleInformactionActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The field shows the date as day/month/year without padding, for example
                        // 5/3/2006. The request uses insuranceDueDate instead, which is reformatted to
                        // yyyy-MM-dd, giving 2006-03-05.
                        et_insurance_date.setText(day + "/" + (month + 1) + "/" + year);
                        try {
                            // Parsing the unpadded text and formatting it again is what adds the
                            // leading zeros. If parsing fails, insuranceDueDate keeps its previous
                            // value while the field still shows the new text.
                            Date date = outFormat.parse(year + "-" + (month + 1) + "-" + day);
                            insuranceDueDate = outFormat.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                // This uses the same Calendar as the start date, so no past due date can be picked.
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });
    }



    /**
     * Called only after the ownership list has loaded, so vehicle_ownerList is filled and starts
     * with the placeholder.
     */
    private void set_Vehicle_owner_spinner() {
        spinnerAdapter_Vehicle_owner = new CustomSpinnerAdapter(this, R.layout.spinner_list_view, vehicle_ownerList);
        spinnerAdapter_Vehicle_owner.notifyDataSetChanged();
        sp_vehicle_owner.setAdapter(spinnerAdapter_Vehicle_owner);
        sp_vehicle_owner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                SpinnerModel spinnerModel = (SpinnerModel) adapterView.getItemAtPosition(position);
                // A Spinner also reports its first selection once the adapter is set. Position 0
                // is the placeholder, so the id goes back to 0 until the user picks an option.
                sp_vehicle_owner_selectedID = spinnerModel.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every check runs even after an earlier failure, so all invalid fields are marked together.
     * Each field's background is reset once it becomes valid.
     */
    private boolean validateDriverInfo() {
        boolean isValid = true;
        if (et_rc_number.getText().toString().equals("")) {
            et_rc_number.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            isValid = false;
        } else {
            et_rc_number.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }

        if (et_insurance_date.getText().toString().equals("")) {
            et_insurance_date.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            isValid = false;
        } else {
            et_insurance_date.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
        }
        if (et_insurance_number.getText().toString().equals("")) {
            et_insurance_number.setBackground(getResources().getDrawable(R.drawable.edit_txt_error_bg));
            isValid = false;
        } else {
            // A non-empty insurance number shorter than 9 characters gets an inline error, and its
            // background is left as it was. For example, an 8-character value fails and a
            // 9-character value passes.
            if(et_insurance_number.getText().length()<9) {
                et_insurance_number.setError(Constant.getMessageFromCode(staticDataList, "DS246"));
                isValid = false;
            }else{
                et_insurance_number.setBackground(getResources().getDrawable(R.drawable.edit_txt_bg));
            }

        }
        // 0 is the id of the "Select" placeholder, so this means no owner has
        // been chosen.
        if (sp_vehicle_owner_selectedID == 0) {
            sp_vehicle_owner.setBackground(getResources().getDrawable(R.drawable.sp_error_bg));

            isValid = false;
        } else {
            sp_vehicle_owner.setBackground(getResources().getDrawable(R.drawable.sp_bg));

        }

        //Validation For DocumentList
        for(VehicleData vehicle: dataList){

            // The path is set only when a picked image is stored in onActivityResult. The loop
            // stops at the first entry without one so that only one toast is shown.
            if(vehicle.getImg_path()==null){
                isValid = false;
                Toast.makeText(this, Constant.getMessageFromCode(staticDataList,"DS247"), Toast.LENGTH_LONG).show();
                break;
            }
        }

        return isValid;
    }

    private void submitData() {

        // When offline, it returns before any dialog is shown, so there is nothing to dismiss.
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
            return;
        }

        // Fresh preference and dialog instances replace the ones made in init for this request.
        myPreference = new MyPreference(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(Constant.getMessageFromCode(staticDataList,"DS315"));
        progressDialog.setCancelable(false);
        progressDialog.show();

        VehicleMasterModel vehicleMasterModel = new VehicleMasterModel();
        // City always uses the default. Hub comes from preferences and falls back to the default
        // hub id.
        vehicleMasterModel.setServiceCityId(Constant.DEFAULT_SERVICE_CITY_ID);
        vehicleMasterModel.setHubId(myPreference.getIntFromPreference("hubId",Constant.DEFAULT_HUB_ID));
        vehicleMasterModel.setPermanentNumber(et_rc_number.getText().toString().trim());
        vehicleMasterModel.setInsuranceNumber(et_insurance_number.getText().toString().trim());
        // insuranceDueDate is only set once a date has been picked. Validation checks the text field rather
        // than this value.
        vehicleMasterModel.setInsuranceDueDate(insuranceDueDate);
        vehicleMasterModel.setVehicleOwnerShip(sp_vehicle_owner_selectedID);

        SaveVehicleModel saveVehicleModel = new SaveVehicleModel();
        // Creator id 0 and vehicle type 30 are fixed for every request. A missing driver number is
        // sent as "0".
        saveVehicleModel.setCreatedBy(0);
        saveVehicleModel.setDriverNumber(myPreference.getStringFromPreference("driverNumber","0"));
        saveVehicleModel.setVehicleTypeId(30);
        saveVehicleModel.setData(vehicleMasterModel);



        Call<JsonObject> call = RetrofitInstance.getApiClient(this).savevehicleinformation(saveVehicleModel);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Success needs both HTTP 200 and a body responseCode of 200. Any other result
                // shows the same failure message and keeps the screen open so it can be submitted
                // again.
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();
                    int responseCode = jsonObject.get("responseCode").getAsInt();
                    if (responseCode == 200) {
                        Constant.showDialog(VehicleInformactionActivity.this,Constant.getMessageFromCode(staticDataList,"DS321"));
                        // The activity closes right after the success dialog is shown.
                        finish();
                    } else {
                        Toast.makeText(VehicleInformactionActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(VehicleInformactionActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed on every response, after whichever message was shown.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(VehicleInformactionActivity.this,Constant.getMessageFromCode(staticDataList,"DS344"), Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The result must carry the image Uri under "path" and the list index under
            // "SELECTED_ITEM_POSITION".
            Uri fileUri = data.getParcelableExtra("path");

            try {
                // If the image at the Uri can't be read, getBitmap throws and the outer catch
                // skips storing and uploading.
                MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                file = new File(fileUri.getPath());
                // When compression fails, file still points at the uncompressed image, and that
                // image is uploaded.
                try {
                    // Compress the picked image
                    file = new Compressor(this)
                            .compressToFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (file.isFile()) {
                    int position = data.getExtras().getInt("SELECTED_ITEM_POSITION");
                    // The entry records the path of the returned image, while the compressed file
                    // is the one that is sent.
                    dataList.get(position).setImg_path(fileUri.getPath());

                    uploadDocumentAdapter.notifyDataSetChanged();
                    // Each document is uploaded as soon as it is picked, separately from the final
                    // submit.
                    submitDocData(position,file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getVechileOWnerList() {
        // Without the ownership options the form could never pass validation, so the screen closes
        // when offline.
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        progressDialog.setMessage(Constant.getMessageFromCode(staticDataList,"DS315"));
        progressDialog.setCancelable(false);
        progressDialog.show();

        JsonObject ownerRequest = new JsonObject();

        // The status list endpoint is asked for the options of type VehicleOwnership.
        ownerRequest.addProperty("statusType", "VehicleOwnership");

        Call<GetStatusList> call = RetrofitInstance.getApiClient(this).getStatusList(ownerRequest);
        call.enqueue(new Callback<GetStatusList>() {
            @Override
            public void onResponse(Call<GetStatusList> call, Response<GetStatusList> response) {
                if (response.code() == 200) {

                    vehicle_ownerList = new ArrayList<>();
                    vehicle_ownerList.clear();
                    // The placeholder with id 0 goes first, so position 0 means no owner has been
                    // chosen.
                    vehicle_ownerList.add(new SpinnerModel(0, "Select"));
                    for (GetStatusList.StatusList statusList : response.body().getData()) {
                        vehicle_ownerList.add(new SpinnerModel(statusList.getId(), statusList.getName()));
                    }
                    set_Vehicle_owner_spinner();

                } else {
                    Toast.makeText(VehicleInformactionActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<GetStatusList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(VehicleInformactionActivity.this, Constant.getMessageFromCode(staticDataList,"DS344"), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void loadImage(int position) {
    }

    /**
     * Uploads one document image together with the owner it belongs to and its document type id.
     * The shared progress dialog is shown while the upload runs.
     */
    private void submitDocData(int position, File file) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList,"DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog.setMessage(Constant.getMessageFromCode(staticDataList,"DS315"));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String ownerNumber, ownerType;
        // Document type ids up to 8 belong to the driver and are filed under the driver number,
        // and higher ids are filed under the saved vehicle number. For example, id 5 is sent as
        // "driver" and id 9 as "vehicle".
        if (dataList.get(position).getDocumentMasterId() <= 8) {
            ownerNumber = myPreference.getStringFromPreference("driverNumber", "");
            ownerType = "driver";
        }
        else {
            ownerNumber = myPreference.getStringFromPreference("VEHICLE_NUMBER", "");
            ownerType = "vehicle";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named multipartFile and ".jpg" is appended to the file's own name.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("multipartFile", file.getName() + ".jpg", requestBody);


        RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), ownerType);
        RequestBody fileUserID = RequestBody.create(MediaType.parse("multipart/form-data"), ownerNumber);
        // The document type is sent as its id written out as text, and the document user id is
        // always "0".
        RequestBody documentTypeID = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataList.get(position).getDocumentMasterId()));
        RequestBody documentUserID = RequestBody.create(MediaType.parse("multipart/form-data"), "0");

        Call<UploadFileToBucketFinal> call = RetrofitInstance.getApiClient(this).uploadDocument(fileType, fileUserID, documentTypeID, documentUserID, fileToUpload);

        call.enqueue(new Callback<UploadFileToBucketFinal>() {
            @Override
            public void onResponse(Call<UploadFileToBucketFinal> call, Response<UploadFileToBucketFinal> response) {
                if (response.code() == 200) {
                    UploadFileToBucketFinal uploadFileToBucketFinal = response.body();

                    String message = null;
                    try {
                        message = uploadFileToBucketFinal.getResponseMsgCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A message code is translated through dynamicDataList. When there is no code,
                    // the server's own responseMessage is shown as it is.
                    if(message!=null)
                        message = Constant.getApiMessageFromCode(dynamicDataList,message);
                    else
                        message = uploadFileToBucketFinal.getResponseMessage();

                    Toast.makeText(VehicleInformactionActivity.this, message, Toast.LENGTH_LONG).show();
                    if (dataList.size() == 0) {
                        finish();
                    }
                } else {
                    Toast.makeText(VehicleInformactionActivity.this, Constant.getMessageFromCode(staticDataList,"DS345"), Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed after either outcome of a response, and in onFailure
                // before the error toast.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<UploadFileToBucketFinal> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(VehicleInformactionActivity.this, Constant.getMessageFromCode(staticDataList,"DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }
}
