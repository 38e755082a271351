/*
 * Lists the driver and vehicle documents that still need uploading and sends a picked image for
 * one of them to the server. initialize_View builds dataList from the DutyONOffModel JSON stored
 * under DOCUMENT_UPLOAD_DATA, keeping only pending or rejected entries and letting document types
 * 2 and 7 exclude each other. A picked image arrives in onActivityResult with its list position,
 * is compressed and is passed to submitData, which posts it as a multipart upload. A successful
 * upload removes the entry, and its 2/7 counterpart, from dataList, then refreshes the adapter or
 * closes the screen once nothing is left.
 */
package com.selrivik.ultralite.activity.uploadDocument;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.selrivik.model.UploadFileToBucketFinal;
import com.selrivik.model.UploadFileUrlFinal;
import com.selrivik.model.VehicleData;
import com.selrivik.ultralite.adapter.UploadDocumentAdapter;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDocumentActivity extends BaseDialogActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private List<VehicleData> dataList;
    private ProgressDialog progressDialog;
    private MyPreference myPreference;
    public ConnectionDetector connectionDetector;
    private UploadDocumentAdapter uploadDocumentAdapter;
    private Button btnSubmit;
    /**
     * Request code that onActivityResult checks for; results with any other code are ignored.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Holds the last picked image, replaced by its compressed copy when compression succeeds.
     */
    File file = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_document);
        // Must run before setStaticLanguageData, which writes to btnSubmit, and btnSubmit is only
        // bound inside initialize_View.
        initialize_View();

        if (staticDataList.size() > 0) {
            setStaticLanguageData();
        } else {
            new GetStaticData() {
                @Override
                protected void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    setStaticLanguageData();
                }
            }.execute();
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * DS173 sets the header title and DS266 sets the submit button text; other codes are ignored.
     */
    private void setStaticLanguageData() {
        TextView headerTitle = findViewById(R.id.tv_header_title);
        for (StaticData model : staticDataList) {
            if (model.getResponseCode().equals("DS173")) {
                headerTitle.setText(model.getResponseMessage());
            } else if (model.getResponseCode().equals("DS266")) {
                btnSubmit.setText(model.getResponseMessage());
            }
        }
    }

    private void initialize_View() {
        myPreference = new MyPreference(this);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_document_upload);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        progressDialog = new ProgressDialog(this);
        connectionDetector = new ConnectionDetector(this);

        // With the "null" default, Gson returns null when nothing is stored, and the null check
        // below relies on that.
        String documentData = myPreference.getStringFromPreference("DOCUMENT_UPLOAD_DATA", "null");
        DutyONOffModel dutyONOffModel = new Gson().fromJson(documentData, DutyONOffModel.class);

        dataList = new ArrayList<>();
        boolean drivingStatus = false, learnerStatus = false;

        // With no stored data there is nothing to list, and the empty list below finishes the screen.
        if (dutyONOffModel != null) {
            // Once document type 2 or 7 has status 40, the other of the two is no longer listed
            for (VehicleData model : dutyONOffModel.getData().getDriverDocList()) {
                if (model.getDocumentMasterId() == 2 && model.getDocumentStatusId() == Constant.IN_PROGRESS_ID) {
                    drivingStatus = true;
                }

                // Order in the list matters: if an in-progress type 2 comes first, drivingStatus
                // is set and each type 7 is skipped before it can set learnerStatus.
                if (drivingStatus && model.getDocumentMasterId() == 7) {
                    continue;
                }

                if (model.getDocumentMasterId() == 7 && model.getDocumentStatusId() == Constant.IN_PROGRESS_ID) {
                    learnerStatus = true;
                }

                if (learnerStatus && model.getDocumentMasterId() == 2) {
                    continue;
                }

                // A type 2 entry may already have been added before the in-progress type 7 was
                // reached. For example, the list [2 pending, 7 in progress] adds 2 on the first
                // pass and removes it here on the second, so neither is listed. The iterator
                // allows removal without a ConcurrentModificationException.
                if (learnerStatus) {
                    Iterator<VehicleData> iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getDocumentMasterId() == 2) {
                            iterator.remove();
                        }
                    }
                }

                // Only pending and rejected documents are listed; entries with any other status
                // are left out.
                if (model.getDocumentStatusId() == Constant.PENDING_ID) {
                    dataList.add(model);
                } else if (model.getDocumentStatusId() == Constant.REJECTED_ID) {
                    dataList.add(model);
                }
            }

            // Vehicle documents are listed only when a vehicle number is stored, because
            // submitData sends that number for them.
            if (!myPreference.getStringFromPreference("VEHICLE_NUMBER", "").isEmpty()) {
                for (VehicleData model : dutyONOffModel.getData().getVehicleDocList()) {
                    if (model.getDocumentStatusId() == Constant.PENDING_ID) {
                        dataList.add(model);
                    } else if (model.getDocumentStatusId() == Constant.REJECTED_ID) {
                        dataList.add(model);
                    }
                }
            }
        }

        // finish() does not end this method, so the adapter, submit button and toolbar below are
        // still set up before the screen closes.
        if (dataList.size() == 0) {
            Toast.makeText(this, Constant.getMessageFromCode(staticDataList, "DS395"), Toast.LENGTH_LONG).show();
            finish();
        }

        uploadDocumentAdapter = new UploadDocumentAdapter(this, dataList, staticDataList);
        uploadDocumentAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(uploadDocumentAdapter);
        btnSubmit = findViewById(R.id.submit_btn);
        setSupportActionBar(toolbar);
        // These calls rely on setSupportActionBar above having installed the toolbar as the action
        // bar; the up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system Back key.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * pos indexes dataList and must still be valid when the response arrives, because the callback
     * reads and removes dataList.get(pos).
     */
    private void submitData(int pos, File imageFile) {
        if (!connectionDetector.isInternetAvailable()) {
            Toast.makeText(getApplicationContext(), Constant.getMessageFromCode(staticDataList, "DS012"), Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog.setMessage(Constant.getMessageFromCode(staticDataList, "DS315"));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String imageForNumber, imageFor;
        // Document ids up to 8 belong to the driver, the rest to the vehicle
        if (dataList.get(pos).getDocumentMasterId() <= 8) {
            imageFor = "driver";
            imageForNumber = myPreference.getStringFromPreference("driverNumber", "");
        } else {
            imageFor = "vehicle";
            imageForNumber = myPreference.getStringFromPreference("VEHICLE_NUMBER", "");
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // ".jpg" is appended to the file name whatever it already ends with, and the part is sent
        // under the field name multipartFile.
        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("multipartFile", imageFile.getName() + ".jpg", requestFile);

        RequestBody requestImageFor = RequestBody.create(MediaType.parse("multipart/form-data"), imageFor);

        RequestBody requestImageForNumber = RequestBody.create(MediaType.parse("multipart/form-data"), imageForNumber);

        RequestBody requestDocTypeId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataList.get(pos).getDocumentMasterId()));

        RequestBody requestUserId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");

        RetrofitInstance.getApiClient(this).uploadDocument(requestImageFor, requestImageForNumber, requestDocTypeId, requestUserId, multipartFile).enqueue(new Callback<UploadFileToBucketFinal>() {
            @Override
            public void onResponse(Call<UploadFileToBucketFinal> call, Response<UploadFileToBucketFinal> response) {
                if (response.code() == 200) {
                    UploadFileToBucketFinal uploadResponse = response.body();

                    // An exception while reading the code leaves it null, so the plain
                    // responseMessage is shown instead of the text looked up in dynamicDataList.
                    String responseMsgCode = null;
                    try {
                        responseMsgCode = uploadResponse.getResponseMsgCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String message;
                    if (responseMsgCode != null) {
                        message = Constant.getApiMessageFromCode(dynamicDataList, responseMsgCode);
                    } else {
                        message = uploadResponse.getResponseMessage();
                    }
                    Toast.makeText(UploadDocumentActivity.this, message, Toast.LENGTH_LONG).show();

                    // Types 2 and 7 are paired as in initialize_View, so uploading one also drops
                    // the first remaining entry of the other. remove(pos) removes by index and
                    // remove(model) removes by object. The break ends the for-each right after the
                    // removal, which would otherwise throw ConcurrentModificationException on its
                    // next step.
                    if (dataList.get(pos).getDocumentMasterId() == 7) {
                        dataList.remove(pos);
                        for (VehicleData model : dataList) {
                            if (model.getDocumentMasterId() == 2) {
                                dataList.remove(model);
                                break;
                            }
                        }
                    } else if (dataList.get(pos).getDocumentMasterId() == 2) {
                        dataList.remove(pos);
                        for (VehicleData model : dataList) {
                            if (model.getDocumentMasterId() == 7) {
                                dataList.remove(model);
                                break;
                            }
                        }
                    } else {
                        dataList.remove(pos);
                    }

                    // An empty list means every listed document has been uploaded, so the screen
                    // closes.
                    if (dataList.size() != 0) {
                        uploadDocumentAdapter.notifyDataSetChanged();
                    } else {
                        finish();
                    }
                } else {
                    // On a non-200 reply the entry stays in the list, so it can be picked and sent
                    // again.
                    Toast.makeText(UploadDocumentActivity.this, Constant.getMessageFromCode(staticDataList, "DS345"), Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<UploadFileToBucketFinal> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(UploadDocumentActivity.this, Constant.getMessageFromCode(staticDataList, "DS344"), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Asks for an upload URL for docTypeId as a driver document. On a true status it stores the
     * parsed URL as the image path of the item at index 0 for type 1, or of the item at index 1
     * for type 2. Any other type or a false status changes nothing. The list must hold at least
     * that many items.
     */
    private void get_UploadFileUrl(int docTypeId) {
        progressDialog.setMessage("कृपया प्रतीक्षा करें");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("imageFor", "driver");
        jsonObject.addProperty("imageForNumber", myPreference.getStringFromPreference("driverNumber", ""));
        jsonObject.addProperty("docTypeId", docTypeId);
        jsonObject.addProperty("fromApp", Constant.DEFAULT_DRIVER_APP_ID);

        RetrofitInstance.getApiClient(this).getUploadFile(jsonObject).enqueue(new Callback<UploadFileUrlFinal>() {
            @Override
            public void onResponse(Call<UploadFileUrlFinal> call, Response<UploadFileUrlFinal> response) {

                if (response.code() == 200) {
                    UploadFileUrlFinal uploadFileUrlFinal = response.body();
                    if (docTypeId == 1 && uploadFileUrlFinal.isStatus()) {
                        dataList.get(0).setImg_path(uploadFileUrlFinal.getUploadFileUrls().getParsedUrl());
                        uploadDocumentAdapter.notifyDataSetChanged();
                    } else if (docTypeId == 2 && uploadFileUrlFinal.isStatus()) {
                        dataList.get(1).setImg_path(uploadFileUrlFinal.getUploadFileUrls().getParsedUrl());
                        uploadDocumentAdapter.notifyDataSetChanged();
                    }
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(UploadDocumentActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<UploadFileUrlFinal> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(UploadDocumentActivity.this, "Server Issue", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled; the image uri comes in the extra "path" and the list
        // position comes in SELECTED_ITEM_POSITION.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // The decoded bitmap is not kept; if the uri cannot be read, the call throws and
                // the outer catch skips the upload.
                MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                file = new File(uri.getPath());

                try {
                    // If compression throws, the uncompressed file is uploaded instead.
                    file = new Compressor(this).compressToFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The upload starts only when the path names an existing regular file.
                if (file.isFile()) {
                    submitData(data.getExtras().getInt("SELECTED_ITEM_POSITION"), file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
