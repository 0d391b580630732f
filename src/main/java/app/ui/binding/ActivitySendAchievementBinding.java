/*
 * Exposes the fourteen required child views of the achievement-sending layout as final fields on
 * one object. The children include a button, two text fields, an image, a radio group with two
 * radio buttons, a spinner, a text input layout and several text labels. Both inflate overloads
 * inflate the layout and call bind. bind looks up the children one by one in field order and stops
 * at the first one that is absent. It then reports that child by resource name in a
 * NullPointerException. The root is cast to LinearLayout only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file activity_send_achievement.xml
 */
public final class ActivitySendAchievementBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final Button btSend;

    public final EditText etUrl;

    public final EditText etValue;

    public final ImageView ivThumb;

    public final LinearLayout llAgreementDetails;

    public final RadioButton rdNorms;

    public final RadioButton rdRanks;

    public final RadioGroup rgType;

    public final Spinner spAchievement;

    /**
     * Looked up independently of etValue; both ids must exist in the layout for bind to succeed.
     */
    public final TextInputLayout tiValue;

    public final TextView tvAchTitle;

    public final TextView tvAgreement;

    public final TextView tvType;

    public final TextView tvUrl;

    private ActivitySendAchievementBinding(final LinearLayout rootView, final Button btSend,
            final EditText etUrl, final EditText etValue, final ImageView ivThumb,
            final LinearLayout llAgreementDetails, final RadioButton rdNorms,
            final RadioButton rdRanks, final RadioGroup rgType, final Spinner spAchievement,
            final TextInputLayout tiValue, final TextView tvAchTitle, final TextView tvAgreement,
            final TextView tvType, final TextView tvUrl) {
        this.rootView = rootView;
        this.btSend = btSend;
        this.etUrl = etUrl;
        this.etValue = etValue;
        this.ivThumb = ivThumb;
        this.llAgreementDetails = llAgreementDetails;
        this.rdNorms = rdNorms;
        this.rdRanks = rdRanks;
        this.rgType = rgType;
        this.spAchievement = spAchievement;
        this.tiValue = tiValue;
        this.tvAchTitle = tvAchTitle;
        this.tvAgreement = tvAgreement;
        this.tvType = tvType;
        this.tvUrl = tvUrl;
    }


    public static ActivitySendAchievementBinding bind(final View rootView) {
        // Updated before every lookup so that, after a break, it holds the id of the view that was
        // not found.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            // Lookups run in field order; the first null breaks out of the block, so later views
            // are never searched.
            id = R.id.btSend;

            final Button btSend = ViewBindings.findChildViewById(rootView, R.id.btSend);
            if (btSend == null) {
                break missingId;
            }

            id = R.id.etUrl;

            final EditText etUrl = ViewBindings.findChildViewById(rootView, R.id.etUrl);
            if (etUrl == null) {
                break missingId;
            }

            id = R.id.etValue;

            final EditText etValue = ViewBindings.findChildViewById(rootView, R.id.etValue);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.ivThumb;

            final ImageView ivThumb = ViewBindings.findChildViewById(rootView, R.id.ivThumb);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.llAgreementDetails;

            final LinearLayout llAgreementDetails = ViewBindings.findChildViewById(rootView, R.id.llAgreementDetails);
            if (llAgreementDetails == null) {
                break missingId;
            }

            id = R.id.rdNorms;

            final RadioButton rdNorms = ViewBindings.findChildViewById(rootView, R.id.rdNorms);
            if (rdNorms == null) {
                break missingId;
            }

            id = R.id.rdRanks;

            final RadioButton rdRanks = ViewBindings.findChildViewById(rootView, R.id.rdRanks);
            if (rdRanks == null) {
                break missingId;
            }

            id = R.id.rgType;

            // The group is fetched separately from rdNorms and rdRanks; bind does not check how
            // they are nested.
            final RadioGroup rgType = ViewBindings.findChildViewById(rootView, R.id.rgType);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.spAchievement;

            // A view with this id but of another class fails with ClassCastException at this
            // assignment, not with the NullPointerException below.
            final Spinner spAchievement = ViewBindings.findChildViewById(rootView, R.id.spAchievement);
            if (spAchievement == null) {
                break missingId;
            }

            id = R.id.tiValue;

            final TextInputLayout tiValue = ViewBindings.findChildViewById(rootView, R.id.tiValue);
            if (tiValue == null) {
                break missingId;
            }

            id = R.id.tvAchTitle;

            final TextView tvAchTitle = ViewBindings.findChildViewById(rootView, R.id.tvAchTitle);
            if (tvAchTitle == null) {
                break missingId;
            }

            id = R.id.tvAgreement;

            final TextView tvAgreement = ViewBindings.findChildViewById(rootView, R.id.tvAgreement);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvType;

            final TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tvType);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvUrl;

            final TextView tvUrl = ViewBindings.findChildViewById(rootView, R.id.tvUrl);
            if (tvUrl == null) {
                break missingId;
            }

            // Cast happens after all fourteen lookups; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivitySendAchievementBinding((LinearLayout) rootView, btSend, etUrl, etValue,
                    ivThumb, llAgreementDetails, rdNorms, rdRanks, rgType, spAchievement, tiValue,
                    tvAchTitle, tvAgreement, tvType, tvUrl);
        }
        // Example: if btSend through rgType are found but spAchievement is not, id holds the
        // spAchievement id. The message names spAchievement, and tiValue through tvUrl are never
        // looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivitySendAchievementBinding inflate(final LayoutInflater inflater) {
        // A null parent leaves the root without container layout params and unattached.
        return inflate(inflater, null, false);
    }

    public static ActivitySendAchievementBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, so
        // parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_send_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
