package com.selrivik.Activity;

/**
 * The passenger driver's dashboard.
 */
public class MainActivity extends BaseDialogActivity {
}
