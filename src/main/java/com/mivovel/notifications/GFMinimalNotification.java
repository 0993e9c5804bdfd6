package com.mivovel.notifications;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A small banner with a title and an optional subtitle in white on the style's colour. show adds
 * it to a container, slides it in, and after the duration slides it out and removes it.
 */
public class GFMinimalNotification extends LinearLayout {

    protected ImageView leftImage;
    protected ImageView rightImage;
    protected TextView title;
    protected TextView subtitle;

    /**
     * 0 slides in from the top, any other value from the bottom.
     */
    private int slideDirection = 0;
    private int duration = 2000;
    private int animationDuration = 500;

    /**
     * height is the banner's minimum height in pixels.
     */
    public GFMinimalNotification(Context context, GFMinimalNotificationStyle style, String titleText, String subtitleText, long height) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) height);
        int padding = dp(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(ContextCompat.getColor(context, style.getColorRes()));
        setClickable(true);

        leftImage = new ImageView(context);
        leftImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(dp(32), dp(32));
        imageParams.rightMargin = padding;
        addView(leftImage, imageParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setText(titleText);
        texts.addView(title);
        subtitle = new TextView(context);
        subtitle.setTextColor(Color.WHITE);
        subtitle.setText(subtitleText);
        subtitle.setVisibility(subtitleText == null || subtitleText.isEmpty() ? GONE : VISIBLE);
        texts.addView(subtitle);
        addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        rightImage = new ImageView(context);
        rightImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        rightImage.setVisibility(GONE);
        rightImage.setOnClickListener(v -> hide());
        addView(rightImage, new LayoutParams(dp(32), dp(32)));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSlideDirection(int slideDirection) {
        this.slideDirection = slideDirection;
    }

    /**
     * How long the banner stays, in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * How long sliding in and out takes, in milliseconds.
     */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Sizes are in sp.
     */
    public void setTitleTextSize(int size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSubtitleTextSize(int size) {
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Adds the banner on top of the container's views and slides it in. It removes itself after
     * the duration.
     */
    public void show(ViewGroup container) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float offset = getMinimumHeight() > 0 ? getMinimumHeight() : dp(64);
        setTranslationY(slideDirection == 0 ? -offset : offset);
        animate().translationY(0).setDuration(animationDuration).start();
        postDelayed(this::hide, duration);
    }

    /**
     * Slides the banner out and removes it from its container.
     */
    public void hide() {
        if (getParent() == null) {
            return;
        }
        float offset = getHeight() > 0 ? getHeight() : dp(64);
        animate().translationY(slideDirection == 0 ? -offset : offset).setDuration(animationDuration)
                .withEndAction(() -> {
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                }).start();
    }
}
