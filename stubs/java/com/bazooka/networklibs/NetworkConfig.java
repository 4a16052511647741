// Stand-in for the maker's network library (com.bazooka.networklibs): its settings.
//
// The one place the content server's address is set. The Application calls init(baseUrl, debug)
// with the address the first commit names; without that call that same address is the default.
// The Java system property "app.server" overrides it, e.g. -Dapp.server=http://127.0.0.1:8080/,
// so runs and tests point the app at a local server. RestClient and RestClientTimeout build their
// Retrofit on getBaseUrl(); code that builds a URL of the server by hand should start from it too.
package com.bazooka.networklibs;

/** The content server's base URL. */
public final class NetworkConfig {
    private static String baseUrl = "http://203.0.113.10/";

    private NetworkConfig() {
    }

    /** Sets the base URL; debug (request logging in the maker's library) is not used here. */
    public static void init(String baseUrl, boolean debug) {
        NetworkConfig.baseUrl = baseUrl;
    }

    /** The "app.server" system property if set, else the init value; always ends with "/". */
    public static String getBaseUrl() {
        String url = System.getProperty("app.server", baseUrl);
        return url.endsWith("/") ? url : url + "/";
    }
}
