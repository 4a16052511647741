package app.model;

import com.LorriLor.VideoSlideshow.model.LocalImage;

import java.util.List;

/** Groups {@link LocalImage} items under a folder name. */
public class ImageFolder {
    public String cover;
    public List<LocalImage> imageArray;
    public String folder;

    /**
     * The cover is not set here and stays null until setCover is called.
     */
    public ImageFolder(List<LocalImage> imageArray, String folder) {
        this.imageArray = imageArray;
        this.folder = folder;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the stored list itself, so changes by the caller also change this folder.
     */
    public List<LocalImage> getImages() {
        return imageArray;
    }

    public String getFolder() {
        return folder;
    }

    public String getCover() {
        return cover;
    }

    /** Returns the path of the first image in this folder, or {@code null} if empty. */
    public String getFirstImagePath() {
        if (imageArray != null && !imageArray.isEmpty()) {
            return imageArray.get(0).getPath();
        }
        return null;
    }
}
