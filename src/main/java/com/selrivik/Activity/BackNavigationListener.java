/*
 * Closes the payment history screen by forwarding the toolbar's back-arrow tap to the activity's
 * onBackPressed.
 */
package com.selrivik.Activity;

import android.view.View;

class BackNavigationListener implements View.OnClickListener {
    final PaymentHistory activity;

    BackNavigationListener(PaymentHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
