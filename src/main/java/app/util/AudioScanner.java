/*
 * Builds a list of MediaItem entries for audio tracks from the MediaStore. It returns null when
 * storage read permission is missing, when the query yields no cursor, or when reading any row
 * throws. Each row's duration comes from the MediaStore column when present, and otherwise from
 * probing the file through MediaUtils.getMediaDuration.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import common.util.AppUtils;

import app.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class AudioScanner {
    public static List<MediaItem> queryAudio(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 储存权限没有拿到，直接返回
            return null;
        }
        List<MediaItem> mediaList = new ArrayList<>();

        Cursor cursor = null;        //内容提供者ContentProvider中查询数据要使用ContentResolver的query方法

        String[] projection = {
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,             //歌曲的真实路径
                MediaStore.Audio.Media.DURATION
        };
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The selection keeps rows flagged as music whose display name contains "mp3" anywhere,
        // since the LIKE pattern has wildcards on both sides, and sorts them by title with
        // locale-aware collation.
        cursor = context.getContentResolver().query(
                contentUri,
                projection,
                "is_music != 0 And _display_name like ? ",
                new String[]{"%mp3%"},
                "title COLLATE LOCALIZED ASC");
        if (cursor == null) {
            return null;
        }
        try {
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {                //查询到的很多值作为一个结果集存在cursor中,利用去读下一个值一次显示
                MediaItem item = new MediaItem();
                // Columns are read by index, so indices 0 to 3 must follow the projection order:
                // display name, artist, data path, duration.
                item.setTitle(cursor.getString(0));
                item.setSubtitle(cursor.getString(1));
                String path = cursor.getString(2);
                item.setArtist(path);
                String duration = cursor.getString(3);
                if (duration != null && !(duration.isEmpty())) {
                    item.setDuration(duration);
                } else {
                    // When there is no MediaStore duration, it is read from the file itself,
                    // giving 0 if the file can't be parsed; without a path the duration is "0".
                    if (!(AppUtils.isEmpty(path))) {
                        item.setDuration(String.valueOf(MediaUtils.getMediaDuration(path)));
                    } else {
                        item.setDuration("0");
                    }
                }
                mediaList.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the rows already read and reports null, the same result as a
            // missing permission.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaList;
    }
}
