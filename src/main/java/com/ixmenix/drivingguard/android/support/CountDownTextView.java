package com.ixmenix.drivingguard.android.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixmenix.drivingguard.android.R;

/**
 * A "get code" button: startCountDown shows the seconds left for 60 s and disables it; at the end
 * (or onRelease) its text, colour and enabled state come back.
 */
public class CountDownTextView extends AppCompatTextView {

    private static final long COUNT_DOWN_MS = 60 * 1000L;

    private CountDownTimer timer;
    private CharSequence normalText;
    private final ColorStateList normalColors;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColors = getTextColors();
    }

    public void startCountDown() {
        onRelease();
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getContext().getString(R.string.count_down_seconds, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                onRelease();
            }
        };
        timer.start();
    }

    /**
     * Stops a running countdown and restores the button.
     */
    public void onRelease() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        setText(normalText);
        setTextColor(normalColors);
        setEnabled(true);
    }
}
