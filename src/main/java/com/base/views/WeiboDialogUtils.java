/*
 * Builds and shows a loading dialog with a spinner and an optional message, and closes it only
 * while it is showing; callers keep the returned dialog to pass to closeDialog.
 */
package com.base.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.R;

/**
 * The loading dialog: a spinner with an optional message.
 */
public class WeiboDialogUtils {

    /**
     * Creates the dialog and shows it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Inflated with a null root, so the view gets no parent layout params; the dialog gives it
        // its own.
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_loading, null);
        TextView tvMsg = view.findViewById(R.id.tvLoadingMsg);
        // A null or empty message hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        Dialog dialog = new Dialog(context, R.style.MyDialog_Loading);
        dialog.setContentView(view);
        // The back key cancels the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Null dialogs and dialogs already dismissed are ignored, so this can safely be called
        // more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
