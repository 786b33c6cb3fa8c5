// Stand-in for the maker's OneTouch library (not served by any registry): a logo of a login
// request, in one resolution.
package com.zendetra.onetouch.models;

public class Image {
    private String url;
    private String resolution;

    public String getUrl() {
        return url;
    }

    /**
     * "default", or a name of a screen density.
     */
    public String getResolution() {
        return resolution;
    }
}
