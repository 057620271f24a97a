package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsScene {

    public final long posId;
    public int adNum = 1;

    public KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        public final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
