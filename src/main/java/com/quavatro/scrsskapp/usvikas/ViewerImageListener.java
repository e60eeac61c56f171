package com.quavatro.scrsskapp.usvikas;

import com.quavatro.scrsskapp.view.TouchImageView;

import images.ImageCallback;

/**
 * Records the image load outcome in the view's tag: "2" after success, "1" after failure.
 */
public final class ViewerImageListener implements ImageCallback {

    public final TouchImageView imageView;

    public ViewerImageListener(TouchImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {
        imageView.setTag("2");
    }

    @Override
    public final void onError() {
        imageView.setTag("1");
    }
}
