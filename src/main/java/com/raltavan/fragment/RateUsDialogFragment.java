/*
 * Shows a five-star rating dialog and reports the user's choice through a RateListener. Tapping
 * one of the five star rows records a rating from 1 to 5, fills that many stars and recolors the
 * submit label. Submit then calls the high-rating callback for five stars, the low-rating one for
 * one to four, or the no-rating one when nothing was picked, while "not now" reports the current
 * rating and dismisses. The view is inflated and bound once per instance, with the card, header
 * background and stars sized from the screen dimensions.
 */
package com.raltavan.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import common.util.AppUtils;

public class RateUsDialogFragment extends DialogFragment implements View.OnClickListener {

    public ImageView backgroundView;
    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public ImageView starFour;
    public ImageView starFive;
    public TextView notNowView;
    public TextView submitView;
    public TextView titleView;
    public LinearLayout rateOneLayout;
    public LinearLayout rateTwoLayout;
    public LinearLayout rateThreeLayout;
    public LinearLayout rateFourLayout;
    public LinearLayout rateFiveLayout;
    public RelativeLayout rootLayout;
    /**
     * True only after the five-star row was tapped; on submit it selects the high-rating callback.
     */
    public boolean isFiveStar;
    /**
     * 0 means nothing has been chosen; a tap on a star row sets it from 1 to 5.
     */
    public int selectedRating;
    public View rootView;
    public RateListener listener;

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static RateUsDialogFragment newInstance(Bundle args) {
        RateUsDialogFragment dialog = new RateUsDialogFragment();
        dialog.setArguments(args);
        // Set before the fragment is shown, so the dialog is created without a frame.
        dialog.setStyle(STYLE_NO_FRAME, 0);
        return dialog;
    }

    public final DisplayMetrics getScreenMetrics() {
        // System-wide metrics from Resources.getSystem, which need no attached context; used only
        // to scale the stars.
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Needs rootView inflated first. Each star row gets a click listener, and the stars grow from
     * 50 to 70 base pixels, which setStarSize scales to the screen width.
     */
    public final void bindViews() {
        backgroundView = rootView.findViewById(IdRes.img_background_rate);
        starOne = rootView.findViewById(IdRes.img_rate_one);
        starTwo = rootView.findViewById(IdRes.img_rate_two);
        starThree = rootView.findViewById(IdRes.img_rate_three);
        starFour = rootView.findViewById(IdRes.img_rate_four);
        starFive = rootView.findViewById(IdRes.img_rate_five);
        notNowView = rootView.findViewById(IdRes.txt_rate_not_now);
        titleView = rootView.findViewById(IdRes.txt_rate_title);
        notNowView.setOnClickListener(this);
        submitView = rootView.findViewById(IdRes.txt_rate_submit);
        submitView.setOnClickListener(this);
        rateOneLayout = rootView.findViewById(IdRes.ln_rate_one);
        rateOneLayout.setOnClickListener(this);
        rateTwoLayout = rootView.findViewById(IdRes.ln_rate_two);
        rateTwoLayout.setOnClickListener(this);
        rateThreeLayout = rootView.findViewById(IdRes.ln_rate_three);
        rateThreeLayout.setOnClickListener(this);
        rateFourLayout = rootView.findViewById(IdRes.ln_rate_four);
        rateFourLayout.setOnClickListener(this);
        rateFiveLayout = rootView.findViewById(IdRes.ln_rate_five);
        rateFiveLayout.setOnClickListener(this);
        rootLayout = rootView.findViewById(IdRes.rl_rate_us);
        setRootLayoutSize(rootLayout);
        setBackgroundSize(backgroundView);
        setStarSize(starOne, 50, 50);
        setStarSize(starTwo, 55, 55);
        setStarSize(starThree, 60, 60);
        setStarSize(starFour, 65, 65);
        setStarSize(starFive, 70, 70);
    }

    public void setupDialogStyle() {
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Should be set before the user taps; with no listener, taps still change the stars but report
     * nothing.
     */
    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Edits the existing params object in place without calling setLayoutParams; this runs from
     * bindViews before the view is attached, so the next layout reads the new width. For example,
     * a 1080 px screen gives 864.
     */
    public final void setRootLayoutSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metrics = AppUtils.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        params.width = (int) (screenWidth * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Makes the window fill the screen; the card inside keeps the 80% width set by
                // setRootLayoutSize.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Each star row sets the rating, fills the stars up to it, empties the rest and recolors
        // the submit label; tapping another row replaces the previous choice.
        if (viewId == IdRes.ln_rate_one) {
            selectedRating = 1;
            starOne.setImageResource(DrawableRes.star_checked);
            starTwo.setImageResource(DrawableRes.star_uncheck);
            starThree.setImageResource(DrawableRes.star_uncheck);
            starFour.setImageResource(DrawableRes.star_uncheck);
            starFive.setImageResource(DrawableRes.star_uncheck);
            submitView.setTextColor(getResources().getColor(ColorRes.text_submit_rate_color));
            isFiveStar = false;
        } else if (viewId == IdRes.ln_rate_two) {
            selectedRating = 2;
            starOne.setImageResource(DrawableRes.star_checked);
            starTwo.setImageResource(DrawableRes.star_checked);
            starThree.setImageResource(DrawableRes.star_uncheck);
            starFour.setImageResource(DrawableRes.star_uncheck);
            starFive.setImageResource(DrawableRes.star_uncheck);
            submitView.setTextColor(getResources().getColor(ColorRes.text_submit_rate_color));
            isFiveStar = false;
        } else if (viewId == IdRes.ln_rate_three) {
            selectedRating = 3;
            starOne.setImageResource(DrawableRes.star_checked);
            starTwo.setImageResource(DrawableRes.star_checked);
            starThree.setImageResource(DrawableRes.star_checked);
            starFour.setImageResource(DrawableRes.star_uncheck);
            starFive.setImageResource(DrawableRes.star_uncheck);
            submitView.setTextColor(getResources().getColor(ColorRes.text_submit_rate_color));
            isFiveStar = false;
        } else if (viewId == IdRes.ln_rate_four) {
            selectedRating = 4;
            starOne.setImageResource(DrawableRes.star_checked);
            starTwo.setImageResource(DrawableRes.star_checked);
            starThree.setImageResource(DrawableRes.star_checked);
            starFour.setImageResource(DrawableRes.star_checked);
            starFive.setImageResource(DrawableRes.star_uncheck);
            submitView.setTextColor(getResources().getColor(ColorRes.text_submit_rate_color));
            isFiveStar = false;
        } else if (viewId == IdRes.ln_rate_five) {
            selectedRating = 5;
            starOne.setImageResource(DrawableRes.star_checked);
            starTwo.setImageResource(DrawableRes.star_checked);
            starThree.setImageResource(DrawableRes.star_checked);
            starFour.setImageResource(DrawableRes.star_checked);
            starFive.setImageResource(DrawableRes.star_checked);
            submitView.setTextColor(getResources().getColor(ColorRes.text_submit_rate_color));
            isFiveStar = true;
        } else if (viewId == IdRes.txt_rate_not_now) {
            if (listener != null) {
                listener.onNotNow(selectedRating);
            }
            dismiss();
        } else if (viewId == IdRes.txt_rate_submit) {
            // Rating 5 goes to onSubmitHighRating, 1 to 4 to onSubmitLowRating, and 0 to
            // onNoRatingSelected; each call is skipped when the listener is null.
            if (selectedRating > 0) {
                if (isFiveStar) {
                    if (listener != null) {
                        listener.onSubmitHighRating(selectedRating);
                    }
                } else if (listener != null) {
                    listener.onSubmitLowRating(selectedRating);
                }
            } else if (listener != null) {
                listener.onNoRatingSelected();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only once per instance; a later call returns the same view.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.dialog_rate_us_fragment, container, false);
            bindViews();
        }
        return rootView;
    }

    public interface RateListener {
        void onSubmitHighRating(int rating);

        void onNotNow(int rating);

        void onNoRatingSelected();

        void onSubmitLowRating(int rating);
    }

    public final void setBackgroundSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metrics = AppUtils.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        params.width = (int) (screenWidth * 0.8);
        // For example, a 1080 by 1920 screen gives 864 by 249, since 1920 * 0.13 = 249.6 is
        // truncated.
        params.height = (int) (screenHeight * 0.13);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the selection whenever the view is created, so submit sees 0 until a row is
        // tapped.
        isFiveStar = false;
        selectedRating = 0;
        // The title is filled only when getArguments() is non-null, using the "KEY_APP_NAME_RATE"
        // string.
        if (getArguments() != null) {
            String appName = getArguments().getString("KEY_APP_NAME_RATE");
            titleView.setText(getResources().getString(StringRes.text_like_Rate, appName));
        }
        setupDialogStyle();
    }

    // Scales a size given for a 720px-wide screen, keeping its aspect ratio.
    public final void setStarSize(View view, final int baseWidth, final int baseHeight) {
        DisplayMetrics metrics = getScreenMetrics();
        int screenWidth = metrics.widthPixels;
        // Integer arithmetic truncates: on a 1080 px screen a base of 55 gives 59400 / 720 = 82,
        // and the height 55 * 82 / 55 = 82, so equal base sides stay square.
        int scaledWidth = baseWidth * screenWidth / 720;
        int scaledHeight = baseHeight * scaledWidth / baseWidth;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
    }
}
