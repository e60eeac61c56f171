/*
 * Shows one news or message item passed in as a serialized SpinnerItem under "bean": its name as
 * heading, its description as text, an optional image and an optional remote PDF. Image and PDF
 * paths are appended to ApiClient.BASE_URL. The PDF pager and hint start hidden and appear only
 * when a non-blank PDF path exists. This activity is the PDF load listener, and onLoaded attaches
 * an adapter once the file arrives. Without the extra the activity finishes at once.
 */
package com.quavatro.scrsskapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatro.pdflib.RemotePDFViewPager;
import com.quavatro.scrsskapp.pojo.SpinnerItem;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import com.quavatro.pdflib.PdfLoadListener;
import com.quavatro.pdflib.RemotePdfAdapter;

import network.ApiClient;

public class NewsMessageDetailsActivity extends AppCompatActivity implements PdfLoadListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_message_details);
        Intent intent = getIntent();
        if (intent.hasExtra("bean")) {
            SpinnerItem bean = (SpinnerItem) intent.getSerializableExtra("bean");
            TextView txtNewsHead = (TextView) findViewById(R.id.txtheadmessagenews);
            TextView txtMessage = (TextView) findViewById(R.id.txtmessagenews);
            TextView txtHint = (TextView) findViewById(R.id.nmhint);
            ImageView img = (ImageView) findViewById(R.id.imgmessagenews);
            RemotePDFViewPager pdfViewPager = (RemotePDFViewPager) findViewById(R.id.nmpdfviewer);
            // Hidden by default so an item without a PDF shows neither the pager nor its hint.
            pdfViewPager.setVisibility(View.GONE);
            txtHint.setVisibility(View.GONE);

            txtNewsHead.setText(bean.getName());
            txtMessage.setText(bean.getDescription());
            // A null or blank image path hides the image. Otherwise the path is appended to
            // ApiClient.BASE_URL, so it must be relative.
            if (bean.getImage() == null || bean.getImage().trim().equals(""))
                img.setVisibility(View.GONE);
            else {
                String remoteImg = ApiClient.BASE_URL + bean.getImage();
                // Picasso loads asynchronously and no callback is given, so load errors are not
                // reported here.
                Picasso.get().load(remoteImg).into(img, null);
            }

            if (bean.getPdfPath() != null && !bean.getPdfPath().trim().equals("")) {
                pdfViewPager.setVisibility(View.VISIBLE);
                txtHint.setVisibility(View.VISIBLE);
                RemotePDFViewPager remotePDFViewPager =
                        new RemotePDFViewPager(this, ApiClient.BASE_URL + bean.getPdfPath(), this);
                remotePDFViewPager.setId(R.id.nmpdfviewer);
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onError(Exception e) {
        // PDF load errors are only logged to the stack trace.
        e.printStackTrace();
    }

    @Override
    public final void onLoaded(String url, String destinationPath) {
        // The adapter gets only the file name after the last '/': "files/report.pdf" gives
        // "report.pdf", and a url with no '/' is used whole since lastIndexOf returns -1.
        RemotePdfAdapter adapter = new RemotePdfAdapter(this, url.substring(url.lastIndexOf('/') + 1));
        RemotePDFViewPager pdfViewPager = (RemotePDFViewPager) findViewById(R.id.nmpdfviewer);
        pdfViewPager.setAdapter(adapter);
    }

    @Override
    public final void onPageChanged(int currentPage, int totalPages) {

    }
}
