/*
 * An alert dialog on a fixed layout: the constructor inflates the layout and keeps its four views,
 * and the setters fill them in. The title and each button become visible only when set. Clicks
 * never dismiss the dialog by themselves; a button's listener has to call dismiss.
 */
package com.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.R;

/**
 * An alert with a title, a message and up to two buttons; a button shows once given a listener,
 * and the listener decides whether to dismiss.
 */
public class MaterialDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnPositive;
    private final Button btnNegative;

    public MaterialDialog(Context context) {
        // The content is set in the constructor, so the views exist before any setter runs, and
        // the setters can be called before show().
        super(context, R.style.MyDialog_Alert);
        setContentView(R.layout.base_dialog_material);
        tvTitle = findViewById(R.id.tvDialogTitle);
        tvMessage = findViewById(R.id.tvDialogMessage);
        btnPositive = findViewById(R.id.btnDialogPositive);
        btnNegative = findViewById(R.id.btnDialogNegative);
    }

    /**
     * This String overload writes to the layout's own title view, not to the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * The resource id forms look the text up through the context and then call the String forms.
     */
    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPositive, text, listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNegative, text, listener);
    }

    /**
     * Shared by both buttons; a second call on the same button replaces its text and listener.
     */
    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
