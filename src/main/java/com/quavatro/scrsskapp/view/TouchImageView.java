/*
 * An AppCompatImageView with only the constructor that layout inflation calls with the XML
 * attributes.
 */
package com.quavatro.scrsskapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The viewer's image view.
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
