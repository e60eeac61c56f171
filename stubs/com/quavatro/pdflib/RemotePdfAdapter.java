/*
 * Stand-in for the maker's PDF viewer library (not served by any registry): RemotePDFViewPager,
 * its download listener and its page adapter. Downloading is real; drawing pages is not rebuilt.
 */
package com.quavatro.pdflib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

/**
 * Pages of a PDF that RemotePDFViewPager saved in the cache folder. Page drawing is a renderer and
 * is not rebuilt here: the one page shows the file's name and size.
 */
public class RemotePdfAdapter extends PagerAdapter {
    private final Context context;
    public final File file;

    public RemotePdfAdapter(Context context, String fileName) {
        this.context = context;
        this.file = new File(context.getCacheDir(), fileName);
    }

    @Override
    public int getCount() {
        return file.isFile() ? 1 : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(file.getName() + " (" + file.length() + " bytes)");
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
