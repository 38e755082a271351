package com.selrivik.ultralite.activity.dashboard;

import com.selrivik.Activity.BaseDialogActivity;

/**
 * The ultra-lite driver's dashboard.
 */
public class MainActivity_Ultra_Lite extends BaseDialogActivity {
}
