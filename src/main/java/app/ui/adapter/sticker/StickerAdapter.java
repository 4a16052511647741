/*
 * Fills a grid with the images of one sticker pack: the pack gives the image count and the folder,
 * and position p shows image p+1. getView picks one of three sources: a bundled asset path when
 * the pack is an asset, the extracted copy on disk when its folder holds exactly the expected
 * number of files, or otherwise a remote thumbnail. Views are recycled through a tag that holds
 * the ImageView, which is sized once when it is first inflated.
 */
package app.ui.adapter.sticker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.config.Constants;
import common.util.AppUtils;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.ListSticker;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.util.Locale;

public class StickerAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ListSticker sticker = null;
    public int totalImages = 0;
    public String folder;

    private static class StickerHolder {
        public ImageView imageView;
    }

    public StickerAdapter(Activity activity, ListSticker s) {
        this.activity = activity;
        this.sticker = s;
        this.inflater = LayoutInflater.from(activity);
        // The count is taken once here, so later changes to the pack do not change getCount.
        this.totalImages = s.getTotalImage();
        folder = s.getFolder();
    }

    @Override
    public int getCount() {
        return this.totalImages;
    }

    /**
     * Every position returns the same pack, and every id is 0; the adapter has no separate item
     * per image.
     */
    @Override
    public ListSticker getItem(int position) {
        return this.sticker;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerHolder holder;
        // setupImageView runs only on a freshly inflated view, so recycled views keep the size and
        // padding set at that time.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_sticker_photo, parent, false);
            holder = new StickerHolder();
            holder.imageView = convertView.findViewById(R.id.image_sticker);
            setupImageView(holder.imageView);
            convertView.setTag(holder);
        }
        holder = (StickerHolder) convertView.getTag();
        String url;
        if (sticker.isAssetFile()){
            // An asset pack with an empty type loads no image for the row.
            if (!TextUtils.isEmpty(sticker.getTypeSticker())) {
                String format;
                // ARTWORK packs live under their own directory with artwork_ file names; for
                // folder F at position 0 the path ends in F/artwork_1.png.
                if (sticker.getTypeSticker().equals("ARTWORK")) {
                    format = "file:///android_asset/stickers/ARTWORKS/%s/artwork_%d.png";
                } else {
                    format = "file:///android_asset/stickers/%s/image_%d.png";
                }
                AppUtils.loadImage(activity, holder.imageView, String.format(Locale.getDefault(), format, folder, position + 1));
            }
        } else {
            String type = sticker.getTypeSticker();
            String folderPath = getFolderPath(sticker);
            // The disk copy is used only when the file count matches totalImage exactly; extra or
            // missing files fall back to the remote thumbnail.
            if (hasAllImages(folderPath, sticker.getTotalImage())) {
                url = getImagePath(sticker, position);
                AppUtils.loadImage(activity, holder.imageView, url);
            } else {
                if (!TextUtils.isEmpty(type)) {
                    String thumb = getImageUrl(sticker, position);
                    AppUtils.loadImage(activity, holder.imageView, thumb);
                }
            }
        }
        return convertView;
    }

    /**
     * Extracted packs sit in a subfolder of Constants.extractDir named after the pack's folder.
     */
    public final String getFolderPath(ListSticker s) {
        return Constants.extractDir + "/" + s.getFolder();
    }

    public final String getImagePath(ListSticker sticker, int position) {
        String folderPath = getFolderPath(sticker);
        return folderPath + "/" + "image_" + (position + 1) + ".png";
    }

    public final String getImageUrl(ListSticker sticker, int position) {
        return NetworkConfig.getBaseUrl() + "App/VideoEditor/Stickers/Sticker_List_Thumb/" + sticker.getFolder() + "/" + "image_" + (position + 1) + ".png";
    }

    public final void setupImageView(ImageView iv) {
        // Height is one fifth of the screen width less four paddings: if 4dp converts to 12 pixels
        // on a 1080-pixel screen, the height is 216 - 48 = 168.
        int padding = (int) AppUtils.dpToPx(4.0f, this.activity);
        iv.setPadding(padding, padding, padding, padding);
        iv.getLayoutParams().height = (AppUtils.getDisplayMetrics().widthPixels / 5) - (padding * 4);
    }

    public final boolean hasAllImages(String stickerFolder, int totalImage) {
        boolean hasAll = false;
        File folder = new File(stickerFolder);
        // File.listFiles returns null when the path does not exist or is not a directory, which
        // counts as not extracted.
        if (folder.listFiles() == null) {
            return false;
        }
        if (folder.exists() && folder.listFiles().length == totalImage) {
            hasAll = true;
        }
        return hasAll;
    }
}
