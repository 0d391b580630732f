/*
 * Stores into ActivityWeb.webView the WebView that c_2.e returns for R.id.webView under the source
 * view.
 */
package com.briravio.streetworkoutrankmanager.ui.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.c_2;

public class ActivityWeb_ViewBinding implements Unbinder {
    public ActivityWeb_ViewBinding(ActivityWeb target, View source) {
        target.webView = c_2.e(source, R.id.webView, "field 'webView'", WebView.class);
    }

    /**
     * Left empty because the constructor registers no listener and keeps no reference that would
     * need releasing.
     */
    @Override
    public void unbind() {
    }
}
