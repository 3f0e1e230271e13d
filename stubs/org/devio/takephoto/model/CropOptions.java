// Stand-in for TakePhoto's CropOptions (org.devio.takephoto is not served here): the crop aspect and cropper choice.
package org.devio.takephoto.model;

public class CropOptions {
    private final int aspectX;
    private final int aspectY;
    private final boolean withOwnCrop;

    private CropOptions(int aspectX, int aspectY, boolean withOwnCrop) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.withOwnCrop = withOwnCrop;
    }

    public static class Builder {
        private int aspectX;
        private int aspectY;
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
