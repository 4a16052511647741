/*
 * Host side of runs (not part of the app): the frame picker page as a caller hosts it. Nothing in
 * the app opens it, so this job adds GridIconHorizontalPager$FrameFragment to the home screen with
 * its arguments (frames drawn as PNG files at run time, 3 columns by 2 rows), then picks a frame.
 */
package host.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.frame.FrameInfo;
import app.listener.FrameSelectionListener;
import host.Job;
import host.Screens;
import lansatix.custom.GridIconHorizontalPager$FrameFragment;

public class FramePage implements Job {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

    /** The frame the page reported last. */
    public FrameInfo picked;

    @Override
    public void run(Activity home) throws Exception {
        GridIconHorizontalPager$FrameFragment page = open((FragmentActivity) home, this);
        Screens.shot(home);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle(300);
        if (picked == null) {
            throw new AssertionError("the frame page reported no pick");
        }
        Screens.shot(home);
    }

    /** Adds the page over the activity's content with its arguments and waits for its grid. */
    public static GridIconHorizontalPager$FrameFragment open(FragmentActivity host, FramePage job) throws Exception {
        ArrayList<FrameInfo> frames = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap frame = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColor(COLORS[i]);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(16);
            new Canvas(frame).drawRect(0, 0, 90, 120, paint);
            File file = new File(host.getCacheDir(), "frame_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            FrameInfo info = new FrameInfo();
            info.text = file.getPath();
            frames.add(info);
        }
        Bitmap girl = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        girl.eraseColor(Color.rgb(255, 204, 188));

        Bundle args = new Bundle();
        args.putSerializable("FRAME_DATA", frames);
        args.putInt("COLUMN", 3);
        args.putInt("ROW", 2);
        args.putInt("THUMB_WIDTH", 90);
        args.putInt("THUMB_HEIGHT", 120);
        args.putSerializable("SCALE_TYPE", ImageView.ScaleType.FIT_XY);
        args.putBoolean("SCROLLABLE", true);
        args.putParcelable("BITMAP_GIRL", girl);
        GridIconHorizontalPager$FrameFragment page = new GridIconHorizontalPager$FrameFragment();
        page.setArguments(args);
        page.selectionListener = new FrameSelectionListener() {
            @Override
            public void onItemSelected(int position, View view, FrameInfo frame) {
                System.out.println("FRAME picked " + position + " " + new File(frame.getText()).getName());
                job.picked = frame;
            }

            @Override
            public void onItemSize(int width, int height) {
                System.out.println("FRAME cell " + width + "x" + height);
            }
        };
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().setBackgroundColor(Color.WHITE);
        Screens.idle(1000);
        return page;
    }
}
