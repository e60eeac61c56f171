/*
 * Shows one item passed as a serialized UsVikasBean under "usbean": its title, its description
 * when non-blank, and then content chosen by the bean's vptype. Type "1" shows text only. Type "3"
 * loads a server image into a zoomable image view. Type "4" builds a RemotePDFViewPager that
 * fetches a PDF. This activity is also the PDF listener: onLoaded builds a RemotePdfAdapter for
 * the file's name and sets it on the pager found by R.id.pdfviewer.
 */
package com.quavatro.scrsskapp.usvikas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavatro.pdflib.RemotePDFViewPager;
import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.UsVikasBean;
import com.quavatro.scrsskapp.view.TouchImageView;

import base.BaseActivity;

import com.squareup.picasso.Picasso;

import com.quavatro.pdflib.RemotePdfAdapter;

import com.quavatro.pdflib.PdfLoadListener;

import network.ApiClient;

public class UsVikasViewerActivity extends BaseActivity implements PdfLoadListener{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_vikas_viewer);
        final Intent intent = getIntent();
        final TouchImageView imageView = findViewById(R.id.imglistimage);
        final TextView descriptionTextView = findViewById(R.id.txtviewerdescription);
        final RemotePDFViewPager pdfViewer = findViewById(R.id.pdfviewer);
        final TextView titleTextView = findViewById(R.id.txtlisttitle);
        final TextView hintTextView = findViewById(R.id.vwhint);
        final UsVikasBean bean = (UsVikasBean) intent.getSerializableExtra("usbean");
        // The return is needed because finish does not stop onCreate, and the lines below would
        // read the null bean.
        if (bean == null) {
            finish();
            return;
        }
        titleTextView.setText(bean.getUvtitle());
        // A description made only of spaces, such as "   ", fails the trim check and hides the
        // view.
        if (bean.getUvdescription() != null && !bean.getUvdescription().isEmpty() && !bean.getUvdescription().trim().equals("")) {
            descriptionTextView.setText(bean.getUvdescription());
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
        if (bean.getVptype().equals("1")) {
            imageView.setVisibility(View.GONE);
            pdfViewer.setVisibility(View.GONE);
            hintTextView.setVisibility(View.GONE);
        } else if (bean.getVptype().equals("3")) {
            // Image and PDF paths come relative and are prefixed with ApiClient.BASE_URL.
            final String imgURL = ApiClient.BASE_URL + bean.getVporimg();
            // ViewerImageListener marks the image view with a tag recording whether the load
            // succeeded.
            Picasso.get().load(imgURL).into(imageView, new ViewerImageListener(imageView));
            pdfViewer.setVisibility(View.GONE);
            hintTextView.setVisibility(View.GONE);
        } else if (bean.getVptype().equals("4")) {
            final String filename = ApiClient.BASE_URL + bean.getVpdfname();
            // The pager built here reports to this activity. It is given the layout pager's id,
            // R.id.pdfviewer, which is the id onLoaded later looks up.
            final RemotePDFViewPager remotePDFViewPager =
                    new RemotePDFViewPager(UsVikasViewerActivity.this, filename, UsVikasViewerActivity.this);
            remotePDFViewPager.setId(R.id.pdfviewer);
            remotePDFViewPager.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageChanged(int current, int total) {
    }

    @Override
    public void onLoaded(String url,String destinationPath) {
        try {
            // Keeps the text after the last '/'. A URL ending in "/docs/a.pdf" gives "a.pdf", and
            // a URL with no '/' is kept whole because lastIndexOf returns -1.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            RemotePdfAdapter remotePdfAdapter =
                    new RemotePdfAdapter(UsVikasViewerActivity.this, fileName);
            RemotePDFViewPager pdfViewPager = findViewById(R.id.pdfviewer);
            pdfViewPager.setAdapter(remotePdfAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }

}
