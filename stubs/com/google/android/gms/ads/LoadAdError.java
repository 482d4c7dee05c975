// Stand-in for Google Mobile Ads: the error every load reports (see AdRequest).
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    /**
     * No domain, cause or response info, unlike the SDK's constructor.
     */
    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");
}
