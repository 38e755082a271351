/*
 * Retrofit callback for a driver document request made by HomeFragment that reads the LMS status
 * from the reply. A true status moves on to getCheckOutDate, and a false one shows the status
 * message through errorDialog. An HTTP code other than 200, a body code other than 200, or a
 * failed call each shows a different message, looked up by code in the fragment's staticDataList.
 */
package com.selrivik.Fragment;

import android.widget.Toast;

import com.selrivik.Utills.Constant;
import com.selrivik.model.DriverDoc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DriverDocCallback implements Callback<DriverDoc> {

    final HomeFragment homeFragment;

    DriverDocCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<DriverDoc> call, Response<DriverDoc> response) {
        // A reply that comes after the driver left the dashboard has no screen to show on.
        if (homeFragment.getActivity() == null) return;
        if (response.code() == 200) {
            DriverDoc driverDoc = response.body();
            // The body carries its own response code, checked separately from the HTTP status.
            if (driverDoc.getResponseCode() == 200) {
                DriverDoc.LmsStatus lmsStatus = driverDoc.getData().getLmsStatus();
                Boolean isLmsCheck = lmsStatus.getStatus();
                // The Boolean is unboxed here; true continues to the checkout date step.
                if (isLmsCheck)
                    homeFragment.getCheckOutDate();
                else
                    homeFragment.errorDialog(null, null, isLmsCheck
                            ? null
                            : lmsStatus.getMsg());
            } else {
                homeFragment.showMessage(Constant.getMessageFromCode(homeFragment.staticDataList, "DS340"));
            }
        } else {
            Toast.makeText(homeFragment.getActivity(), Constant.getMessageFromCode(homeFragment.staticDataList, "DS345"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<DriverDoc> call, Throwable t) {
        if (homeFragment.getActivity() == null) return;
        Toast.makeText(homeFragment.getActivity(), Constant.getMessageFromCode(homeFragment.staticDataList, "DS344"), Toast.LENGTH_SHORT).show();
    }
}
