/*
 * Stand-in for the maker's PDF viewer library (not served by any registry): RemotePDFViewPager,
 * its download listener and its page adapter. Downloading is real; drawing pages is not rebuilt.
 */
package com.quavatro.pdflib;

/**
 * Told how the download of a RemotePDFViewPager's URL ends.
 */
public interface PdfLoadListener {
    /** The file of url was saved at destinationPath. */
    void onLoaded(String url, String destinationPath);

    void onError(Exception e);

    /** Download progress: bytes read so far of the total (-1 when the server gives none). */
    void onPageChanged(int current, int total);
}
