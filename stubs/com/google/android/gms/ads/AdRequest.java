// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt here: only the
// members the app calls. No ad is ever filled; every load reports a failure, so the app's no-ad
// paths run.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
