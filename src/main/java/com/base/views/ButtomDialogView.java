package com.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.base.R;

/**
 * 底部弹出对话框: the given view pinned to the bottom at full width.
 */
public class ButtomDialogView extends Dialog {

    private View view;
    private boolean isCancelable;

    public ButtomDialogView(Context context, View view, boolean isCancelable) {
        super(context, R.style.MyDialog_Bottom);
        this.view = view;
        this.isCancelable = isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(this.isCancelable);
        setCanceledOnTouchOutside(this.isCancelable);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
