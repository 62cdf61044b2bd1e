// Stand-in for LoadingBar (com.dyhdyh.widget.loading, dyhdyh 1.4.x): the in-layout loading bar.
package com.dyhdyh.widget.loading.bar;

public final class LoadingBar {

    /**
     * Releases the loading bars still attached to layouts. This app shows loading only through
     * LoadingDialog and attaches no bar, so there is nothing to release.
     */
    public static void release() {
    }
}
