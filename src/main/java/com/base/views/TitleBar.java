/*
 * Custom title bar view that inflates its layout into itself, binds its child views with
 * ButterKnife and sets them up from XML attributes. The constructors all chain into the
 * three-argument one, which reads the title text, its alignment, a right-hand image and whether
 * the back button is shown, then calls init. init sizes a status-bar spacer view to the system
 * status bar height, places the title, sets the right image and wires the back button to finish
 * the current activity. The public setters and getters let callers change titles and click
 * handlers afterwards.
 */
package com.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.R;
import com.base.R2;
import com.base.common.WXActivityStack;

public class TitleBar extends FrameLayout {

    /**
     * ButterKnife writes these fields directly, so they must not be private.
     */
    @BindView(R2.id.btnLeft)
    ImageView btnLeft;
    @BindView(R2.id.btnRight)
    ImageButton btnRight;
    @BindView(R2.id.titleLeft)
    TextView titleLeft;
    @BindView(R2.id.titleCenter)
    TextView titleCenter;
    @BindView(R2.id.titleRight)
    TextView titleRight;

    @BindView(R2.id.tvStatusBg)
    TextView tvStatusBg;
    private String titleStr;
    private int titleAlign;
    private Drawable rightImgDrawable;
    private boolean showBack;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleStr = typedArray.getString(R.styleable.TitleBar_title);
        // Alignment defaults to 1, the centred title, and showBack defaults to true.
        titleAlign = typedArray.getInteger(R.styleable.TitleBar_titleAlign, 1);
        rightImgDrawable = typedArray.getDrawable(R.styleable.TitleBar_rightImg);
        showBack = typedArray.getBoolean(R.styleable.TitleBar_showBack, true);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout and returns this, so binding targets the
        // bar itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_view_title_bar, this);
        ButterKnife.bind(this, view);
        //获得状态栏高度, 并设置高度(沉浸式状态栏)
        Resources resources = context.getApplicationContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The platform's status_bar_height dimension gives the spacer height; if the lookup
        // returns 0, MATCH_PARENT (-1) is used as the height instead.
        int stateHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stateHeight);
        tvStatusBg.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(titleStr)) {
            // Only 0 (left) and 1 (centre) are handled, so any other alignment shows no title.
            if (titleAlign == 0) {
                titleLeft.setText(titleStr);
                titleLeft.setVisibility(View.VISIBLE);
            } else if (titleAlign == 1) {
                titleCenter.setText(titleStr);
                titleCenter.setVisibility(View.VISIBLE);
            }
        }
        if (rightImgDrawable != null) {
            btnRight.setImageDrawable(rightImgDrawable);
        }

        if (showBack) {
            btnLeft.setOnClickListener(v -> {
                // Finishes whatever activity the stack reports as current, not necessarily the one
                // hosting this view.
                Activity activity = WXActivityStack.getInstance().getCurrentActivity();
                if (activity != null)
                    activity.finish();
            });
        } else {
            btnLeft.setVisibility(GONE);
        }
    }

    //设置标题
    public void setLeftTitle(String title) {
        // Empty titles are ignored and the other title view is not hidden, so left and centre
        // titles can both be visible.
        if (!TextUtils.isEmpty(title)) {
            titleLeft.setText(title);
            titleLeft.setVisibility(View.VISIBLE);
        }
    }

    //设置标题
    public void setCenterTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleCenter.setText(title);
            titleCenter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the default finish-on-click listener set in init.
     */
    public void setBtnLeftClick(OnClickListener clickListener) {
        this.btnLeft.setOnClickListener(clickListener);
    }

    public ImageButton getBtnRight() {
        return btnRight;
    }

    public void setBtnRightClick(OnClickListener clickListener) {
        this.btnRight.setOnClickListener(clickListener);
    }

    public ImageView getBtnLeft() {
        return btnLeft;
    }

    public TextView getTitleRight() {
        return titleRight;
    }

    /**
     * Only swaps the field returned by getTitleRight; the displayed layout is not changed.
     */
    public void setTitleRight(TextView titleRight) {
        this.titleRight = titleRight;
    }
}
