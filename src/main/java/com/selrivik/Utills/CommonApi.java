package com.selrivik.Utills;

import com.selrivik.BuildConfig;

/**
 * Base URLs of the four backends. The system property "selrivik.backend" names one base that
 * replaces all four (a local server on this machine); without it the BuildConfig values are used.
 */
public class CommonApi {

    /**
     * Read once when the class loads, so setting the property later has no effect. The override is
     * used exactly as given, while the main BuildConfig URL gets a "/" appended.
     */
    private static final String BACKEND = System.getProperty("selrivik.backend");

    public static final String apiMainUrl = BACKEND != null ? BACKEND : BuildConfig.Base_URl + "/";
    public static final String BaseTokenUrl = BACKEND != null ? BACKEND : BuildConfig.Base_Token_URL;
    public static final String BaseWalletUrl = BACKEND != null ? BACKEND : BuildConfig.Base_Wallet_URL;
    public static final String BaseTopUpUrl = BACKEND != null ? BACKEND : BuildConfig.Base_Top_Up_URL;
}
