/*
 * Shows a non-cancelable progress dialog on a transparent window, with an optional message and an
 * endless animation on two views from its layout. The constructor only stores the message.
 * onCreate inflates the layout, sets the text and finds the two views; the dialog framework runs
 * it during the first show(). show() then starts one builder per view. Each builder assembles a
 * 1800 ms set of rotation, scale and translation steps and calls itself again when that set ends.
 * dismiss() clears the animations on both views.
 */
package com.allazo.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.allazo.R;

public class CustomProgressDialog extends ProgressDialog {

    /**
     * Found in onCreate, so they stay null until the dialog is first shown; this is why dismiss()
     * checks them before clearing.
     */
    private View vLeft, vCenter;
    private TextView tvSplashScreenText;
    private String stringToShow = "";
    /**
     * Kept so onCreate can resolve the colour resource for vCenter.
     */
    private Context context;

    /**
     * Only stores its arguments; no view exists until onCreate runs on the first show().
     */
    public CustomProgressDialog(Context context, String stringToShow) {
        super(context);
        this.context = context;
        this.stringToShow = stringToShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        // The window draws no background of its own, so only the layout's content is visible
        // behind the animated views.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.custom_progess_dialog);
        // The back key and outside touches do not close the dialog; code has to call dismiss().
        setCancelable(false);

        tvSplashScreenText = findViewById(R.id.tvSplashScreenText);

        // equals is called on the stored message, so a null message throws here. An empty message
        // leaves the layout's default text in place.
        if(!stringToShow.equals("")){
            tvSplashScreenText.setText(stringToShow);
        }

        vLeft = findViewById(R.id.vLeft);
        vCenter = findViewById(R.id.vCenter);
        // vCenter gets its colour in code; vLeft keeps whatever the layout gives it.
        vCenter.setBackgroundColor(context.getResources().getColor(R.color.main_blue_color));
    }

    @Override
    public void show() {
        // super.show() must come first because it runs onCreate on the first show, and onCreate is
        // where vLeft and vCenter are found. Animating before it would pass null views the first
        // time.
        super.show();
        // Both views start on the same call, each with its own self-restarting set.
        animateTopLeftView(vLeft);
        animateBottomRightView(vCenter);
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, then the current set is cleared from each view. The null
        // checks cover a dismiss before the first show, when onCreate has not found the views yet.
        super.dismiss();

        if(vLeft != null){
            vLeft.clearAnimation();
        }
        if(vCenter != null){
            vCenter.clearAnimation();
        }
    }

    /**
     * Builds the set for the left view as four 450 ms slots starting at 0, 450, 900 and 1350 ms,
     * so one cycle lasts 1800 ms. Each slot combines a quarter turn, a scale step and a
     * translation step.
     */
    private void animateTopLeftView(final View v) {
        // Distance is in multiples of the view's own size (RELATIVE_TO_SELF). The four
        // translations below move it 5 widths along +x (0 ms), 5 heights along +y (450 ms), 5
        // widths along -x (900 ms) and 5 heights along -y (1350 ms). Their offsets therefore sum
        // to zero when the cycle ends.
        float TRANSLATE_TOP_LEFT = 5f;
        /*translation*/
        TranslateAnimation translateAnimation_0_1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, TRANSLATE_TOP_LEFT,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation_0_1.setInterpolator(new LinearInterpolator());
        translateAnimation_0_1.setDuration(450);
        translateAnimation_0_1.setStartOffset(0);
        translateAnimation_0_1.setFillAfter(true);

        TranslateAnimation translateAnimation_1_2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, TRANSLATE_TOP_LEFT);
        translateAnimation_1_2.setInterpolator(new LinearInterpolator());
        translateAnimation_1_2.setDuration(450);
        // Start offsets give each step its own 450 ms slot. Changing one duration without shifting
        // the later offsets would make steps overlap or leave gaps.
        translateAnimation_1_2.setStartOffset(450);
        translateAnimation_1_2.setFillAfter(true);

        TranslateAnimation translateAnimation_2_3 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -TRANSLATE_TOP_LEFT, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation_2_3.setInterpolator(new LinearInterpolator());
        translateAnimation_2_3.setDuration(450);
        translateAnimation_2_3.setStartOffset(900);
        translateAnimation_2_3.setFillAfter(true);

        TranslateAnimation translateAnimation_3_4 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -TRANSLATE_TOP_LEFT);
        translateAnimation_3_4.setInterpolator(new LinearInterpolator());
        translateAnimation_3_4.setDuration(450);
        translateAnimation_3_4.setStartOffset(1350);
        translateAnimation_3_4.setFillAfter(true);


        /*rotation*/
        int[] location = new int[2];
        v.getLocationInWindow(location);

        // Each rotation turns 90° about the view's centre (0.5, 0.5 of its own size). The four
        // slots together make one full turn per 1800 ms cycle.
        RotateAnimation animation_rotate1 = new RotateAnimation(
                0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate1.setDuration(450);
        animation_rotate1.setInterpolator(new LinearInterpolator());
        animation_rotate1.setStartOffset(0);
        animation_rotate1.setFillAfter(true);

        RotateAnimation animation_rotate2 = new RotateAnimation(
                90f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate2.setDuration(450);
        animation_rotate2.setInterpolator(new LinearInterpolator());
        animation_rotate2.setStartOffset(450);
        animation_rotate2.setFillAfter(true);

        RotateAnimation animation_rotate3 = new RotateAnimation(
                180f, 270f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate3.setDuration(450);
        animation_rotate3.setInterpolator(new LinearInterpolator());
        animation_rotate3.setStartOffset(900);
        animation_rotate3.setFillAfter(true);

        RotateAnimation animation_rotate4 = new RotateAnimation(
                270f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate4.setDuration(450);
        animation_rotate4.setInterpolator(new LinearInterpolator());
        animation_rotate4.setStartOffset(1350);
        animation_rotate4.setFillAfter(true);


        /*scale*/
        ScaleAnimation animationSO1 = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales alternate 1→0.5 (slots 1 and 3) and 1→2 (slots 2 and 4) about the centre. The set
        // multiplies them and each keeps its end value after its slot. The size therefore goes
        // 1→0.5 in slot 1, 0.5×2 = 1 in slot 2, then 0.5 again and back to 1.
        animationSO1.setDuration(450);
        animationSO1.setInterpolator(new LinearInterpolator());
        animationSO1.setStartOffset(0);
        animationSO1.setFillAfter(true);

        ScaleAnimation animationSO2 = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO2.setDuration(450);
        animationSO2.setInterpolator(new LinearInterpolator());
        animationSO2.setStartOffset(450);
        animationSO2.setFillAfter(true);

        ScaleAnimation animationSO3 = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO3.setDuration(450);
        animationSO3.setInterpolator(new LinearInterpolator());
        animationSO3.setStartOffset(900);
        animationSO3.setFillAfter(true);

        ScaleAnimation animationSO4 = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO4.setDuration(450);
        animationSO4.setInterpolator(new LinearInterpolator());
        animationSO4.setStartOffset(1350);
        animationSO4.setFillAfter(true);


        /*set*/
        AnimationSet animation_set = new AnimationSet(true);
        // All twelve steps share one set, which composes their transformations on every frame, so
        // rotation, scale and translation act on the view at the same time.
        animation_set.addAnimation(animation_rotate1);
        animation_set.addAnimation(animation_rotate2);
        animation_set.addAnimation(animation_rotate3);
        animation_set.addAnimation(animation_rotate4);

        animation_set.addAnimation(animationSO1);
        animation_set.addAnimation(animationSO2);
        animation_set.addAnimation(animationSO3);
        animation_set.addAnimation(animationSO4);

        animation_set.addAnimation(translateAnimation_0_1);
        animation_set.addAnimation(translateAnimation_1_2);
        animation_set.addAnimation(translateAnimation_2_3);
        animation_set.addAnimation(translateAnimation_3_4);

        // When the set ends, the listener builds a fresh set for the same view and starts it. The
        // cycle thus repeats every 1800 ms without any repeat count.
        animation_set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each end creates twelve new animation objects and a new set for the next cycle.
                animateTopLeftView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // startAnimation replaces any animation already set on the view.
        v.startAnimation(animation_set);
    }


    /**
     * Built like animateTopLeftView, with identical rotation and scale steps; only the translation
     * slots differ. This view moves 5 widths along -x at 0 ms, 5 heights along -y at 450 ms, 5
     * widths along +x at 900 ms and 5 heights along +y at 1350 ms. In every slot it goes the
     * opposite way to the left view.
     */
    private void animateBottomRightView(final View v) {
        float TRANSLATE_BOTTOM_RIGHT = 5f;
        /*translation*/
        TranslateAnimation translateAnimation_0_1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, TRANSLATE_BOTTOM_RIGHT,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation_0_1.setInterpolator(new LinearInterpolator());
        translateAnimation_0_1.setDuration(450);
        // The start offsets, not the variable names, set the order here: this +x step runs third.
        translateAnimation_0_1.setStartOffset(900);
        translateAnimation_0_1.setFillAfter(true);

        TranslateAnimation translateAnimation_1_2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, TRANSLATE_BOTTOM_RIGHT);
        translateAnimation_1_2.setInterpolator(new LinearInterpolator());
        translateAnimation_1_2.setDuration(450);
        translateAnimation_1_2.setStartOffset(1350);
        translateAnimation_1_2.setFillAfter(true);

        TranslateAnimation translateAnimation_2_3 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -TRANSLATE_BOTTOM_RIGHT, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation_2_3.setInterpolator(new LinearInterpolator());
        translateAnimation_2_3.setDuration(450);
        // Offset 0 makes this -x step the first of the cycle.
        translateAnimation_2_3.setStartOffset(0);
        translateAnimation_2_3.setFillAfter(true);

        TranslateAnimation translateAnimation_3_4 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -TRANSLATE_BOTTOM_RIGHT);
        translateAnimation_3_4.setInterpolator(new LinearInterpolator());
        translateAnimation_3_4.setDuration(450);
        translateAnimation_3_4.setStartOffset(450);
        translateAnimation_3_4.setFillAfter(true);


        /*rotation*/
        int[] location = new int[2];
        v.getLocationInWindow(location);

        RotateAnimation animation_rotate1 = new RotateAnimation(
                0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate1.setDuration(450);
        animation_rotate1.setInterpolator(new LinearInterpolator());
        animation_rotate1.setStartOffset(0);
        animation_rotate1.setFillAfter(true);

        RotateAnimation animation_rotate2 = new RotateAnimation(
                90f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate2.setDuration(450);
        animation_rotate2.setInterpolator(new LinearInterpolator());
        animation_rotate2.setStartOffset(450);
        animation_rotate2.setFillAfter(true);

        RotateAnimation animation_rotate3 = new RotateAnimation(
                180f, 270f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate3.setDuration(450);
        animation_rotate3.setInterpolator(new LinearInterpolator());
        animation_rotate3.setStartOffset(900);
        animation_rotate3.setFillAfter(true);

        RotateAnimation animation_rotate4 = new RotateAnimation(
                270f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_rotate4.setDuration(450);
        animation_rotate4.setInterpolator(new LinearInterpolator());
        animation_rotate4.setStartOffset(1350);
        animation_rotate4.setFillAfter(true);


        /*scale*/
        ScaleAnimation animationSO1 = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO1.setDuration(450);
        animationSO1.setInterpolator(new LinearInterpolator());
        animationSO1.setStartOffset(0);
        animationSO1.setFillAfter(true);

        ScaleAnimation animationSO2 = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO2.setDuration(450);
        animationSO2.setInterpolator(new LinearInterpolator());
        animationSO2.setStartOffset(450);
        animationSO2.setFillAfter(true);

        ScaleAnimation animationSO3 = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO3.setDuration(450);
        animationSO3.setInterpolator(new LinearInterpolator());
        animationSO3.setStartOffset(900);
        animationSO3.setFillAfter(true);

        ScaleAnimation animationSO4 = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSO4.setDuration(450);
        animationSO4.setInterpolator(new LinearInterpolator());
        animationSO4.setStartOffset(1350);
        animationSO4.setFillAfter(true);


        /*set*/
        AnimationSet animation_set = new AnimationSet(true);
        animation_set.addAnimation(animation_rotate1);
        animation_set.addAnimation(animation_rotate2);
        animation_set.addAnimation(animation_rotate3);
        animation_set.addAnimation(animation_rotate4);

        animation_set.addAnimation(animationSO1);
        animation_set.addAnimation(animationSO2);
        animation_set.addAnimation(animationSO3);
        animation_set.addAnimation(animationSO4);

        animation_set.addAnimation(translateAnimation_0_1);
        animation_set.addAnimation(translateAnimation_1_2);
        animation_set.addAnimation(translateAnimation_2_3);
        animation_set.addAnimation(translateAnimation_3_4);

        animation_set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarts this view's own loop when its set ends, independently of the left
                // view's loop.
                animateBottomRightView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(animation_set);
    }

}
