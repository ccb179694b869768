package com.tapsdk.tapad;

/** Stand-in for the TapAd SDK, an ad service that cannot be had here: the media that init is given. */
public class TapAdConfig {
    private final long mediaId;
    private final String mediaName;
    private final String mediaKey;
    private final boolean debug;
    private final boolean shakeEnabled;
    private final TapAdCustomController customController;

    private TapAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        mediaName = builder.mediaName;
        mediaKey = builder.mediaKey;
        debug = builder.debug;
        shakeEnabled = builder.shakeEnabled;
        customController = builder.customController;
    }

    public static class Builder {
        private long mediaId;
        private String mediaName;
        private String mediaKey;
        private boolean debug;
        private boolean shakeEnabled;
        private TapAdCustomController customController;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder shakeEnabled(boolean shakeEnabled) {
            this.shakeEnabled = shakeEnabled;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
