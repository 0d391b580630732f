/*
 * Switches one area of a screen between a spinner, a message with an optional try-again button,
 * and the screen's main content. setMainView registers the content view. showLoading, setMessage
 * and setError make the loader visible and hide that view, while showMainView hides the loader and
 * shows the view again. The loader starts hidden.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import text.util.StringUtils;

import app.ui.binding.UcLoaderBinding;

import app.i18n.TranslationStore;

@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "UnusedReturnValue", "WeakerAccess"})
public class UcLoader extends LinearLayout {

    Context context;
    UcLoader self;
    Button tryAgainButton;
    ProgressBar progressBar;
    TextView messageView;

    View.OnClickListener tryAgainListener;
    View mainView;

    public UcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.self = this;

        LayoutInflater inflater = LayoutInflater.from(context);
        UcLoaderBinding binding = UcLoaderBinding.inflate(inflater, this);
        tryAgainButton = binding.tryAgainButton;
        progressBar = binding.progressBar;
        messageView = binding.messageView;

        tryAgainButton.setOnClickListener(this::onTryAgainClicked);

        setVisibility(View.GONE);
        // Clearing the text lets setError tell that no label has been set yet, so it fills in the
        // translated "try again" text only on its first use.
        tryAgainButton.setText(null);
    }

    public void logAndShowError(String tag, String text) {
        Log.e(tag, text);
        setError(text);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.GONE);

        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
    }

    public void showMainView() {
        // Works whether or not the loader is currently shown; with no main view registered, it
        // only hides the loader.
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }

        if (mainView != null && mainView.getVisibility() != VISIBLE) {
            mainView.setVisibility(View.VISIBLE);
        }
    }

    public void onTryAgainClicked(View v) {
        if (tryAgainListener != null) {
            tryAgainListener.onClick(v);
        }
    }

    // The button appears only if a try-again listener was registered before this call. setMessage
    // hides the button first, so a plain message never shows it.
    public void setError(String text) {
        setMessage(text);

        if (tryAgainListener != null) {
            if (StringUtils.isEmpty(tryAgainButton.getText())) {
                tryAgainButton.setText(TranslationStore.lookup("st_try_again"));
            }
            tryAgainButton.setVisibility(View.VISIBLE);
        }
    }

    public void setMainView(View view) {
        mainView = view;
    }

    public void setMessage(String text) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.GONE);

        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
    }

    public void setOnTryAgainListener(View.OnClickListener listener) {
        tryAgainListener = listener;
    }
}
