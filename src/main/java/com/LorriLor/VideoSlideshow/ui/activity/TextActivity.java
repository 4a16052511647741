/*
 * Works directly on VideoMaker's text list. initComponents puts clones of the current texts into
 * the maker and keeps the originals in savedTexts, so every edit here changes only the clones.
 * Back puts the originals back, and continueAfterAd keeps the clones. currentText is the selected
 * text and currentTime is the frame the preview and the timeline show. play advances currentTime
 * through TextTimerRunnable on the main-thread handler, and stopPlaying cancels it. A change of
 * font, colour or alignment redraws the text's bitmap in applyTextStyle and refreshes the preview.
 * The static accessors give the listener and runnable classes access to this state.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdManager;
import app.sizing.BannerHeight;
import app.ui.listener.TextActivityAdListener;
import app.ui.listener.TextBannerAdListener;
import app.ui.listener.TextConfirmClickListener;
import app.ui.listener.TextDismissClickListener;
import app.ui.listener.TextHideClickListener;
import app.ui.listener.TextStartRunnable;
import app.ui.listener.TextTimerRunnable;
import app.video.render.VideoMaker;
import app.video.render.transition.TransitionType;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.model.DecorText;
import com.LorriLor.VideoSlideshow.model.TextFont;
import com.LorriLor.VideoSlideshow.ui.view.CustomPreviewView;
import com.LorriLor.VideoSlideshow.ui.view.CustomTextView;
import com.LorriLor.VideoSlideshow.ui.view.DecorTextLayout;
import com.LorriLor.VideoSlideshow.ui.view.TextTimelineView;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text editor of the slideshow (the editor's subtitle tab). The texts are VideoMaker's own
 * DecorTexts, drawn by the preview as in the editor: add one (typed in the input panel), edit it,
 * style it (CustomTextView: font, alignment, colour, animation) and set its time range on the
 * timeline. Save keeps them for the editor after an interstitial; back puts back the texts the
 * screen was opened with. A 60-frame intro runs the timeline before the texts can be touched.
 */
public class TextActivity extends BaseActivity implements CustomTextView.StyleListener,
        TextTimelineView.RangeListener {
    /** Layout of each DecorText.alignment (its style): left, centre, right. */
    private static final Layout.Alignment[] ALIGNMENTS = {Layout.Alignment.ALIGN_NORMAL,
            Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};

    public CustomPreviewView previewView;
    public DecorTextLayout decorLayout;
    public TextTimelineView timelineView;
    public ImageView imgPlay;
    public RecyclerView rclTexts;
    public CustomTextView customTextView;
    public LinearLayout layoutInput;
    public EditText edtInput;
    public LinearLayout layoutAdText;
    public TextAdapter textAdapter;
    /**
     * Runs the intro and the playback timer on the main thread; onDestroy removes everything still
     * queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The playback runnable of the current play, kept so that stopPlaying can remove that exact
     * instance.
     */
    public TextTimerRunnable timer;
    /** The texts the screen was opened with; it edits copies of them. */
    public List<DecorText> savedTexts;
    public DecorText currentText;
    /**
     * Written and read only through setInputText and getInputText.
     */
    public String inputText;
    /**
     * The frame index the preview shows; play starts it again at 0 once it reaches getEndTime.
     */
    public int currentTime;
    /**
     * Intro frame counter; nextAnimationFrame steps it and finishAnimation resets it to 0.
     */
    public int animationFrame;
    public boolean playing;
    /**
     * False until setReady is called. While it is false, the play button and taps on the texts do
     * nothing.
     */
    public boolean ready;
    public boolean introRunning;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_text;
    }

    @Override
    public void initComponents() {
        previewView = findViewById(R.id.preview_text);
        decorLayout = findViewById(R.id.decor_layout_text);
        timelineView = findViewById(R.id.timeline_text);
        imgPlay = findViewById(R.id.img_play_text);
        rclTexts = findViewById(R.id.recycler_text);
        customTextView = findViewById(R.id.custom_text_view);
        layoutInput = findViewById(R.id.layout_input_text);
        edtInput = findViewById(R.id.edt_input_text);
        layoutAdText = findViewById(R.id.layout_ad_text);

        VideoMaker maker = VideoMaker.getInstance();
        // The texts are copied into a new list before clearTexts, so the originals survive the
        // clear. The maker then gets clones, and only the clones are edited here.
        savedTexts = new ArrayList<>(maker.getTexts());
        maker.clearTexts();
        for (DecorText text : savedTexts) {
            maker.getTexts().add((DecorText) text.clone());
        }
        // The same clearCaches flags follow every text change in this class.
        maker.clearCaches(false, true, false, false);
        timelineView.setDuration(maker.getDuration());
        timelineView.setRangeListener(this);
        customTextView.setStyleListener(this);
        textAdapter = new TextAdapter();
        rclTexts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rclTexts.setAdapter(textAdapter);
        AdManager.getInstance().createBanner(this, layoutAdText, BannerHeight.HEIGHT_50DP, new TextBannerAdListener(this), "TextActivity");
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.tv_back_text).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_save_text).setOnClickListener(v -> save());
        findViewById(R.id.tv_add_text).setOnClickListener(v -> addText());
        findViewById(R.id.tv_edit_text).setOnClickListener(v -> showInput(indexOf(currentText)));
        imgPlay.setOnClickListener(v -> {
            // While playing, the button stops playback; otherwise it starts playback, but only
            // once the screen is ready.
            if (playing) {
                stopPlaying(this);
            } else if (ready) {
                play();
            }
        });
        // A tap selects the text under it; a tap on the selected text edits it.
        decorLayout.setOnTouchListener((v, event) -> {
            // Only the press itself is handled, and only after the intro. Move and up events are
            // consumed without effect.
            if (ready && event.getAction() == MotionEvent.ACTION_DOWN) {
                int index = decorLayout.indexAt(event.getX(), event.getY());
                // index is -1 when no text is under the finger, and then nothing happens. The
                // selected text's index opens the input panel; any other index selects that text.
                if (index >= 0 && index == indexOf(currentText)) {
                    showInput(index);
                } else if (index >= 0) {
                    select(index);
                }
            }
            // Returning true consumes every touch on the overlay, even while the screen is not
            // ready.
            return true;
        });
    }

    @Override
    public void afterViewsInit() {
        // With no texts yet, addText creates one and opens the input panel at once; otherwise the
        // first text is selected.
        if (VideoMaker.getInstance().getTexts().isEmpty()) {
            addText();
        } else {
            select(0);
        }
        introRunning = true;
        // The intro is posted, so it runs on a later turn of the main loop, after this method
        // returns.
        handler.post(new TextStartRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, so the timer does not keep
        // running while the screen is away.
        stopPlaying(this);
    }

    @Override
    public void onDestroy() {
        // Removes the intro and timer runnables before teardown, so none of them touches a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Back leaves the texts as they were when the screen opened. */
    @Override
    public void onBackPressed() {
        VideoMaker maker = VideoMaker.getInstance();
        // The clones and all their edits are dropped, and the original objects from savedTexts are
        // put back.
        maker.clearTexts();
        maker.addTexts(savedTexts);
        maker.clearCaches(false, true, false, false);
        super.onBackPressed();
    }

    /** Back from the font packs: their fonts join the font list. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the font-pack request reloads the font list; other results are ignored here.
        if (requestCode == CustomTextView.REQUEST_FONTS) {
            customTextView.loadFonts();
        }
    }

    public final int indexOf(DecorText text) {
        // Uses List.indexOf, which compares with equals; returns -1 when the text is not in the
        // maker's list.
        return VideoMaker.getInstance().getTexts().indexOf(text);
    }

    /** A new text over the whole slideshow, near the bottom, centred; its text is typed next. */
    public final void addText() {
        stopPlaying(this);
        // For example, with a base size of 720 by 1280 the text starts at 360, 1024 in slideshow
        // pixels.
        DecorText text = new DecorText(null, VideoMaker.baseWidth / 2f, VideoMaker.baseHeight * 0.8f,
                0, 0, null, 0, 0, 1);
        text.setText(getString(R.string.textfonts_default_text));
        // Alignment 1 selects ALIGNMENTS[1], which centres the lines.
        text.setAlignment(1);
        // The default text's bitmap and size are made before the text joins the maker.
        applyTextStyle(text, text.getStyle());
        VideoMaker maker = VideoMaker.getInstance();
        maker.addTextAt(text, VideoMaker.baseWidth, VideoMaker.baseHeight);
        // The new text is taken to be the last one in the list, so addTextAt must append it.
        select(maker.getTexts().size() - 1);
        showInput(maker.getTexts().size() - 1);
    }

    /** Makes text {@code index} the one the tabs and the timeline act on, and shows it. */
    public final void select(int index) {
        // index must lie within the maker's list, or get throws.
        currentText = VideoMaker.getInstance().getTexts().get(index);
        decorLayout.setSelectedIndex(index);
        // The timeline's range comes from the text's getOffsetX and getOffsetY.
        timelineView.setRange(currentText.getOffsetX(), currentText.getOffsetY());
        // The middle of its time range, where it is fully in.
        currentTime = (int) ((currentText.getOffsetX() + currentText.getOffsetY()) * 15);
        // The timeline moves to that frame. For example, offsets 2 and 4 give (2 + 4) × 15 = 90;
        // offsets 1.5 and 2.2 give 55.5, which the cast cuts to 55.
        timelineView.seekTo(currentTime);
        // Rebinds every row so the highlight moves to the new selection.
        textAdapter.notifyDataSetChanged();
        updatePreview(this);
    }

    /** Opens the input panel on text {@code index}. */
    public final void showInput(int index) {
        stopPlaying(this);
        // The panel opens with the text's current words, all selected, so typing replaces them.
        edtInput.setText(VideoMaker.getInstance().getTexts().get(index).getText());
        edtInput.selectAll();
        // The OK and cancel listeners are replaced on every opening, so OK always writes to the
        // index passed this time.
        findViewById(R.id.tv_ok_input).setOnClickListener(new TextConfirmClickListener(this, edtInput, index, layoutInput));
        findViewById(R.id.tv_cancel_input).setOnClickListener(new TextDismissClickListener(this, layoutInput));
        // A click on the panel itself goes to a TextHideClickListener.
        layoutInput.setOnClickListener(new TextHideClickListener(this, layoutInput));
        layoutInput.setVisibility(View.VISIBLE);
        edtInput.requestFocus();
    }

    public final void play() {
        // For example, with 300 total frames, play from frame 300 or later starts again at 0,
        // while play from 120 resumes at 120.
        if (currentTime >= getEndTime(this)) {
            currentTime = 0;
        }
        playing = true;
        imgPlay.setImageResource(R.drawable.btn_pause);
        // Each play makes a new runnable; stopPlaying removes this instance from the handler.
        timer = new TextTimerRunnable(this, handler);
        handler.post(timer);
    }

    public final void save() {
        stopPlaying(this);
        // Playback stops first; what follows the interstitial is up to TextActivityAdListener,
        // which receives this activity.
        AdManager.getInstance().showInterstitialWithCallback(new TextActivityAdListener(this));
    }

    /**
     * Draws the item's text into its bitmap (in the slideshow's pixels) with its size, colour
     * and font, its lines laid out by {@code style} (the alignment), and sizes the item to it.
     */
    public void applyTextStyle(DecorText item, int style) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(item.getTextSize());
        paint.setColor(item.getColor());
        paint.setTypeface(CustomTextView.getTypeface(item.getFont()));
        String text = item.getText();
        // The width is the widest line's width, rounded up and at least 1, because createBitmap
        // rejects a zero size. For example, a widest line of 123.4 px gives 124. Shorter lines are
        // then placed inside that width by the alignment.
        int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, paint)));
        // style picks from ALIGNMENTS, so it must be 0, 1 or 2. Line spacing is the paint's own
        // (multiplier 1, nothing added), and no font padding is included.
        StaticLayout layout = new StaticLayout(text, paint, width, ALIGNMENTS[style], 1f, 0f, false);
        // The height is also at least 1 pixel, for the same reason.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // The item's width and height follow its bitmap, so a style change also changes the text's
        // size on screen.
        item.setBitmap(bitmap);
        item.setWidth(bitmap.getWidth());
        item.setHeight(bitmap.getHeight());
        VideoMaker.getInstance().clearCaches(false, true, false, false);
        updatePreview(this);
    }

    @Override
    public void onFontSelected(TextFont font) {
        // Font, alignment and colour are drawn into the bitmap, so each change redraws it.
        currentText.setFont(font);
        applyTextStyle(currentText, currentText.getStyle());
    }

    @Override
    public void onAlignmentSelected(int alignment) {
        currentText.setAlignment(alignment);
        applyTextStyle(currentText, currentText.getStyle());
    }

    @Override
    public void onColorSelected(int color) {
        currentText.setColor(color);
        applyTextStyle(currentText, currentText.getStyle());
    }

    @Override
    public void onAnimationSelected(int position) {
        // position indexes TransitionType.values(), so the style panel's list must keep that
        // order. The bitmap is unchanged, so only the preview is redrawn.
        currentText.setMode(TransitionType.values()[position]);
        updatePreview(this);
    }

    @Override
    public void onRangeChanged(float start, float end) {
        // The new range is stored, and select runs again on the same text to refresh the timeline,
        // the time and the preview.
        currentText.setTimeStart(start);
        currentText.setTimeEnd(end);
        select(indexOf(currentText));
    }

    public static TextTimelineView getTimelineView(TextActivity activity) {
        return activity.timelineView;
    }

    public static int getAnimationFrame(TextActivity activity) {
        return activity.animationFrame;
    }

    public static void nextAnimationFrame(TextActivity activity) {
        activity.animationFrame++;
    }

    public static Handler getAnimationHandler(TextActivity activity) {
        return activity.handler;
    }

    /** The intro is over: the timeline goes back to the current time. */
    public static void finishAnimation(TextActivity activity) {
        // The counter goes back to 0, and the timeline leaves the intro's position for
        // currentTime.
        activity.animationFrame = 0;
        activity.timelineView.seekTo(activity.currentTime);
    }

    public static void setReady(TextActivity activity, boolean ready) {
        activity.ready = ready;
    }

    public static void setIntroRunning(TextActivity activity, boolean running) {
        activity.introRunning = running;
    }

    public static DecorTextLayout getDecorLayout(TextActivity activity) {
        return activity.decorLayout;
    }

    public static DecorText getTextItem(TextActivity activity) {
        return activity.currentText;
    }

    public static void setCurrentDecorText(TextActivity activity, DecorText text) {
        activity.currentText = text;
    }

    public static RecyclerView.Adapter getDecorAdapter(TextActivity activity) {
        return activity.textAdapter;
    }

    /** The frame the preview shows. */
    public static int getCurrentTime(TextActivity activity) {
        return activity.currentTime;
    }

    public static int getEndTime(TextActivity activity) {
        // The end is the slideshow's total frame count, not the end of the selected text's range.
        return VideoMaker.getInstance().getTotalFrames();
    }

    public static boolean isPlaying(TextActivity activity) {
        return activity.playing;
    }

    public static void stopPlaying(TextActivity activity) {
        // Also works when nothing is playing: the flag, the timer and the icon simply end up in
        // their stopped state.
        activity.playing = false;
        activity.handler.removeCallbacks(activity.timer);
        activity.imgPlay.setImageResource(R.drawable.btn_play);
    }

    public static void advanceTime(TextActivity activity) {
        activity.currentTime++;
    }

    public static void updatePreview(TextActivity activity) {
        // Draws the slideshow frame at currentTime, then redraws the text overlay above it.
        activity.previewView.drawFrame(activity.currentTime);
        activity.decorLayout.invalidate();
    }

    public static void setInputText(TextActivity activity, String text) {
        activity.inputText = text;
    }

    public static String getInputText(TextActivity activity) {
        return activity.inputText;
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** After the interstitial: the edited texts stay in the slideshow for the editor. */
    public static void continueAfterAd(TextActivity activity) {
        // The clones stay in the maker and savedTexts is not put back, so the edits remain.
        VideoMaker.getInstance().clearCaches(false, true, false, false);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /** The screen's texts, one row each: a tap selects one, the selected one is highlighted. */
    public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews made in code, one line each, with fixed padding.
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 12, 24, 12);
            row.setMaxLines(1);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DecorText text = VideoMaker.getInstance().getTexts().get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(text.getText());
            // The selected row is found by identity with currentText.
            row.setTextColor(AppUtils.getColor(TextActivity.this,
                    text == currentText ? R.color.color_text_click : R.color.color_text_time));
            // The position is read when the click happens, so it follows list changes made after
            // binding.
            row.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // Counts the maker's list live, so notifyDataSetChanged must be called after texts are
            // added or removed.
            return VideoMaker.getInstance().getTexts().size();
        }
    }
}
