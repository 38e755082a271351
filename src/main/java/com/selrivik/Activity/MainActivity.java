package com.selrivik.Activity;

import android.widget.TextView;

/**
 * The passenger driver's dashboard.
 */
public class MainActivity extends BaseDialogActivity {

    public static TextView tvUserName;
}
