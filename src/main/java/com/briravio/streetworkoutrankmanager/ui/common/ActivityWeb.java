/*
 * Shows a web page in a WebView under an action bar with an up arrow. The page title and address
 * come from the launching intent: from the query part of its data URI, or from the "title" and
 * "url" extras when the intent has no data. onCreate reads these values, sets the title and
 * enables JavaScript. It then installs ProgressWebClient, which keeps the progress bar visible
 * until a page finishes, and loads the address.
 */
package com.briravio.streetworkoutrankmanager.ui.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLDecoder;

import app.ui.binding.ActivityWebBinding;
import text.util.StringUtils;

public class ActivityWeb extends AppCompatActivity {

    ActivityWeb activity;
    ActivityWebBinding binding;

    /**
     * Shows the bar as soon as it is built and hides it in onPageFinished, so the bar covers the
     * first load.
     */
    public class ProgressWebClient extends WebViewClient {

        private final ProgressBar progressBar;

        public ProgressWebClient(ProgressBar progressBar) {

            this.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false lets this WebView follow links itself rather than passing them to
            // another app.
            return false;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final ActivityWeb self = this;
        activity = self;
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String data = this.getIntent().getDataString();
        String title = null;
        String url = null;

        if (StringUtils.isEmpty(data)) {

            Bundle extras = this.getIntent().getExtras();

            // extract params from bundle if there is no dataString
            title = extras.getString("title");
            url = extras.getString("url");

        } else {

            String rawParams = data.substring(data.indexOf("?") + 1);
            String[] paramStrings = rawParams.split("&");
            String[] pair;

            for (String param : paramStrings) {
                pair = param.split("=");
                // Pieces without a value are skipped; "title=".split("=") drops the trailing empty
                // string and gives just ["title"].
                if (pair.length < 2)
                    continue;
                // Keys match case-sensitively, and a later duplicate key overwrites an earlier
                // one.
                if (pair[0].equals("title"))
                    title = URLDecoder.decode(pair[1]);
                else if (pair[0].equals("url"))
                    url = URLDecoder.decode(pair[1]);
            }
        }

        getSupportActionBar().setTitle(title);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new ProgressWebClient(binding.progressBar));

        binding.webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports this id and simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
