// Stand-in for the ads SDK's AdRequest and its builder.
package com.google.android.gms.ads;

public final class AdRequest {

    public AdRequest(final Builder builder) {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
