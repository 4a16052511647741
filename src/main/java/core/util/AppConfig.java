/*
 * Lazily created singleton holding one flag; enabled starts true and nothing here changes it, so
 * isEnabled always returns true.
 */
package core.util;

/**
 * App-wide switch read by MoreGameSuggestDialog: when enabled, the dialog fetches fresh
 * suggestions while online instead of reading its cache first.
 */
public class AppConfig {

    private static AppConfig instance;

    private boolean enabled = true;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
