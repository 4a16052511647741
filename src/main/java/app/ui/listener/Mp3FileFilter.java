/*
 * Filename filter that accepts only names ending in lowercase ".mp3". The match is case-sensitive,
 * so "SONG.MP3" is rejected, and the directory argument is ignored.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

import java.io.File;
import java.io.FilenameFilter;

public class Mp3FileFilter implements FilenameFilter {
    public final VideoMakerActivity activity;

    public Mp3FileFilter(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String name) {
        return (name.endsWith(".mp3"));
    }
}
