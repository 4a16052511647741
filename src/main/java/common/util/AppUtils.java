/*
 * Stateless static helpers. The Glide loaders either fill an ImageView or hand the result to a
 * listener. The store helpers fall back from the market scheme to a web link, and launchPackage
 * falls back to the store. File removal walks the tree depth-first.
 */
package common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Locale;

import app.sizing.listener.ImageLoadListener;
import common.callback.ActivityCallback;

/**
 * Small helpers shared by the screens: text, screen and colour values, images through Glide,
 * files, network state, and opening other apps or links.
 */
public final class AppUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isVietnamese() {
        // True only when the device language code is exactly "vi".
        return "vi".equals(Locale.getDefault().getLanguage());
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUserAgent() {
        // Returns null when the system property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * Whole-screen system metrics, not those of any one activity.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float dpToPx(float dp, Context context) {
        // Multiplies by the context's density: 64 dp at a density of 2.75 gives 176.0 px; callers
        // cast the result to int.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /** Sets the drawable as the view's background; its image (src) is left as it is. */
    public static void applyDrawable(ImageView imageView, Drawable drawable) {
        imageView.setBackground(drawable);
    }

    public static boolean isActivityValid(Activity activity) {
        if (activity.isFinishing()) return false;
        // isDestroyed only exists from API 17, so below that level only isFinishing is checked,
        // and the short-circuit never calls it there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /**
     * Reports a press to the callback when the finger is lifted inside the view. The touch is
     * consumed, so the view's own click handling does not run.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setTouchListener(View view, ActivityCallback callback) {
        view.setOnTouchListener((v, event) -> {
            // The edges count as inside, so on a 200 px wide view an x of 200 still reports, while
            // a finger lifted after dragging off the view reports nothing.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= 0 && event.getX() <= v.getWidth()
                    && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                callback.onViewTouch(v, event);
            }
            // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
            // coming to this listener.
            return true;
        });
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * Loads the image off screen and hands the drawable, or the failure, to the listener.
     */
    public static void loadImage(Context context, String url, ImageLoadListener listener) {
        // An anonymous target with no view, so nothing is drawn; only the listener gets the
        // result.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onFailed();
            }

            // Left empty because this target shows nothing that would need clearing.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        // getActiveNetworkInfo is null when there is no default network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is there.
     */
    public static void openStoreApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no browser can open the link either, openUrl's ActivityNotFoundException reaches
            // the caller.
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Starts the installed app through its launch intent, or opens its store page when it is not
     * installed.
     */
    public static void launchPackage(Context context, String packageName) {
        // Null both when the package is missing and when it has no launcher activity; either way
        // the store page opens.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            openStoreApp(context, packageName);
        } else {
            // NEW_TASK lets a non-activity context start the launch intent.
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void makeDirs(String path) {
        // Missing parent folders are created too; the result of mkdirs is not checked.
        new File(path).mkdirs();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        // listFiles is null for a plain file or a folder that cannot be listed, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Runs after the children are gone, because a folder must be empty before it can be
        // deleted; the result is not checked.
        file.delete();
    }

    /**
     * Asks the media scanner to index the file or folder at path, so galleries see it.
     */
    public static void scanMedia(Context context, String path) {
        // Null MIME types and a null callback let the scanner guess the type, and no completion is
        // reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
