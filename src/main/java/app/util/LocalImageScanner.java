/*
 * Queries MediaStore for external images, newest id first, and groups those whose file still
 * exists by the name of their parent directory. loadLocalFolders builds LocalImage entries from
 * the cursor. groupImagesByFolder then places each entry with addImageToFolder, or starts a new
 * ImageFolder when no existing folder has a matching name. Without read-storage permission nothing
 * is queried and null is returned instead of a list.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import common.util.AppUtils;
import common.util.FileOps;

import com.LorriLor.VideoSlideshow.model.LocalImage;

import app.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public final class LocalImageScanner {
    public static List<ImageFolder> loadLocalFolders(Context context) {
        // The result is compared with 0, which is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            return null;
        }
        ArrayList images = new ArrayList();
        // Column 0 is the file path and column 1 is the id, matching the getString indexes below.
        String[] projection = {"_data", "_id"};
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,null, "_id DESC");
        if (query != null && query.moveToFirst()) {
            int count = query.getCount();
            // The loop also stops if the cursor is closed partway through.
            for (int i = 0; i < count && !query.isClosed(); i++) {
                query.moveToPosition(i);
                int id = query.getInt(query.getColumnIndex("_id"));
                // The content Uri is the images collection Uri with the numeric id appended as a
                // path segment.
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                // Column 1 is _id, so the name stored is the id as text, for example "42".
                String name = query.getString(1);
                String path = query.getString(0);
                // Rows whose path is empty or no longer on disk are dropped.
                if (!AppUtils.isEmpty(path) && FileOps.exists(path)) {
                    LocalImage image = new LocalImage();
                    image.setUri(uri);
                    image.setPath(path);
                    image.setName(name);
                    images.add(image);
                }
            }
            if (!query.isClosed()) {
                query.close();
            }
        } else if (query != null) {
            query.close();
        }
        // Grouping keeps query order, so folders appear in the order of their first image and the
        // images inside each folder follow descending id.
        return new ArrayList(groupImagesByFolder(images));
    }

    /**
     * Removes the last path segment but keeps the trailing slash: "/sdcard/DCIM/a.jpg" splits into
     * "", "sdcard", "DCIM", "a.jpg" and gives "/sdcard/DCIM/".
     */
    public static String getParentPath(String str) {
        String[] split = str.split("/");
        return str.substring(0, str.length() - split[split.length - 1].length());
    }

    public static List<ImageFolder> groupImagesByFolder(List<LocalImage> list) {
        ArrayList folders = new ArrayList();
        for (LocalImage localImage : list) {
            if (!addImageToFolder(folders, localImage)) {
                ArrayList images = new ArrayList();
                images.add(localImage);
                ImageFolder imageFolder = new ImageFolder(images, getFolderName(localImage.getPath()));
                // The cover is set to the parent directory path, not to an image file.
                imageFolder.setCover(getParentPath(localImage.getPath()));
                folders.add(imageFolder);
            }
        }
        return folders;
    }

    /**
     * Returns the second-to-last segment: "/sdcard/DCIM/a.jpg" gives "DCIM", and a path with no
     * slash is returned whole.
     */
    public static String getFolderName(String str) {
        String[] split = str.split("/");
        return split.length >= 2 ? split[split.length - 2] : split[0];
    }

    public static boolean addImageToFolder(List<ImageFolder> list, LocalImage localImage) {
        boolean added = false;
        for (int i = 0; i < list.size(); i++) {
            // Folders are matched by name alone, so images from /a/Camera and /b/Camera land in
            // the same group.
            if (getFolderName(localImage.getPath()).equals(list.get(i).getFolder())) {
                list.get(i).getImages().add(localImage);
                added = true;
                break;
            }
        }
        return added;
    }
}
