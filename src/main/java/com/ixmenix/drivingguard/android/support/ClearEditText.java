/*
 * EditText that shows a clear icon on its right edge while it has text, and clears the text when
 * that edge is tapped. Each constructor runs init, which picks the icon. onTextChanged then shows
 * or hides it, keeping the left, top and bottom drawables as they are. A touch that ends inside
 * the icon's strip at the right clears the text, and that change hides the icon again.
 */
package com.ixmenix.drivingguard.android.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon on the right (the layout's drawableRight, or a system icon), shown
 * while there is text; tapping it clears the text.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable in the left, top, right, bottom order.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to the text:
            // a 42 px text size gives a 42 by 42 icon.
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the super constructor before init() has run.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires onTextChanged, which hides the icon, and returning true consumes the
            // touch.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
