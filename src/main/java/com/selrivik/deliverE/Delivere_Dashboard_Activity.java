/*
 * Shows the deliverE dashboard layout and keeps a public reference to its ivVehicleQRCode image
 * view. On every onCreate it puts a new HomeFragment into fl_home, replacing any fragment already
 * there.
 */
package com.selrivik.deliverE;

import android.os.Bundle;
import android.widget.ImageView;

import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Fragment.HomeFragment;
import com.selrivik.R;

/**
 * The deliverE driver's dashboard, the second host of HomeFragment.
 */
public class Delivere_Dashboard_Activity extends BaseDialogActivity {

    public ImageView ivVehicleQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivere_dashboard);
        ivVehicleQRCode = findViewById(R.id.ivVehicleQRCode);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home, new HomeFragment()).commit();
    }
}
