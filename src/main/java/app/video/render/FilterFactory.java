package app.video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.tikevideo.videosmaker.videoeditor.R;

import app.video.render.model.FilterType;
import j.a.a.a.a.A;
import j.a.a.a.a.B;
import j.a.a.a.a.H;
import j.a.a.a.a.I;
import j.a.a.a.a.J;
import j.a.a.a.a.K;
import j.a.a.a.a.L;
import j.a.a.a.a.N;
import j.a.a.a.a.Q;
import j.a.a.a.a.S;
import j.a.a.a.a.b_2;
import j.a.a.a.a.d_2;
import j.a.a.a.a.e_2;
import j.a.a.a.a.f_2;
import j.a.a.a.a.g_2;
import j.a.a.a.a.h_2;
import j.a.a.a.a.i_2;
import j.a.a.a.a.o_2;
import j.a.a.a.a.s;
import j.a.a.a.a.t;
import j.a.a.a.a.u;
import j.a.a.a.a.v;
import j.a.a.a.a.w;
import j.a.a.a.a.x;
import j.a.a.a.a.y;
import j.a.a.a.a.z;

public class FilterFactory {

    public FilterFactory() {

    }

    /**
     * NONE returns src itself, not a new bitmap. Every other type runs src through myFilter with
     * the filter chosen below and returns its result.
     */
    public Bitmap applyFilter(Context context, Bitmap src, FilterType type) {
        Bitmap dst = null;
        b_2 myFilter = new b_2(context);
        // src is handed to myFilter before the switch, so this also runs for NONE.
        myFilter.b(src);
        o_2 filter = null;
        switch (type) {
            case NONE:
                return src;
            case MONOCHROME:
                filter = new z(1f, new float[] {0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case AMATORKA:
                filter = createAmatorka(context);
                break;
            case BEAUTY:
                filter = createBeauty();
                break;
            case BMW:
                filter = new s();
                break;
            case SWIRL:
                filter = new K();
                break;
            case BULGE_DISTORTION:
                filter = new e_2();
                break;
            case TOON:
                filter = new L();
                break;
            case SKETCH:
                filter = new I();
                break;
            case CGA_COLORSPACE:
                filter = new f_2();
                break;
            case BRIGHTNESS:
                filter = new d_2(0.3f);
                break;
            case HAZE:
                filter = new u();
                break;
            case HALFTONE:
                filter = new t();
                break;
            case FALSE_COLOR:
                filter = new i_2();
                break;
            case COLOR_BALANCE:
                filter = new g_2();
                break;
            case LEVELS_FILTER_MIN:
                filter = new x();
                ((x) filter).a(0.0f, 3.0f, 1.0f);
                break;
            case LAPLACIAN:
                filter = new w();
                break;
            case NON_MAXIMUM_SUPPRESSION:
                filter = new A();
                break;
            case SMOOTH_TOON:
                filter = new J();
                break;
            case WHITE_BALANCE:
                filter = new S(5000.0f, 0.0f);
                break;
            case VIGNETTE:
                filter = new Q(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.2f, 0.75f);
                break;
            case DILATION:
                filter = new h_2();
                break;
            case KUWAHARA:
                filter = new v();
                break;
            case RGB_DILATION:
                filter = new B();
                break;
        }
        myFilter.a(filter);
        dst = myFilter.b();
        return dst;
    }

    public final o_2 createAmatorka(final Context context) {
        // The lookup drawable is decoded again on every call, one new bitmap per AMATORKA filter.
        N lookup = new y();
        lookup.a(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.lookup_amatorka));
        return lookup;
    }

    public final o_2 createBeauty() {
        H h = new H();
        h.a(2.0f);
        return h;
    }
}
