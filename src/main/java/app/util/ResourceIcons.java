/*
 * Maps editor enum values to drawable resource ids. Four enums list the editor tabs, transition
 * types, sticker effects and text-panel tabs, and each getter switches on one of them. Tab and
 * sticker getters take a flag that picks the selected or the unselected variant. A value without
 * its own case reaches a fallback icon at the end of its method. Passing null to any getter throws
 * NullPointerException, because switching on a null enum does.
 */
package app.util;

import com.tikevideo.videosmaker.videoeditor.R;

public class ResourceIcons {
    public enum EditorTab {
        THEME,
        DURATION,
        MUSIC,
        STICKER,
        SUBTITLE,
        FILTER,
        TRANSITION
    }
    /**
     * Thirteen transition kinds, each mapped to its own drawable by getTransitionIcon.
     */
    public enum TransitionType {
        NONE,
        RANDOM,
        CLOCK,
        CIRCLE,
        DISSOLVE,
        BLINDV,
        FADE,
        ZOOM,
        SLIDE,
        FLASHW,
        FLASHB,
        BLINDH,
        BOARD
    }
    /**
     * Nine effects but only eight icon pairs, because FLIP_V and PHUONG1 share one.
     */
    public enum StickerEffect {
        NONE,
        FADE,
        GROW,
        FLIP_V,
        FLIP_H,
        PHUONG1,
        PHUONG2,
        PHUONG3,
        PHUONG4
    }

    /**
     * NONE has no case and reaches the ic_recentlyt_text pair through the default branch.
     */
    public enum TextTab {
        NONE,
        ANIMATION,
        FONT,
        FONT_STYLE,
        COLOR
    }


    /**
     * THEME is the only tab without a case, and it gets the theme icons from the return after the
     * switch. For example, (MUSIC, true) gives icon_music_selected.
     */
    public static int getEditorTabIcon(EditorTab editorTab, boolean z) {
        switch (editorTab) {
            case DURATION:
                return z ? R.drawable.icon_duration_selected : R.drawable.icon_duration;
            case MUSIC:
                return z ? R.drawable.icon_music_selected : R.drawable.icon_music;
            case STICKER:
                return z ? R.drawable.icon_sticker_selected : R.drawable.icon_sticker;
            case SUBTITLE:
                return z ? R.drawable.icon_text_selected : R.drawable.icon_text;
            case FILTER:
                return z ? R.drawable.icon_filter_selected : R.drawable.icon_filter;
            case TRANSITION:
                return z ? R.drawable.icon_transition_selected : R.drawable.icon_transition;
        }
        return z ? R.drawable.icon_theme_selected : R.drawable.icon_theme;
    }


    /**
     * BOARD has no case and gets the board icon after the switch. NONE uses the filter-none
     * drawable instead of a transition-specific one.
     */
    public static int getTransitionIcon(TransitionType transitionType) {
        switch (transitionType) {
            case NONE:
                return R.drawable.ic_filter_none;
            case RANDOM:
                return R.drawable.ic_transition_random;
            case CLOCK:
                return R.drawable.ic_transition_clock;
            case CIRCLE:
                return R.drawable.ic_transition_circle;
            case DISSOLVE:
                return R.drawable.ic_transition_dissolve;
            case BLINDV:
                return R.drawable.ic_transition_blind_v;
            case FADE:
                return R.drawable.ic_transition_fade;
            case ZOOM:
                return R.drawable.ic_transition_zoom;
            case SLIDE:
                return R.drawable.ic_transition_slide;
            case FLASHW:
                return R.drawable.ic_transition_flashw;
            case FLASHB:
                return R.drawable.ic_transition_flashb;
            case BLINDH:
                return R.drawable.ic_transition_blind_h;
        }
        return R.drawable.ic_transition_board;
    }

    /**
     * The default branch serves NONE. z picks the selected variant, and null throws.
     */
    public static int getStickerEffectIcon(StickerEffect stickerEffect, boolean z) {
        // FLIP_V falls through to PHUONG1 and shows the vertical-flip icons. PHUONG2, PHUONG3 and
        // PHUONG4 use the zoom, rotate and random pairs, and the selected variants are the ones
        // named with "elected".
        switch (stickerEffect) {
            case FADE:
                return z ? R.drawable.ic_fade_sticker_elected : R.drawable.ic_fade_sticker;
            case GROW:
                return z ? R.drawable.ic_grow_sticker_elected : R.drawable.ic_grow_sticker;
            case FLIP_H:
                return z ? R.drawable.ic_flip_h_sticker_elected : R.drawable.ic_flip_h_sticker;
            case FLIP_V:
            case PHUONG1:
                return z ? R.drawable.ic_flip_v_sticker_elected : R.drawable.ic_flip_v_sticker;
            case PHUONG2:
                return z ? R.drawable.ic_zoom_sticker_elected : R.drawable.ic_zoom_sticker;
            case PHUONG3:
                return z ? R.drawable.ic_rotate_sticker_elected : R.drawable.ic_rotate_sticker;
            case PHUONG4:
                return z ? R.drawable.ic_random_sticker_elected : R.drawable.ic_random_sticker;
            default:
                return z ? R.drawable.ic_none_sticker_selected : R.drawable.ic_none_sticker;
        }
    }


    /**
     * Icon names do not follow tab names: ANIMATION gets the text-style pair, FONT the
     * text-transition pair, FONT_STYLE the ic_text_aligh_text pair and COLOR the effect pair.
     */
    public static int getTextTabIcon(TextTab textTab, boolean z) {
        switch (textTab) {
            case ANIMATION:
                return z ? R.drawable.ic_text_style_text_selected : R.drawable.ic_text_style_text;
            case FONT:
                return z ? R.drawable.ic_text_transition_text_selected : R.drawable.ic_text_transition_text;
            case FONT_STYLE:
                return z ? R.drawable.ic_text_aligh_text_selected : R.drawable.ic_text_aligh_text;
            case COLOR:
                return z ? R.drawable.ic_effect_text_selected : R.drawable.ic_effect_text;
            default:
                return z ? R.drawable.ic_recentlyt_text_selected : R.drawable.ic_recentlyt_text;
        }
    }


}
