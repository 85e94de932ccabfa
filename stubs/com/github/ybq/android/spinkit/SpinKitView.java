// Stand-in for Android-SpinKit's SpinKitView, which no reachable registry serves: a plain
// indeterminate ProgressBar, enough for the layouts that show it and the adapters that hide it.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Draws the platform's plain indeterminate spinner and ignores the SpinKit_Style and SpinKit_Color
 * attributes, which the real SpinKitView reads to choose and tint its animation.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
