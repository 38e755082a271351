// Stands in for the Toasty library (es.dmoral.toasty, served by no registry): its warning toast, shown as a plain Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    /** A plain Toast with the message; the caller shows it. */
    public static Toast warning(Context context, CharSequence message, int duration) {
        // No warning icon or tint.
        return Toast.makeText(context, message, duration);
    }
}
