/*
 * Holds a media item's title, subtitle, artist, duration text and playing state, and turns the
 * duration into mm:ss text or whole seconds; duration may be plain milliseconds or colon-separated
 * time.
 */
package app.model;

import common.util.AppUtils;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public String duration;
    public boolean playing;
    public String title = "";
    public String subtitle = "";
    public String artist = "";
    public String state = "false";

    public void setPlaying(boolean status) {
        this.playing = status;
    }

    /**
     * Reads duration as milliseconds; null or non-numeric text gives 0 and so 00:00, while 125000
     * gives 125 s, m=2, sec=5, so 02:05. Minutes are not capped at 60, so 3725000 gives 62:05.
     */
    public String getFormattedDuration() {
        long value = parseLong(duration);
        if (value > 0) {
            // Convert Milliseconds to minutes and seconds
            long s = value / 1000;

            int m = (int) (s / 60);
            int sec = (int) s % 60;

            String textM = m >= 10 ? String.valueOf(m) : "0" + m;
            String textS = sec >= 10 ? String.valueOf(sec) : "0" + sec;

            return textM + ":" + textS;
        } else {
            return "00:00";
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public final Long parseLong(String data) {
        Long value;
        try {
            value = Long.valueOf(data);
        } catch (NumberFormatException | NullPointerException e) {
            value = (long) 0;
        }
        return value;
    }

    /**
     * Splits on colons: two parts are minutes and seconds (3:20 gives 200), three are hours,
     * minutes and seconds (1:02:03 gives 3723); a single part or non-digit text throws.
     */
    public final int parseSeconds(String data) {
        String[] parts = data.split(":");
        int mH; // minutes and hours, in seconds
        int s; // seconds

        if (parts.length < 3) {
            mH = Integer.parseInt(parts[0]) * 60;
            s = Integer.parseInt(parts[1]);
        } else {
            mH = Integer.parseInt(parts[0]) * 60 * 60 + Integer.parseInt(parts[1]) * 60;
            s = Integer.parseInt(parts[2]);
        }

        return mH + s;
    }

    /**
     * Uses parseSeconds for colon text, otherwise divides milliseconds by 1000 (12345 gives 12);
     * unlike parseLong, the millisecond path throws on non-numeric text.
     */
    public int getDurationSeconds() {
        if (!AppUtils.isEmpty(duration)) {
            if (duration.contains(":")) {
                // If duration is already in suitable format
                return parseSeconds(duration);
            } else {
                // Duration in milliseconds
                long m = Long.valueOf(duration);
                return (int) (m / 1000);
            }
        } else {
            return 0;
        }
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
