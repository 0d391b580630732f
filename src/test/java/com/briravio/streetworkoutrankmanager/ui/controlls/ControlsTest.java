/*
 * Checks custom controls, each built inside a plain AppCompatActivity or the real screen that
 * hosts it. The tests cover the number picker's step and range handling, the text field that
 * refuses emoji, the loader's switching between its message and the main view, and the weekday
 * checkboxes in program setup. Only the last test needs a server and a loaded user session, and it
 * starts and stops its own StubServer.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgramSetup;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.billing.UserSession;
import app.config.Settings;
import app.i18n.TranslationStore;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    @Test
    public void numberPickerStepsWithinItsRangeAndRevertsTypedValuesOutsideIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UcNumberPicker picker = new UcNumberPicker(activity);
        List<Integer> changes = new ArrayList<>();
        picker.setOnValueChangeListener(changes::add);
        picker.setMaxValue(12);
        picker.setValue(3);
        // Steps are 5: minus from 3 is clamped to 0 rather than going to -2.
        picker.findViewById(R.id.fabMinus).performClick();
        assertEquals(0, picker.getValue());
        // From 0, plus gives 5, then 10, then 15, which is clamped to the maximum of 12.
        picker.findViewById(R.id.fabPlus).performClick();
        picker.findViewById(R.id.fabPlus).performClick();
        picker.findViewById(R.id.fabPlus).performClick();
        assertEquals(12, picker.getValue());
        EditText input = picker.binding.valueInput;
        // The typed text "7a" is read as the value 7.
        input.setText("7a");
        assertEquals(7, picker.getValue());
        // 99 is above the maximum of 12, so the box reverts to the last valid value and no change
        // is reported.
        input.setText("99");
        assertEquals("7", input.getText().toString());
        // One callback per real change, in order, with nothing reported for the refused 99.
        assertEquals(List.of(0, 5, 10, 12, 7), changes);

        // the emoji-free input drops emoji and keeps plain text
        CustomEditText text = new CustomEditText(activity, null);
        // The whole string is refused, not just the emoji, so the field ends up empty.
        text.setText("Hi \uD83D\uDE00");
        assertEquals("", text.getText().toString());
        text.setText("Hi");
        assertEquals("Hi", text.getText().toString());
    }

    @Test
    public void loaderHidesItsViewWhileLoadingAndOffersRetryOnlyWithAListener() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UcLoader loader = new UcLoader(activity, null);
        View list = new View(activity);
        loader.setMainView(list);
        loader.showLoading();
        assertEquals(View.GONE, list.getVisibility());
        View retry = loader.findViewById(R.id.bTryAgain);
        // With no retry listener set, the retry button stays hidden and only the message is shown.
        loader.setError("offline");
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("offline", ((TextView) loader.findViewById(R.id.tvMessage)).getText().toString());
        List<View> tries = new ArrayList<>();
        // After a listener is set, repeating setError shows the retry button, and one click calls
        // the listener once.
        loader.setOnTryAgainListener(tries::add);
        loader.setError("offline");
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, tries.size());
        loader.showMainView();
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void programSetupKeepsAtLeastTwoWeekdaysChecked() {
        // The class has no shared setup, so this test starts its own server on a free port and
        // stops it at the end.
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Loads the saved user so the program setup screen has a session.
        new UserSession().loadUser();
        Activity setup = Robolectric.buildActivity(ActivityProgramSetup.class, new Intent().putExtra("id_external", 1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout days = setup.findViewById(R.id.calendarDayCheckers);
        assertEquals(7, days.getChildCount());
        // Each of the first five days turns unchecked when clicked, which shows that they started
        // checked.
        for (int i = 0; i < 5; i++) {
            CheckBox box = ((UcCalendarDayCheck) days.getChildAt(i)).cbDay;
            box.performClick();
            assertFalse(box.isChecked());
        }
        // Unchecking day 5 would go below the two-day minimum, so the click is undone and the
        // prs_val_skipped_days toast is shown.
        CheckBox last = ((UcCalendarDayCheck) days.getChildAt(5)).cbDay;
        last.performClick();
        assertTrue(last.isChecked());
        assertEquals(TranslationStore.lookup("prs_val_skipped_days"), ShadowToast.getTextOfLatestToast());
        server.stop();
    }
}
