/*
 * Binds ActivitySendAchivement's agreement, URL, type and title texts, its radio group and two
 * radio buttons, and its achievement spinner. It also binds the value input and its layout, the
 * agreement details layout, the thumbnail and the send button. The URL field gets a TextWatcher
 * that calls urlChanged on every text change. The send button gets a debounced click that calls
 * onClick. Only the URL field, its watcher and the send button are kept, so unbind removes exactly
 * those listeners and leaves the activity's fields set.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.DebouncedClickListener;
import bindingsupport.ViewFinder;

public class ActivitySendAchivement_ViewBinding implements Unbinder {
  /**
   * Kept together with its watcher, because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private View etUrlView;

  private TextWatcher etUrlWatcher;

  private View btSendView;

  public ActivitySendAchivement_ViewBinding(final ActivitySendAchivement target, View source) {
    View view;
    target.tvAgreement = ViewFinder.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvUrl = ViewFinder.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
    target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rgType = ViewFinder.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
    target.rdRanks = ViewFinder.findRequiredViewAsType(source, R.id.rdRanks, "field 'rdRanks'", RadioButton.class);
    target.rdNorms = ViewFinder.findRequiredViewAsType(source, R.id.rdNorms, "field 'rdNorms'", RadioButton.class);
    target.spAchievement = ViewFinder.findRequiredViewAsType(source, R.id.spAchievement, "field 'spAchievement'", Spinner.class);
    target.tvAchTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvAchTitle, "field 'tvAchTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.etUrl, "field 'etUrl' and method 'urlChanged'");
    target.etUrl = ViewFinder.castView(view, R.id.etUrl, "field 'etUrl'", EditText.class);
    etUrlView = view;
    // urlChanged fires from onTextChanged, so it runs on every edit, including deletions and
    // pastes.
    etUrlWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.urlChanged();
      }

      // Required by TextWatcher but left empty.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etUrlWatcher);
    target.tiValue = ViewFinder.findRequiredViewAsType(source, R.id.tiValue, "field 'tiValue'", TextInputLayout.class);
    target.etValue = ViewFinder.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    // onClick takes no argument, unlike the handlers in other bindings that receive the clicked
    // view.
    view = ViewFinder.findRequiredView(source, R.id.btSend, "field 'btSend' and method 'onClick'");
    target.btSend = ViewFinder.castView(view, R.id.btSend, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llAgreementDetails = ViewFinder.findRequiredViewAsType(source, R.id.llAgreementDetails, "field 'llAgreementDetails'", LinearLayout.class);
    target.ivThumb = ViewFinder.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    // etUrlView is nulled below, so a second unbind throws here before touching any listener.
    if (etUrlView == null) throw new IllegalStateException("Bindings already cleared.");
    ((TextView) etUrlView).removeTextChangedListener(etUrlWatcher);
    etUrlWatcher = null;
    etUrlView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
