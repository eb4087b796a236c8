package com.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The word of a control whose face is only an image: shows the content description of the
 * sibling named by android:labelFor, and only while that control shows an image. It is laid over
 * the control and not clickable, so a tap on the word reaches the control.
 */
public class ControlWord extends TextView implements ViewTreeObserver.OnPreDrawListener {

    public ControlWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        ImageView control = ((View) getParent()).findViewById(getLabelFor());
        int visibility = control.getVisibility() == VISIBLE && control.getDrawable() != null ? VISIBLE : GONE;
        CharSequence word = TextUtils.isEmpty(control.getContentDescription()) ? "" : control.getContentDescription();
        if (visibility == getVisibility() && TextUtils.equals(word, getText())) {
            return true;
        }
        setText(word);
        setVisibility(visibility);
        return false;
    }
}
