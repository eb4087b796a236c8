/*
 * A dialog that keeps TopDialogView's setup and moves its window to the bottom edge of the screen.
 */
package com.base.views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 底部弹出对话框: TopDialogView pinned to the bottom instead.
 */
public class ButtomDialogView extends TopDialogView {

    public ButtomDialogView(Context context, View view, boolean isCancelable) {
        super(context, view, isCancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity applies to the dialog's window, so the whole content sits against the bottom of
        // the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        // Kept above the navigation bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
