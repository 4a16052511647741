/*
 * Composes slideshow video frames at 30 frames per second onto a Canvas, and hands recording to
 * RecorderHelper. drawFrame paints black, then the photos with their motion and effects, then
 * theme gif frames, then decors, then texts, each layer over the previous one. A process-wide
 * instance from getInstance holds per-image lists (images, transitions, effects, filters) aligned
 * by index, plus texts and decors. Their bitmaps are cached lazily in SparseArrays keyed by list
 * position, and helper threads prefetch the next index. Theme gif frames are cached per video
 * second and loaded by GifFrameLoader tasks, while prepareGifs times the gifs from getDuration,
 * which rests on the static imageDuration and the image count. initRecorder must run before every
 * other recorder call except stopRecording.
 */
package app.video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.SparseArray;

import app.callback.StringListener;
import app.config.Constants;
import app.util.Logger;
import app.util.DebugLog;
import app.video.render.effect.FilterType;
import app.video.render.effect.ImageEffect;
import app.video.render.effect.ImageTransition;

import com.LorriLor.VideoSlideshow.model.Decor;
import com.LorriLor.VideoSlideshow.model.DecorText;
import com.LorriLor.VideoSlideshow.model.LocalImage;
import com.LorriLor.VideoSlideshow.model.theme_online.Gif;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

import android.os.AsyncTask;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoMaker {
    private static final int BUILD_CODE = 58;
    /**
     * Seconds per image before getTotalFrames subtracts the overlap; reset puts imageDuration back
     * to this value.
     */
    private static final float DEFAULT_IMAGE_DURATION = 5.0f;
    private static final float SCALE_FACTOR = 0.90F;
    /**
     * Reference size that positions and decode targets are given in; it must be non-zero before
     * setScreenSize and scaleBitmap, which divide by it.
     */
    public static int baseHeight;
    public static int baseWidth;
    /**
     * Shared instance; reset sets it to null, so the next getInstance call builds a fresh one with
     * empty lists and caches, while callers still holding the old object keep it.
     */
    public static VideoMaker instance;
    /**
     * Static, so getTotalFrames, getDuration and the gif timing all read the same value;
     * setImageDuration stores it with half a second added.
     */
    public static float imageDuration = DEFAULT_IMAGE_DURATION;
    public static float scaleFactor = SCALE_FACTOR;
    public static int screenHeight;
    public static int screenWidth;
    public Context context;
    public List<DecorText> overlayTexts;
    /**
     * Theme gif frames keyed by whole video second (frame / 30), each value holding that second's
     * bitmaps in play order; refreshFrames fills second 0 while holding this object's lock, and
     * drawGifs recycles entries as it passes them.
     */
    public final SparseArray<List<Bitmap>> frameCache;
    /**
     * Last second for which updateFrameCache acted; starting at -1 makes the first call, at second
     * 0, count as a change.
     */
    public int lastSecond;
    /**
     * Encoded video size, stored and returned as given; drawAt takes its drawing size from the
     * base size times scaleX and scaleY instead.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Ratio of screen size to base size, 1 until setScreenSize runs.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Lengths in seconds of the intro gif and the outro gif, set by prepareGifs; outroDuration
     * stays 0 until a theme with an outro has been timed, so getPlayableDuration equals
     * getDuration before that.
     */
    public float themeDuration;
    public float outroDuration;
    public boolean running;
    public boolean active;
    public RecorderHelper recorder;
    public File outputFile;
    public boolean recording;
    public List<LocalImage> images;
    public List<ImageTransition> imageTransitions;
    public List<ImageEffect> imageEffects;
    public List<DecorText> texts;
    public List<FilterType> filters;
    /**
     * Emptied when setTheme receives null.
     */
    public List<Bitmap> sourceBitmaps;
    public ThemeOnline theme;
    public Paint paint;
    public Paint textPaint;
    public Random random;
    public ThemeUtils themeLoader;
    public StringListener recordCallback;
    public Matrix matrix;
    /**
     * Per-image bitmaps, cropped square, scaled and filtered, keyed by index into images;
     * drawImages drops entries more than two indices behind the image being drawn.
     */
    public SparseArray<Bitmap> frameBitmaps;
    /**
     * Emptied by clearCaches when clearSaved is true.
     */
    public final SparseArray<Bitmap> savedBitmaps;
    /**
     * Scaled decor and text bitmaps keyed by position in decors and texts, so a change in those
     * lists' order leaves entries under old positions until clearCaches empties them.
     */
    public SparseArray<Bitmap> decorBitmaps;
    public SparseArray<Bitmap> textBitmaps;
    public List<Decor> decors;
    public List<Decor> backgroundDecors;
    /**
     * Holds DecorText and Decor items that removeUserItems takes back out of texts and decors.
     */
    public List userItems;
    /**
     * Most recent GifFrameLoader started by updateFrameCache, kept so a newer second or
     * clearFrameCache can cancel it.
     */
    public AsyncTask renderTask;
    /**
     * drawGifs reuses lastBitmap when the in-second frame index equals lastFrameIndex; -1 means
     * nothing has been drawn yet.
     */
    public int lastFrameIndex = -1;
    public Bitmap lastBitmap = null;
    public MotionAnimator transitionRenderer;
    public TextRenderer textRenderer;
    public DecorTransitionRenderer overlayDrawer;
    public FilterFactory effectApplier;
    public String logTag = "VideoMaker1";

    public static SparseArray getFrameCache(VideoMaker videoMaker) {
        return videoMaker.frameCache;
    }

    /**
     * Also what getOutputPath returns when setOutputPath has never been called.
     */
    public static String getDefaultMusicPath() {
        return Constants.audioDir + "Bemylife.mp3";
    }

    /**
     * Creates the shared instance lazily on the first call, and again after reset has cleared it.
     */
    public static VideoMaker getInstance() {
        if (instance == null) {
            instance = new VideoMaker();
        }
        return instance;
    }

    /**
     * Starts with scale 1, no theme timings, lastSecond -1 and empty lists, so drawFrame paints
     * only black until images are added.
     */
    public VideoMaker() {
        Logger.log(this.logTag, "VideoMaker INIT >>>");
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.running = true;
        this.active = true;
        this.themeDuration = 0.0f;
        this.outroDuration = 0.0f;
        this.transitionRenderer = new MotionAnimator(this);
        this.textRenderer = new TextRenderer(this);
        this.overlayDrawer = new DecorTransitionRenderer();
        this.effectApplier = new FilterFactory();
        this.themeLoader = new ThemeUtils();
        this.lastSecond = -1;
        this.images = new ArrayList();
        this.imageTransitions = new ArrayList();
        this.imageEffects = new ArrayList();
        this.texts = new ArrayList();
        this.filters = new ArrayList();
        this.sourceBitmaps = new ArrayList();
        // The prefetch threads of preloadImages, loadDecorBitmap and loadTextBitmap fill these
        // while the drawing thread reads them.
        this.frameBitmaps = new SyncSparseArray();
        this.savedBitmaps = new SparseArray();
        this.decorBitmaps = new SyncSparseArray();
        this.textBitmaps = new SyncSparseArray();
        this.decors = new ArrayList();
        this.backgroundDecors = new ArrayList();
        this.overlayTexts = new ArrayList();
        this.frameCache = new SparseArray();
        // Both paints filter bitmaps when scaled; textPaint's alpha is rewritten for each visible
        // decor and text to make fades.
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.userItems = new ArrayList();
        this.random = new Random();
        this.matrix = new Matrix();
    }

    public static int getBuildNumber() {
        return BUILD_CODE;
    }

    /**
     * Works even before initRecorder, since a null recorder is skipped; the flags are cleared
     * either way.
     */
    public void stopRecording() {
        if (this.recorder != null) {
            this.recorder.stopRecording();
        }
        setRecording(false);
        this.running = false;
    }

    /**
     * Requires initRecorder to have run, as the recorder is used without a null check.
     */
    public void stopEncoder() {
        this.recorder.stopEncoder();
    }

    /**
     * Clears all four cache groups and user items before dropping the singleton, so duration and
     * cached bitmaps don't carry over into the next instance.
     */
    public void reset() {
        imageDuration = DEFAULT_IMAGE_DURATION;
        clearCaches(true, true, true, true);
        removeUserItems();
        instance = null;
    }

    public void clearDecors() {
        this.decors.clear();
    }

    public void clearTexts() {
        this.texts.clear();
    }

    /**
     * Walks from the end so that removing an entry never shifts one not yet visited; texts and
     * decors lose each item by equality. Those removals shift the positions the bitmap caches are
     * keyed by, so it then rerolls transitions and effects and clears every cache. With a null or
     * empty list nothing happens, not even the reroll.
     */
    public void removeUserItems() {
        if (this.userItems != null && this.userItems.size() != 0) {
            for (int i = this.userItems.size() - 1; i >= 0; i--) {
                Object obj = this.userItems.get(i);
                if (obj instanceof DecorText) {
                    this.texts.remove(obj);
                } else if (obj instanceof Decor) {
                    this.decors.remove(obj);
                }
                this.userItems.remove(obj);
            }
            randomizeEffects();
            clearCaches(true, true, true, true);
        }
    }

    /**
     * Rebuilds one transition and one effect per image. nextInt(length - 1) + 1 skips the first
     * constant of each enum: with 5 constants, nextInt(4) gives 0 to 3, so indices 1 to 4. An enum
     * with a single constant would make nextInt(0) throw IllegalArgumentException. The filters
     * list is left as it is.
     */
    public void randomizeEffects() {
        this.imageEffects.clear();
        this.imageTransitions.clear();
        int frameCount = 0;
        if (this.images != null) {
            frameCount = this.images.size();
        }
        for (int i = 0; i < frameCount; i++) {
            this.imageTransitions.add(ImageTransition.values()[this.random.nextInt(ImageTransition.values().length - 1) + 1]);
            this.imageEffects.add(ImageEffect.values()[this.random.nextInt(ImageEffect.values().length - 1) + 1]);
        }
    }

    /**
     * The context is kept for applyFilter; the recorder takes outputFile and recordCallback as
     * they are now, so setOutputPath and setRecordCallback belong before this call.
     */
    public void initRecorder(Context context) {
        this.context = context;
        this.recorder = new RecorderHelper(context, this.outputFile, this.recordCallback);
    }

    /**
     * A new theme leaves frameCache and the gif timing as they were; refreshFrames(true) times the
     * new gifs and reloads their first second.
     */
    public void setTheme(ThemeOnline theme) {
        this.theme = theme;
        if (theme == null) {
            this.sourceBitmaps.clear();
        }
    }

    /**
     * Order matters: the gif timing is redone first when asked for, then old frames are recycled
     * and any pending loader is cancelled, then second 0 is loaded at once at the scaled base
     * size. An empty load is not stored, so drawGifs finds no list and draws nothing for that
     * second.
     */
    public void refreshFrames(boolean reloadThemeContent) {
        if (reloadThemeContent) {
            prepareGifs();
        }
        clearFrameCache();
        if (this.theme != null) {
            synchronized (this.frameCache) {
                List frameArr = this.themeLoader.loadFrameBitmaps(this.theme, 0, (int) (((float) baseWidth) * this.scaleX), (int) (((float) baseHeight) * this.scaleY), false);
                if (frameArr.size() != 0) {
                    this.frameCache.put(0, frameArr);
                }
            }
        }
    }

    /**
     * One value sets both sides, giving a square screen that matches the square crop in
     * createThumbnail. Example: base 480 by 480 and size 720 give scaleX and scaleY of 1.5.
     */
    public void setScreenSize(int size) {
        screenWidth = size;
        screenHeight = size;
        this.scaleX = (1.0f * ((float) screenWidth)) / ((float) baseWidth);
        this.scaleY = (1.0f * ((float) screenHeight)) / ((float) baseHeight);
    }

    public void setOutputSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public int[] getOutputSize() {
        return new int[]{this.videoWidth, this.videoHeight};
    }

    /**
     * The file reaches the recorder in initRecorder and again in prepareRecorder.
     */
    public void setOutputPath(String outputPath) {
        this.outputFile = new File(outputPath);
    }

    public String getOutputPath() {
        return this.outputFile == null ? getDefaultMusicPath() : this.outputFile.getAbsolutePath();
    }

    /**
     * Example: 10 images at imageDuration 5 give 5 * 10 * 30 - 10 * 0.5 * 30 = 1500 - 150 = 1350
     * frames, 45 s at 30 fps; no images give 0. The cast drops any fraction of a frame.
     */
    public int getTotalFrames() {
        float imageCount = (float) (this.images != null ? this.images.size() : 0);
        // Each image lasts imageDuration seconds, minus half a second of overlap per image
        return (int) (imageDuration * imageCount * 30.0f - imageCount * 0.5f * 30.0f);
    }

    /**
     * End time of everything before the outro; loop gifs are cut to end here.
     */
    public float getPlayableDuration() {
        return getDuration() - this.outroDuration;
    }

    public float getThemeStartDuration() {
        return this.themeDuration;
    }

    /**
     * Seconds from getTotalFrames at 30 fps, 1350 frames giving 45.0; it changes whenever images
     * are added or imageDuration changes.
     */
    public float getDuration() {
        return (1.0f * ((float) getTotalFrames())) / 30.0f;
    }

    /**
     * Sums the durations of type 1 gifs, those prepareGifs treats as loops, in the theme's current
     * gif list; 0 with no theme. prepareGifs divides by this value to get its repeat count.
     */
    public final float getLoopDuration() {
        if (this.theme == null) {
            return 0.0f;
        }
        List gifs = this.theme.getGifs();
        float duration = 0.0f;
        for (int i = 0; i < gifs.size(); i++) {
            if (((Gif) gifs.get(i)).getType() == 1) {
                duration += (float) ((Gif) gifs.get(i)).getDuration();
            }
        }
        return duration;
    }

    /**
     * Passes outputFile again, so a path set after initRecorder is still used.
     */
    public void prepareRecorder(boolean countEnabled, boolean welcomeEnabled) {
        this.recorder.setOutputFile(this.outputFile);
        this.recorder.prepare(countEnabled, welcomeEnabled);
    }

    /**
     * This and makeVideo set recording before delegating, and both need the recorder that
     * initRecorder creates.
     */
    public void startEncoding(Handler callback, boolean countEnabled, boolean requestSize, boolean welcomeEnabled) {
        this.recording = true;
        this.recorder.startEncoding(callback, countEnabled, requestSize, welcomeEnabled);
    }

    public void makeVideo(Handler callback, boolean countEnabled, boolean requestSize, boolean welcomeEnabled) {
        Logger.log(this.logTag, "VideoMaker > makeVideo");
        this.recording = true;
        this.recorder.makeVideo(callback, countEnabled, requestSize, welcomeEnabled);
    }

    /**
     * Linear search giving the filter's position in FilterType.values(), the same as its ordinal;
     * a null entry matches nothing and gives 0. A position outside filters throws from List.get.
     */
    public int getEffectIndex(int position) {
        FilterType effect = this.filters.get(position);
        for (int i = 0; i < FilterType.values().length; i++) {
            if (FilterType.values()[i] == effect) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Position 0 returns its own bitmap, having no predecessor. The result can be null when that
     * index hasn't been loaded yet or drawImages has already dropped it.
     */
    public Bitmap getPreviousBitmap(int position) {
        return position == 0 ? this.frameBitmaps.get(0) : this.frameBitmaps.get(position - 1);
    }

    /**
     * Each layer paints over the previous one; the black fill comes first, so any area the images
     * leave uncovered shows black.
     */
    public void drawFrame(Canvas canvas, int frame, int width, int height) {
        canvas.drawColor(Color.BLACK);
        drawImages(canvas, frame, width, height);
        drawGifs(canvas, frame, width, height);
        drawDecorLayers(canvas, frame, width, height);
        drawTexts(canvas, frame, width, height);
    }

    /**
     * More than one image can be visible in the same frame during the overlap windows TimeUtils
     * computes; each is drawn in index order, so later images land on top.
     */
    public final void drawImages(Canvas canvas, int frame, int width, int height) {
        System.gc();
        for (int imageIndex = 0; imageIndex < this.images.size(); imageIndex++) {
            if (isImageVisible(imageIndex, frame)) {
                preloadImages(imageIndex, width, height);

                // Once at least three bitmaps are cached, keys 0 to imageIndex - 3 are recycled
                // and removed, keeping the image being drawn and the two before it; for imageIndex
                // 5 that means keys 0, 1 and 2, and indices 0 to 2 remove nothing.
                if (this.frameBitmaps.size() >= 3) {
                    for (int i = 0; i <= imageIndex - 3; i++) {
                        Bitmap bitmap = this.frameBitmaps.get(i);
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        this.frameBitmaps.remove(i);
                    }
                }

                Bitmap bitmap = this.frameBitmaps.get(imageIndex);
                if (bitmap != null) {
                    // A fresh identity matrix for each draw; it stays identity when this index has
                    // no transition entry.
                    Matrix transitionMatrix = new Matrix();

                    if (imageIndex < this.imageTransitions.size()) {
                        this.transitionRenderer.applyMotion(this.imageTransitions.get(imageIndex), transitionMatrix, bitmap, imageIndex, frame, width, height);
                    }

                    // this.matrix persists across frames and images: it holds the matrix from the
                    // latest frame in which some image was in its end window, and applyEffect
                    // receives it together with the current image's own matrix.
                    if (TimeUtils.isWithinEndWindow(imageIndex, frame)) {
                        this.matrix = transitionMatrix;
                    }

                    // Apply effects
                    this.textRenderer.applyEffect(this.imageEffects.get(imageIndex), canvas, this.matrix, transitionMatrix, bitmap, this.paint, imageIndex, frame, width, height);

                } else {
                    // Reached when createThumbnail returned null, for example when neither this
                    // image nor the one before it could be decoded.
                    DebugLog.error(this.logTag, "ImageDraw == null");
                }
            }
        }
    }

    /**
     * updateFrameCache runs first, so loading work keyed on this second is started before the
     * lookups below.
     */
    public final void drawGifs(Canvas canvas, int frame, int width, int height) {
        if (this.theme == null) {
            return;
        }
        updateFrameCache(this.theme, frame, width, height);
        List gifs = this.theme != null ? this.theme.getGifs() : new ArrayList();
        for (int gifIndex = 0; gifIndex < gifs.size(); gifIndex++) {
            Gif gif = (Gif) gifs.get(gifIndex);
            if (gif != null && isGifActive(gif, frame)) {
                float frameDuration = gif.getDuration();
                int timeInSeconds = frame / 30;
                int framesPerSecond = (int) (gif.getSize() / frameDuration);
                // Frame index within the second: (frame % 30) * fps / 30 with integer division.
                // Example: a gif of 24 frames over 2 s has 12 fps, so at frame 45 the second is 1
                // and the index is 15 * 12 / 30 = 6.
                int frameIndex = frame % 30 * framesPerSecond / 30;
                DebugLog.error("MEMORY_", ">> SECOND: " + timeInSeconds);

                // Lists are looked up by second, not by gif, so all active gifs in one second read
                // the same list.
                List<Bitmap> bitmaps = this.frameCache.get(timeInSeconds);
                if (bitmaps != null && frameIndex < bitmaps.size()) {
                    Bitmap gifBitmap;
                    // As frames advance the index rises within a second, so when it moves on, the
                    // bitmap one step back is recycled and its slot nulled; index 0 has nothing
                    // before it in this list, and updateFrameCache releases the previous second's
                    // list.
                    if (this.lastFrameIndex != -1 && this.lastFrameIndex == frameIndex) {
                        gifBitmap = this.lastBitmap;
                        DebugLog.error("MEMORY_", "Keep bitmap: " + frameIndex);
                    } else {
                        if (frameIndex != 0) {
                            DebugLog.error("MEMORY_", "RELEASE Bitmap: " + (frameIndex - 1));
                            if (bitmaps.get(frameIndex - 1) != null) {
                                bitmaps.get(frameIndex - 1).recycle();
                                bitmaps.set(frameIndex - 1, null);
                            }
                        }
                        gifBitmap = bitmaps.get(frameIndex);
                        this.lastBitmap = gifBitmap;
                    }

                    DebugLog.error("MEMORY_", "INDEX:" + frameIndex);
                    // A recycled or not yet loaded bitmap is skipped; otherwise it is stretched
                    // over the whole width by height.
                    if (gifBitmap != null && !gifBitmap.isRecycled()) {
                        canvas.drawBitmap(gifBitmap, new Rect(0, 0, gifBitmap.getWidth(), gifBitmap.getHeight()), new Rect(0, 0, width, height), null);
                    }
                    this.lastFrameIndex = frameIndex;
                }
                // An active type 2 gif ends the loop for this frame, so gifs after it in the list
                // are not drawn; prepareGifs puts such outro gifs last.
                if (gif.getType() == 2) {
                    return;
                }
            }
        }
    }

    /**
     * offsetX and offsetY are the decor's start and end in seconds. Frames from start to start +
     * 15 fade in, frames from end - 15 to end fade out, and the rest stay opaque; with start 2 s
     * and end 10 s these are frames 60 to 75 and 285 to 300. When the two windows overlap, the
     * fade-in branch wins.
     */
    public final void drawDecorLayers(Canvas canvas, int frame, int width, int height) {
        int textFrame;
        // Opaque at the start of each frame; the alpha is set again for each visible decor below.
        this.textPaint.setAlpha(255);
        for (int decorIndex = 0; decorIndex < this.decors.size(); decorIndex++) {
            if (isDecorVisible(decorIndex, frame)) {
                // save and restore keep any canvas change made while drawing one decor from
                // reaching the next.
                canvas.save();
                Decor decor = this.decors.get(decorIndex);
                // Loads this decor's bitmap on first use and starts prefetching the next one.
                loadDecorBitmap(decorIndex, decor, width, height);
                Bitmap decorBitmap = this.decorBitmaps.get(decorIndex);
                Matrix decorMatrix = decor.getMatrix(this.scaleX, this.scaleY);
                if (((float) frame) >= decor.getOffsetX() * 30.0f && ((double) frame) <= (((double) (decor.getOffsetX() * 30.0f)) + 15.0d)) {
                    textFrame = (int) (decor.getOffsetX() * 30.0f);
                    this.textRenderer.applyFadeIn(textFrame, 0.5f, frame, 0, 0, this.textPaint);
                } else if (((double) frame) < ((double) (decor.getOffsetY() * 30.0f)) - 15.0d || ((float) frame) > decor.getOffsetY() * 30.0f) {
                    this.textPaint.setAlpha(255);
                } else {
                    textFrame = (int) (decor.getOffsetY() * 30.0f);
                    this.textRenderer.applyFadeOut(textFrame, 0.5f, frame, 0, 0, this.textPaint);
                }
                if (decorBitmap != null) {
                    this.overlayDrawer.drawDecorTransition(canvas, decorMatrix, this.textPaint, decor, frame, decor.getMode(), decorBitmap);
                }
                canvas.restore();
            }
        }
    }

    /**
     * Same timing and fade rules as drawDecorLayers, applied to texts with their own bitmap cache
     * and drawTransition.
     */
    public final void drawTexts(Canvas canvas, int frame, int width, int height) {
        int textFrame;
        this.textPaint.setAlpha(255);
        for (int textIndex = 0; textIndex < this.texts.size(); textIndex++) {
            if (isTextVisible(textIndex, frame)) {
                canvas.save();
                DecorText text = this.texts.get(textIndex);
                loadTextBitmap(textIndex, text, width, height);
                Bitmap textBitmap = this.textBitmaps.get(textIndex);
                Matrix textMatrix = text.getMatrix(this.scaleX, this.scaleY);
                if (((float) frame) >= text.getOffsetX() * 30.0f && ((double) frame) <= (((double) (text.getOffsetX() * 30.0f)) + 15.0d)) {
                    textFrame = (int) (text.getOffsetX() * 30.0f);
                    this.textRenderer.applyFadeIn(textFrame, 0.5f, frame, 0, 0, this.textPaint);
                } else if (((double) frame) < ((double) (text.getOffsetY() * 30.0f)) - 15.0d || ((float) frame) > text.getOffsetY() * 30.0f) {
                    this.textPaint.setAlpha(255);
                } else {
                    textFrame = (int) (text.getOffsetY() * 30.0f);
                    this.textRenderer.applyFadeOut(textFrame, 0.5f, frame, 0, 0, this.textPaint);
                }
                if (textBitmap != null) {
                    this.overlayDrawer.drawTransition(canvas, textMatrix, this.textPaint, text, frame, text.getMode(), textBitmap);
                }
                canvas.restore();
            }
        }
    }

    /**
     * Half-open in seconds, so where one gif ends exactly as the next starts, only the next is
     * active at that instant.
     */
    public final boolean isGifActive(Gif gif, int frame) {
        float time = toSeconds(frame);
        return time >= gif.getStartAt() && time < gif.getEndAt();
    }

    public final float toSeconds(int frame) {
        return (1.0f * ((float) frame)) / 30.0f;
    }

    /**
     * Both bounds are inclusive frame numbers from TimeUtils.
     */
    public final boolean isImageVisible(int imageIndex, int frame) {
        int[] bounds = TimeUtils.computeWindowBounds(imageIndex);
        return frame >= bounds[0] && frame <= bounds[1];
    }

    /**
     * Inclusive on both ends: start 2 s and end 10 s cover frames 60 to 300.
     */
    public final boolean isTextVisible(int textIndex, int frame) {
        DecorText text = this.texts.get(textIndex);
        return ((float) frame) >= text.getOffsetX() * 30.0f && ((float) frame) <= text.getOffsetY() * 30.0f;
    }

    public final boolean isDecorVisible(int decorIndex, int frame) {
        Decor decor = this.decors.get(decorIndex);
        return ((float) frame) >= decor.getOffsetX() * 30.0f && ((float) frame) <= decor.getOffsetY() * 30.0f;
    }

    /**
     * The first time an index is needed it is decoded and filtered on the calling thread; a helper
     * thread then prepares index + 1, so it is usually ready when that image's window begins. The
     * thread checks the slot again because the drawing thread may have filled it meanwhile.
     */
    public final void preloadImages(final int imageIndex, final int width, final int height) {
        if (this.frameBitmaps.get(imageIndex) == null) {
            this.frameBitmaps.put(imageIndex, createThumbnail(imageIndex, width, height));
            // applyFilter decodes the image again at its own size and replaces the entry just put,
            // so the first put is kept only when that second decode yields null.
            applyFilter(imageIndex, this.filters.get(imageIndex));

            // Load the next image in the background
            if (imageIndex + 1 < this.images.size()) {
                new Thread(new Runnable() {
                    public void run() {
                        if (VideoMaker.this.frameBitmaps.get(imageIndex + 1) == null) {
                            VideoMaker.this.frameBitmaps.put(imageIndex + 1, createThumbnail(imageIndex + 1, width, height));
                            applyFilter(imageIndex + 1, VideoMaker.this.filters.get(imageIndex + 1));
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Returns null past the last image or when the path is missing. Decoding targets the base
     * size; if it fails, the previous image is decoded in its place, so a photo that can't be read
     * repeats its predecessor, while index 0 has no fallback.
     */
    public final Bitmap createThumbnail(int imageIndex, int width, int height) {
        if (imageIndex >= this.images.size()) {
            return null;
        }

        Bitmap bitmap = null;

        if (this.images.get(imageIndex) != null && this.images.get(imageIndex).getPath() != null) {
            bitmap = decodeSampledBitmap(this.images.get(imageIndex).getPath(), baseWidth, baseHeight);

            if (imageIndex != 0 && bitmap == null) {
                bitmap = decodeSampledBitmap(this.images.get(imageIndex - 1).getPath(), baseWidth, baseHeight);
            }

            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                // Crop to a centered square
                if (bitmapWidth > bitmapHeight) {
                    // Example: 1200 by 800 crops from x = 200 to an 800 by 800 square; a square
                    // source takes the else branch with offset 0.
                    bitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - bitmapHeight) / 2, 0, bitmapHeight, bitmapHeight);
                } else {
                    bitmap = Bitmap.createBitmap(bitmap, 0, (bitmapHeight - bitmapWidth) / 2, bitmapWidth, bitmapWidth);
                }

                // The square is then scaled to width by height, stretching it when those differ.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }
        return bitmap;
    }

    /**
     * Reads only the bounds first to choose a sample size, then decodes for real. EXIF
     * orientations of 90, 180 or 270 degrees rotate the result; any other value, including
     * mirrored ones or a missing tag, leaves it as decoded. An IOException while reading EXIF is
     * printed and the image is decoded unrotated.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        Matrix matrix = new Matrix();
        int ratio = 0;
        ExifInterface ei;

        try {
            ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ratio = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ratio = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ratio = 270;
                    break;
            }

            // With ratio 0 this rotation is identity and goes unused, as the unrotated bitmap is
            // returned directly.
            matrix.setRotate(ratio);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (ratio == 0) {
            return bitmap;
        }

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, so neither decoded side ends far
     * below the request. Example: 4000 by 3000 for 480 by 480 gives round(6.25) = 6 and
     * round(8.33) = 8, so 6, which BitmapFactory rounds down to the power of two 4. Failed bounds
     * leave outWidth and outHeight at -1, so 1 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        int inSampleSize = 1;

        if (actualHeight > requestedHeight || actualWidth > requestedWidth) {
            int heightRatio = Math.round(((float) actualHeight) / ((float) requestedHeight));
            int widthRatio = Math.round(((float) actualWidth) / ((float) requestedWidth));
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * frame here is an index into images, filters and frameBitmaps. The image is decoded anew,
     * filtered with the context stored by initRecorder and swapped into frameBitmaps, and the type
     * is recorded in filters so a later reload applies it again. When decoding yields null,
     * nothing changes.
     */
    public void applyFilter(int frame, FilterType filterType) {
        Bitmap bitmap = createThumbnail(frame, (int) (((float) baseWidth) * this.scaleX), (int) (((float) baseHeight) * this.scaleX));
        if (bitmap != null) {
            bitmap = this.effectApplier.applyFilter(this.context, bitmap, filterType);
            this.filters.set(frame, filterType);
            this.frameBitmaps.remove(frame);
            this.frameBitmaps.put(frame, bitmap);
        }
    }

    /**
     * Same lazy load and one-ahead prefetch as preloadImages, keyed by position in decors.
     */
    public final void loadDecorBitmap(final int decorIndex, Decor decor, final int width, final int height) {
        if (this.decorBitmaps.get(decorIndex) == null) {
            Bitmap bitmap = scaleBitmap(decor.getBitmap(), width, height);
            this.decorBitmaps.put(decorIndex, bitmap);
            if (decorIndex + 1 < this.decors.size()) {
                new Thread(new Runnable() {
                    public void run() {
                        if (VideoMaker.this.decorBitmaps.get(decorIndex + 1) == null) {
                            VideoMaker.this.decorBitmaps.put(decorIndex + 1, VideoMaker.this.scaleBitmap(VideoMaker.this.decors.get(decorIndex + 1).getBitmap(), width, height));
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Texts follow the same pattern with textBitmaps.
     */
    public final void loadTextBitmap(final int textIndex, DecorText text, final int width, final int height) {
        if (this.textBitmaps.get(textIndex) == null) {
            Bitmap bitmap = scaleBitmap(text.getBitmap(), width, height);
            this.textBitmaps.put(textIndex, bitmap);
            if (textIndex + 1 < this.texts.size()) {
                new Thread(new Runnable() {
                    public void run() {
                        if (VideoMaker.this.textBitmaps.get(textIndex + 1) == null) {
                            VideoMaker.this.textBitmaps.put(textIndex + 1, VideoMaker.this.scaleBitmap(VideoMaker.this.texts.get(textIndex + 1).getBitmap(), width, height));
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Scales by width / baseWidth and height / baseHeight, multiplying before the integer division
     * to keep precision. Example: a 200 by 100 bitmap with base 480 and a 720 by 720 target
     * becomes 300 by 150.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * width) / baseWidth, (bitmap.getHeight() * height) / baseHeight, true);
    }

    /**
     * Whole seconds from frame: frame 45 is 1.5 s, 15 tenths, then second 1. It acts once per new
     * second, and only while second + 1 lies before getDuration and isn't cached yet; then it
     * recycles second - 1, cancels a loader still running and starts a GifFrameLoader for this
     * second. With a 45 s video, second 44 fails the check, so nothing is loaded or released
     * there.
     */
    public final void updateFrameCache(ThemeOnline theme, int frame, int width, int height) {
        int currentSecond = ((int) (toSeconds(frame) * 10.0f)) / 10;
        if (currentSecond >= 0 && currentSecond != this.lastSecond) {
            this.lastSecond = currentSecond;
            if (((float) (currentSecond + 1)) < getDuration() && this.frameCache.get(currentSecond + 1) == null) {
                List bitmaps;
                int index;
                // Release the frames of the previous second
                if (this.frameCache.get(currentSecond - 1) != null) {
                    bitmaps = (List) this.frameCache.get(currentSecond - 1);
                    for (index = 0; index < bitmaps.size(); index++) {
                        Bitmap cached = (Bitmap) bitmaps.get(index);
                        if (cached != null) {
                            cached.recycle();
                        }
                    }
                    this.frameCache.remove(currentSecond - 1);
                }
                // Only a RUNNING task is cancelled here, whereas cancelRenderTask cancels any task
                // not yet finished.
                if (this.renderTask != null && this.renderTask.getStatus() == AsyncTask.Status.RUNNING) {
                    this.renderTask.cancel(true);
                    this.renderTask = null;
                    DebugLog.error("MEMORY_U", " THREAD STILL RUNNING >> CANCEL THREAD");
                }
                AsyncTask<Void, Void, Void> loader = new GifFrameLoader(this, theme, currentSecond, width, height);
                loader.execute(new Void[0]);
                this.renderTask = loader;
            }
        }
    }

    /**
     * Cancels the loader first, then recycles every bitmap of every cached second and empties the
     * map; refreshFrames calls it before reloading second 0.
     */
    public void clearFrameCache() {
        cancelRenderTask();
        if (this.frameCache != null && this.frameCache.size() > 0) {
            for (int i = 0; i < this.frameCache.size(); i++) {
                List bitmaps = (List) this.frameCache.valueAt(i);
                if (bitmaps != null) {
                    for (int x = 0; x < bitmaps.size(); x++) {
                        Bitmap cached = (Bitmap) bitmaps.get(x);
                        if (cached != null) {
                            cached.recycle();
                        }
                    }
                }
            }
            this.frameCache.clear();
        }
    }

    public void cancelRenderTask() {
        if (this.renderTask != null && this.renderTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.renderTask.cancel(true);
            this.renderTask = null;
        }
    }

    /**
     * Draws at the scaled base size; base 480 with scale 1.5 draws 720 by 720.
     */
    public void drawAt(Canvas canvas, int frame) {
        drawFrame(canvas, frame, (int) (((float) baseWidth) * this.scaleX), (int) (((float) baseHeight) * this.scaleY));
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * New texts span the whole current video, from 0 s to getDuration.
     */
    public void addTextAt(DecorText text, int width, int height) {
        text.setOffsetX(0.0f);
        text.setOffsetY(getDuration());
        this.texts.add(text);
    }

    /**
     * Decors get the same full-length span as texts from addTextAt.
     */
    public void addDecorAt(Decor decor, int width, int height) {
        decor.setOffsetX(0.0f);
        decor.setOffsetY(getDuration());
        this.decors.add(decor);
    }

    /**
     * Removal shifts later decors down one position, while decorBitmaps stays keyed by the old
     * positions until clearCaches empties it.
     */
    public void removeDecor(Decor decor) {
        this.decors.remove(decor);
    }

    public void removeText(DecorText text) {
        this.texts.remove(text);
    }

    /**
     * Appends one entry per image to images, transitions, effects and filters, keeping the four
     * lists aligned by index. Here the transition may be any constant including the first, unlike
     * randomizeEffects and setAllEffects; filters start as NONE. Cached bitmaps are untouched,
     * since new indices load lazily.
     */
    public void addImages(List<LocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            this.images.add(images.get(i));
            this.imageTransitions.add(ImageTransition.values()[this.random.nextInt(ImageTransition.values().length)]);
            this.imageEffects.add(ImageEffect.values()[this.random.nextInt(ImageEffect.values().length - 1) + 1]);
            this.filters.add(FilterType.NONE);
        }
    }

    /**
     * The stored value is (n * 0.5 + n * d) / n = d + 0.5, adding back the half second
     * getTotalFrames takes off per image, so the total stays n * d seconds: 10 images at d = 3
     * give 3.5 * 10 * 30 - 150 = 900 frames, 30 s. With no images the division gives NaN.
     * reloadFrames without reloadGifs keeps the old duration and just refreshes.
     */
    public void setImageDuration(float newDuration, boolean reloadGifs, boolean reloadFrames) {
        // reloadGifs alone sets the duration and redoes only the gif timing.
        if (reloadGifs && !reloadFrames) {
            imageDuration = ((((float) this.images.size()) * 0.5f) + (((float) this.images.size()) * newDuration)) / ((float) this.images.size());
            prepareGifs();
        } else if (reloadGifs || !reloadFrames) {
            imageDuration = ((((float) this.images.size()) * 0.5f) + (((float) this.images.size()) * newDuration)) / ((float) this.images.size());
            refreshFrames(true);
        } else {
            refreshFrames(true);
        }
    }

    /**
     * Appended as given, keeping whatever offsets the texts already carry; addTextAt is the path
     * that sets them.
     */
    public void addTexts(List<DecorText> texts) {
        this.texts.addAll(texts);
    }

    public void addDecors(List<Decor> decors) {
        this.decors.addAll(decors);
    }

    public void addDecor(Decor decor) {
        this.decors.add(decor);
    }

    /**
     * Every image gets the same effect. With needRandom the transitions are random but skip the
     * first constant; without it every image gets the first transition constant.
     */
    public void setAllEffects(ImageEffect effect, boolean needRandom) {
        int i;
        int frameCount = 0;
        if (this.images != null) {
            frameCount = this.images.size();
        }
        this.imageTransitions.clear();
        this.imageEffects.clear();
        if (needRandom) {
            for (i = 0; i < frameCount; i++) {
                this.imageTransitions.add(ImageTransition.values()[this.random.nextInt(ImageTransition.values().length - 1) + 1]);
                this.imageEffects.add(effect);
            }
            return;
        }
        for (i = 0; i < frameCount; i++) {
            this.imageTransitions.add(ImageTransition.values()[0]);
            this.imageEffects.add(effect);
        }
    }

    /**
     * Places the theme's gifs on the timeline and writes them back as intro, loop, outro, setting
     * each gif's fps to size over duration. Loop gifs are chained from the intro's end, repeated
     * as needed and cut at getPlayableDuration.
     */
    public final void prepareGifs() {
        if (this.theme != null) {
            List gifElements = this.theme.getGifs();
            List activeLoopGifs = new ArrayList();
            RealmList sortedGifs = new RealmList();
            List introGifs = new ArrayList();
            List loopGifs = new ArrayList();
            List outroGifs = new ArrayList();
            this.themeDuration = 0.0f;

            for (int i = 0; i < gifElements.size(); i++) {
                Gif currentGif = (Gif) gifElements.get(i);
                currentGif.setFps(currentGif.getSize() / currentGif.getDuration());
                if (currentGif.getType() == 0) {
                    // With several type 0 gifs each starts at 0, and the last one's length becomes
                    // themeDuration.
                    this.themeDuration = (float) currentGif.getDuration();
                    currentGif.setStartAt(0.0f);
                    currentGif.setEndAt(this.themeDuration);
                    introGifs.add(currentGif);
                }

                if (currentGif.getType() == 2) {
                    // Outro times depend on getDuration, and so on the static imageDuration,
                    // which therefore has to be updated before this runs. outroDuration is set
                    // here before getPlayableDuration is used below.
                    this.outroDuration = (float) ((Gif) gifElements.get(i)).getDuration();
                    currentGif.setStartAt(getDuration() - this.outroDuration);
                    currentGif.setEndAt(getDuration());
                    outroGifs.add(currentGif);
                }

                if (currentGif.getType() == 1) {
                    loopGifs.add(currentGif);
                }
            }

            // temp starts with the original loop gifs; the repeat rounds below are appended after
            // them.
            List temp = new ArrayList();
            temp.addAll(loopGifs);

            float loopDuration = getLoopDuration();
            // How many extra full rounds of the loop gifs fit between the intro end and the outro
            // start. Example: total 18 s, intro 2 s, outro 3 s and loop gifs of 4 s in all give
            // (15 - 2) / 4 = 3. With no loop gifs loopDuration is 0, but the copy loop below never
            // runs because loopGifs is empty; a negative count (intro ending past the outro start)
            // makes no copies.
            int loopTimes = (int) ((getPlayableDuration() - getThemeStartDuration()) / loopDuration);
            int count = 0;

            // Repeat the loop gifs as many times as fit between intro and outro
            for (int i = 0; i < loopGifs.size() && count < loopTimes; i++) {

                // Copies carry size, duration, type and urls; start, end and fps are set by the
                // timing pass below.
                Gif loopGif = new Gif();
                loopGif.setSize(((Gif) loopGifs.get(i)).getSize());
                loopGif.setDuration(((Gif) loopGifs.get(i)).getDuration());
                loopGif.setType(1);
                loopGif.setUrls(((Gif) loopGifs.get(i)).getUrls());

                temp.add(loopGif);

                // Setting i to -1 at the last loop gif restarts the walk after i++, and each
                // completed round bumps count; with 2 loop gifs and loopTimes 3 this appends 6
                // copies.
                if (i == loopGifs.size() - 1) {
                    i = -1;
                    count++;
                }
            }

            // Each gif starts where the previous one ends and lasts its duration. The first gif
            // that would end past the playable end is cut to end there and kept with all before
            // it, and the rest are dropped. Example: intro 2 s, 4 s loops and a playable end of 15
            // s give ends of 6, 10 and 14, then 14 to 15 for the fourth.
            for (int i = 0; i < temp.size(); i++) {
                Gif currentGif = (Gif) temp.get(i);

                if (i != 0) {
                    // The last loop gif is cut off where the outro begins
                    if (((Gif) temp.get(i - 1)).getEndAt() + currentGif.getDuration() > getPlayableDuration()) {
                        DebugLog.info("TAG___1234 ", "Temp: " + ((Gif) temp.get(i - 1)).getEndAt() + "total run: " + getPlayableDuration() + " total: " + getDuration() + i);
                        currentGif.setStartAt(((Gif) temp.get(i - 1)).getEndAt());
                        currentGif.setEndAt(getPlayableDuration());
                        currentGif.setFps(currentGif.getSize() / currentGif.getDuration());
                        activeLoopGifs.addAll(temp.subList(0, i + 1));
                        break;
                    }
                }

                // The chain begins at the intro's end, 0 when the theme has no intro.
                if (i == 0) {
                    currentGif.setStartAt(this.themeDuration);
                    DebugLog.info("TAG___1234 ", "DurationStartTheme: " + this.themeDuration);
                } else {
                    currentGif.setStartAt(((Gif) temp.get(i - 1)).getEndAt());
                    DebugLog.info("TAG___1234 ", "DurationStartTheme: " + ((Gif) temp.get(i - 1)).getEndAt());
                }

                currentGif.setEndAt(((float) currentGif.getDuration()) + currentGif.getStartAt());
                currentGif.setFps(currentGif.getSize() / currentGif.getDuration());
                DebugLog.info("TAG___1234 ", "DurationEndTheme: " + (((float) currentGif.getDuration()) + currentGif.getStartAt()));
            }

            // A single loop gif longer than the gap never overflows above: it is kept, cut off where
            // the outro begins.
            if (activeLoopGifs.isEmpty() && !temp.isEmpty()) {
                ((Gif) temp.get(0)).setEndAt(Math.min(((Gif) temp.get(0)).getEndAt(), getPlayableDuration()));
                // This also keeps every gif of temp when the whole chain ends at or before the
                // playable end, since only a strict overflow fills activeLoopGifs above.
                activeLoopGifs.addAll(temp);
            }

            // Gifs of any type other than 0, 1 or 2 land in none of these lists, so they disappear
            // from the theme when its list is replaced below. With this order an active outro is
            // the last gif drawGifs reaches.
            sortedGifs.addAll(introGifs);
            sortedGifs.addAll(activeLoopGifs);
            sortedGifs.addAll(outroGifs);
            if (this.theme != null) {
                this.theme.setGifs(sortedGifs);
            }
        }
    }

    public List<FilterType> getFilters() {
        return this.filters;
    }

    public List<DecorText> getTexts() {
        return this.texts;
    }

    public void setRecording(boolean state) {
        this.recording = state;
    }

    public void setRecordCallback(StringListener callback) {
        this.recordCallback = callback;
    }

    /**
     * Drops decor, text and gif frame caches but keeps per-image bitmaps, so photos need not be
     * decoded again.
     */
    public void clearOverlays() {
        clearCaches(false, true, false, true);
        this.overlayTexts.clear();
    }

    /**
     * Same cache clearing as clearOverlays, then empties backgroundDecors.
     */
    public void clearBackgrounds() {
        clearCaches(false, true, false, true);
        this.backgroundDecors.clear();
    }

    public List<com.LorriLor.VideoSlideshow.model.Decor> getDecors() {
        return this.decors;
    }

    /**
     * Each flag empties one group. Image, saved, decor and text entries are removed without
     * recycling; gif frames are recycled first. Unlike clearFrameCache, this doesn't cancel the
     * render task.
     */
    public void clearCaches(boolean clearFrames, boolean clearTextures, boolean clearSaved, boolean clearGifFrames) {
        int i;
        int key;
        if (clearFrames) {
            int frameCount = this.images != null ? this.images.size() : 0;
            for (key = 0; key < frameCount; key++) {
                // The clear call afterwards also removes keys beyond the current list size, such
                // as a prefetched index.
                while (this.frameBitmaps.get(key) != null) {
                    this.frameBitmaps.remove(key);
                }
            }
            this.frameBitmaps.clear();
        }
        if (clearTextures) {
            int decorCount = this.decors != null ? this.decors.size() : 0;
            for (key = 0; key < decorCount; key++) {
                while (this.decorBitmaps.get(key) != null) {
                    this.decorBitmaps.remove(key);
                }
            }
            this.decorBitmaps.clear();
            int textCount = this.texts != null ? this.texts.size() : 0;
            for (key = 0; key < textCount; key++) {
                while (this.textBitmaps.get(key) != null) {
                    this.textBitmaps.remove(key);
                }
            }
            this.textBitmaps.clear();
        }
        if (clearSaved) {
            int savedCount = this.images != null ? this.images.size() : 0;
            for (key = 0; key < savedCount; key++) {
                while (this.savedBitmaps.get(key) != null) {
                    this.savedBitmaps.remove(key);
                }
            }
            this.savedBitmaps.clear();
        }

        if (clearGifFrames) {
            if (this.frameCache != null && this.frameCache.size() > 0) {
                // Seconds are cached while second + 1 is before the end, so keys go up to the
                // duration rounded up.
                int size = (int) Math.ceil(getDuration());
                // Keys are removed one by one within this range only; a 45.0 s video gives keys 0
                // to 44, and so does 44.5 s.
                for (key = 0; key < size; key++) {
                    List list = (List) this.frameCache.get(key);
                    if (list != null) {
                        for (i = 0; i < list.size(); i++) {
                            Bitmap bmp = (Bitmap) list.get(i);
                            if (bmp != null) {
                                bmp.recycle();
                            }
                        }
                    }
                    this.frameCache.remove(key);
                }
            }
        }
    }

    /** A SparseArray whose calls may come from several threads, one call at a time. */
    static class SyncSparseArray<E> extends SparseArray<E> {
        /**
         * Each override holds the array's own lock for one call, so a get followed by a put, as in
         * the prefetch threads, is two separate locked steps; inherited calls that aren't
         * overridden, such as valueAt, take no lock.
         */
        @Override
        public synchronized E get(int key, E valueIfKeyNotFound) {
            return super.get(key, valueIfKeyNotFound);
        }

        @Override
        public synchronized void put(int key, E value) {
            super.put(key, value);
        }

        /**
         * SparseArray.remove(int) forwards to delete, so removals made through remove go through
         * this override.
         */
        @Override
        public synchronized void delete(int key) {
            super.delete(key);
        }

        @Override
        public synchronized int size() {
            return super.size();
        }

        @Override
        public synchronized void clear() {
            super.clear();
        }
    }
}
