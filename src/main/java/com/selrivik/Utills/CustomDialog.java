package com.selrivik.Utills;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * A title-less dialog that shows the given content view at the given size; with transparent set
 * the window background is see-through so the content's own background shows.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView, int width, int height, boolean transparent) {
        super(context);
        // The no-title feature must be requested before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        if (transparent) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Takes pixels or MATCH_PARENT/WRAP_CONTENT, and is set after setContentView so it applies
        // to the created window.
        getWindow().setLayout(width, height);
    }
}
