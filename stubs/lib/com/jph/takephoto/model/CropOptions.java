// Stand-in for TakePhoto's CropOptions (com.jph.takephoto.model): a plain holder of the crop
// aspect ratio and whether the library's own cropper is used, built with a Builder.
package com.jph.takephoto.model;

/**
 * This stub has no getters, while the library's CropOptions exposes the aspect ratio and own-crop
 * flag.
 */
public class CropOptions {

    private final int aspectX, aspectY;
    private final boolean withOwnCrop;

    private CropOptions(int aspectX, int aspectY, boolean withOwnCrop) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.withOwnCrop = withOwnCrop;
    }

    public static class Builder {
        private int aspectX, aspectY;
        private boolean withOwnCrop;

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(aspectX, aspectY, withOwnCrop);
        }
    }
}
