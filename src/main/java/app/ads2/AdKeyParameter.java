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
        // A key set that is null shows as "null"; the constructor accepts nulls.
        return "KeyAdParameter" + "\n" + admobKeys + facebookKeys + "\n";
    }
}
