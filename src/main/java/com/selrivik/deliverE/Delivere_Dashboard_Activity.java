package com.selrivik.deliverE;

import com.selrivik.Activity.BaseDialogActivity;

/**
 * The deliverE driver's dashboard.
 */
public class Delivere_Dashboard_Activity extends BaseDialogActivity {
}
