/*
 * Picasso callback that records the outcome of an image load on the target view as a tag: "2"
 * after success and "1" after an error.
 */
package com.quavatro.scrsskapp.usvikas;

import com.quavatro.scrsskapp.view.TouchImageView;

import com.squareup.picasso.Callback;

public final class ViewerImageListener implements Callback {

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
    public final void onError(Exception e) {
        imageView.setTag("1");
    }
}
