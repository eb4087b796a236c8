// Stand-in for Toasty: returns a plain Android Toast for the text.
package es.dmoral.toasty;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class Toasty {
    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast normal(Context context, @StringRes int message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
