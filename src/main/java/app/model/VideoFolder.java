/*
 * Groups a folder name with its Video list; the list passed in is stored as is.
 */
package app.model;

import com.LorriLor.VideoSlideshow.model.Video;

import java.util.List;

/** Groups {@link Video} items under a folder name. */
public class VideoFolder {
    /**
     * Not set by the constructor, so it stays null until setLabel is called.
     */
    public String label;
    public String folder;
    public List<Video> videoArray;

    public VideoFolder(String folder, List<Video> videoArray) {
        this.folder = folder;
        this.videoArray = videoArray;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Video> getVideos() {
        return videoArray;
    }

    public String getFolder() {
        return folder;
    }
}
