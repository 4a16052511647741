package app.ads2;

import java.io.Serializable;

public class AdKeyParameter implements Serializable {
    public AdMobKeys admobKeys;
    public FacebookKeys facebookKeys;

    public AdKeyParameter(AdMobKeys admobKeys, FacebookKeys facebookKeys) {
        this.admobKeys = admobKeys;
        this.facebookKeys = facebookKeys;
    }

    public AdMobKeys getAdMobKeys() {
        return admobKeys;
    }

    public FacebookKeys getFacebookKeys() {
        return facebookKeys;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if either key set is null, because the constructor accepts
        // nulls.
        return "KeyAdParameter" + "\n" + admobKeys.toString() + facebookKeys.toString() + "\n";
    }
}
