/*
 * Application entry that prepares multidex and process-wide libraries before any activity runs.
 * attachBaseContext installs MultiDex first so classes in secondary dex files can load, then tries
 * to stop the finalizer watchdog. onCreate initializes the app, ad, component and preference
 * singletons, turns logging off, configures the network layer, starts the ffmpeg runner and sets
 * the default Realm configuration.
 */
package com.LorriLor.VideoSlideshow;

import app.ads.FacebookAdConfig;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import common.util.AppPrefs;
import common.util.DataManager;
import app.util.Logger;

import com.bazooka.networklibs.NetworkConfig;

import app.video.editor.init.AppInitializer;
import app.video.editor.init.ComponentInitializer;
import app.video.render.FfmpegRunner;
import app.util.DebugLog;
import app.ads.core.AdRequester;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VideoEditorApplication extends Application {

    public final void initLibrary() {
        FfmpegRunner.initialize(this);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        disableFinalizerWatchdog();
    }

    public final void disableFinalizerWatchdog() {
        try {
            // Uses reflection on a hidden runtime class: it reads the watchdog's static INSTANCE
            // and invokes stop, which is declared on its superclass; any failure, such as the
            // class being absent, is printed and ignored so startup goes on.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);

            Field thread = clazz.getDeclaredField("INSTANCE");
            thread.setAccessible(true);

            stop.invoke(thread.get(null));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
        FacebookAdConfig.initialize(this, false);
        ComponentInitializer.initialize(this);
        Logger.setEnabled(false);
        DebugLog.setLoggingEnabled(false);
        DataManager.init(getApplicationContext());
        AppPrefs.init(getApplicationContext());
        NetworkConfig.init("http://203.0.113.10/", false);
        AdRequester.init(getApplicationContext());
        AdRequester.init(getApplicationContext(), false);
        // Replaces the VM policy with an empty one, which has no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initLibrary();
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Store named default2.realm at schema version 0; if the schema changes, the file is
        // deleted and recreated instead of migrated, so its data is lost.
        builder.name("default2.realm");
        builder.schemaVersion(0L);
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());
    }
}
