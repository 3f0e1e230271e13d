// Stand-in for TakePhoto's TResult (org.devio.takephoto is not served here): the outcome of a take.
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
