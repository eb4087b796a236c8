/*
 * Dialog that shows a caller-supplied view pinned to the top of the screen. The constructor stores
 * the view and the cancel flag, and onCreate applies them along with the window settings: full
 * width, content height, a transparent background and translucent status and navigation bars.
 */
package com.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.base.R;

/**
 *
 * 顶部弹出对话框
 *
 */
public class TopDialogView extends Dialog {

    private View view;
    private boolean isCancelable;

    public TopDialogView(Context context, View view, boolean isCancelable) {
        super(context, R.style.MyDialog_Top);// 选择自己定义的style
        this.view = view;
        this.isCancelable = isCancelable;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        // The same flag controls both cancelling with the back key and cancelling on an outside
        // touch.
        setCancelable(this.isCancelable);
        setCanceledOnTouchOutside(this.isCancelable);

        getWindow().setGravity(Gravity.TOP);
        // A ColorDrawable built with no colour argument is fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
