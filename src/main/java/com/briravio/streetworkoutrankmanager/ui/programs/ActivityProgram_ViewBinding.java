/*
 * Binds ActivityProgram to its layout, storing 29 views from the description, schedule, social
 * content and purchase panels in activity fields. Five views get debounced click listeners:
 * read-more and start call their own handlers, both purchase cards share onBuyClick and pass the
 * clicked view, and the verify button passes its view to onVerifyPurchasesClick. The activity is
 * not kept, so unbind only detaches the five listeners. The fields stay set, and a second unbind
 * throws NullPointerException.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProgram_ViewBinding implements Unbinder {

    /**
     * These views have listeners and are held so unbind can clear them; every other view lives
     * only in the activity's fields.
     */
    private View bReadMore;
    private View bStart;
    private View cvProMonthly;
    private View cvBuyThis;
    private View bVerifyPurchases;

    public ActivityProgram_ViewBinding(ActivityProgram target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
        target.tvWorkouts = Utils.findRequiredViewAsType(source, R.id.tvWorkouts, "field 'tvWorkouts'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.llTemp = Utils.findRequiredViewAsType(source, R.id.llTemp, "field 'llTemp'", LinearLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View view;
        // findRequiredView followed by castView lets one lookup fill the Button field and carry
        // the listener, failing if the view is missing or is not a Button.
        view = Utils.findRequiredView(source, R.id.bReadMore, "field 'bReadMore' and method 'readMoreClick'");
        target.bReadMore = Utils.castView(view, R.id.bReadMore, "field 'bReadMore'", Button.class);
        bReadMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readMoreClick();
            }
        });
        target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tvScheduleTitle, "field 'tvScheduleTitle'", TextView.class);
        target.tvScheduleDesc = Utils.findRequiredViewAsType(source, R.id.tvScheduleDesc, "field 'tvScheduleDesc'", TextView.class);
        target.ucContentSocial = Utils.findRequiredViewAsType(source, R.id.ucContentSocial, "field 'ucContentSocial'", UcContentSocial.class);
        view = Utils.findRequiredView(source, R.id.bStart, "field 'bStart' and method 'startClick'");
        target.bStart = Utils.castView(view, R.id.bStart, "field 'bStart'", Button.class);
        bStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startClick();
            }
        });
        target.billingLoader = Utils.findRequiredViewAsType(source, R.id.billingLoader, "field 'billingLoader'", UcLoader.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.llBuy, "field 'llBuy'", LinearLayout.class);
        target.llBilling = Utils.findRequiredViewAsType(source, R.id.llBilling, "field 'llBilling'", LinearLayout.class);
        // cvProMonthly and cvBuyThis both call onBuyClick; the clicked card passed as v is the
        // only input that differs between them.
        view = Utils.findRequiredView(source, R.id.cvProMonthly, "field 'cvProMonthly' and method 'onBuyClick'");
        target.cvProMonthly = Utils.castView(view, R.id.cvProMonthly, "field 'cvProMonthly'", CardView.class);
        cvProMonthly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvBuyThis, "field 'cvBuyThis' and method 'onBuyClick'");
        target.cvBuyThis = Utils.castView(view, R.id.cvBuyThis, "field 'cvBuyThis'", CardView.class);
        cvBuyThis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyClick(v);
            }
        });
        target.tvBuyThis = Utils.findRequiredViewAsType(source, R.id.tvBuyThis, "field 'tvBuyThis'", TextView.class);
        target.tvAccessAll = Utils.findRequiredViewAsType(source, R.id.tvAccessAll, "field 'tvAccessAll'", TextView.class);
        target.tvLifetime = Utils.findRequiredViewAsType(source, R.id.tvLifetime, "field 'tvLifetime'", TextView.class);
        target.tvStartMonthlyTrial = Utils.findRequiredViewAsType(source, R.id.tvStartMonthlyTrial, "field 'tvStartMonthlyTrial'", TextView.class);
        target.tvPriceThis = Utils.findRequiredViewAsType(source, R.id.tvPriceThis, "field 'tvPriceThis'", TextView.class);
        target.tvPriceMonthly = Utils.findRequiredViewAsType(source, R.id.tvPriceMonthly, "field 'tvPriceMonthly'", TextView.class);
        target.tvPendingVerificationPurchases = Utils.findRequiredViewAsType(source, R.id.tvPendingVerificationPurchases, "field 'tvPendingVerificationPurchases'", TextView.class);
        // As with the purchase cards, the verify button hands the clicked view to its handler
        // rather than calling it with no arguments.
        view = Utils.findRequiredView(source, R.id.bVerifyPurchases, "field 'bVerifyPurchases' and method 'onVerifyPurchasesClick'");
        target.bVerifyPurchases = Utils.castView(view, R.id.bVerifyPurchases, "field 'bVerifyPurchases'", Button.class);
        bVerifyPurchases = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyPurchasesClick(v);
            }
        });
        target.llNotVerifiedPurchases = Utils.findRequiredViewAsType(source, R.id.llNotVerifiedPurchases, "field 'llNotVerifiedPurchases'", LinearLayout.class);
    }

    /**
     * Listeners are removed in the order they were set, and no activity field is cleared here.
     */
    @Override
    public void unbind() {
        bReadMore.setOnClickListener(null);
        bReadMore = null;
        bStart.setOnClickListener(null);
        bStart = null;
        cvProMonthly.setOnClickListener(null);
        cvProMonthly = null;
        cvBuyThis.setOnClickListener(null);
        cvBuyThis = null;
        bVerifyPurchases.setOnClickListener(null);
        bVerifyPurchases = null;
    }
}
