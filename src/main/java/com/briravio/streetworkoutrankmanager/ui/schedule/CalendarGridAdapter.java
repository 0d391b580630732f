/*
 * Draws each day cell of a Caldroid month grid. It reads two shared objects from extraData, which
 * ScheduleCalendarFragment puts there: a set of loaded month keys and a map from day to
 * ScheduleDay. For each drawn day whose month key is missing, it calls loadMonth. It picks one of
 * two cell layouts depending on whether the day has notes, nutrition or measurements. It then
 * layers the backgrounds for disabled, selected and today cells, shows a status icon for workouts,
 * and shows coloured markers for the other entry kinds.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.nau.streetworkoutrankmanager.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.HashSet;
import java.util.Map;

import app.ui.binding.CalendarWorkoutCell2Binding;
import app.ui.binding.WorkoutCellBinding;
import app.enums.ScheduleStatus;
import hirondelle.date4j.DateTime;
import app.model.ScheduleDay;
import settings.AppSettings;

public class CalendarGridAdapter extends CaldroidGridAdapter {

    /**
     * The theme is read once when the adapter is built, so a theme switch shows only in adapters
     * created afterwards.
     */
    boolean isDark = AppSettings.theme.isDarkTheme();

    public CalendarGridAdapter(Context context, int month, int year,
                           Map<String, Object> caldroidData,
                           Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get a DateTime represented by this cell
        DateTime dateTime = datetimeList.get(position);

        // Any drawn cell whose month has not been recorded asks for a load. This includes days
        // from neighbouring months shown in the grid. The key is year*100 + month, so 123 and 4 give
        // 12304. It must match the key the fragment stores after loading.
        if( extraData.containsKey("LOADED_MONTHS")) {
            @SuppressWarnings("unchecked")
            HashSet<Integer> loadedMonths = (HashSet<Integer>) extraData.get("LOADED_MONTHS");

            if (!loadedMonths.contains(dateTime.getYear() * 100 + dateTime.getMonth())) {
                loadMonth(dateTime.getYear(), dateTime.getMonth());
            }
        }

        // Until the fragment adds its first schedule the key is absent, so every cell draws as a
        // plain day without icons.
        @SuppressWarnings("unchecked")
        Map<DateTime, ScheduleDay> schedules = extraData.containsKey("SCHEDULE_DATES") ?
            (Map<DateTime, ScheduleDay>)extraData.get("SCHEDULE_DATES") : null;

        ScheduleDay model =
            (schedules != null && schedules.containsKey(dateTime))
                ? schedules.get(dateTime)
                : null;

        // The marker layout is chosen only when the day has a note, nutrition or measurement. Days
        // with no model or with only a workout use the plain layout. The class name string doubles
        // as the view tag.
        String type = model == null ? WorkoutCellBinding.class.getName() :
            ((model.hasNote || model.hasNutrition || model.hasMeasurement)
            ? CalendarWorkoutCell2Binding.class.getName()
            : WorkoutCellBinding.class.getName());

        // A recycled view is reused only when its tag names the layout needed now. Otherwise the
        // matching binding is inflated without a parent.
        final View cellView = convertView != null && ((String)convertView.getTag()) == type ? convertView :
            type == WorkoutCellBinding.class.getName()? WorkoutCellBinding.inflate(
                LayoutInflater.from(context), null, false).getRoot() :
            type == CalendarWorkoutCell2Binding.class.getName()? CalendarWorkoutCell2Binding.inflate(
                LayoutInflater.from(context), null, false).getRoot() :
            convertView;
        // The tag records which layout this view holds, for the reuse check on later calls.
        cellView.setTag(type);

        // Padding is saved here because a background drawable set below can replace the view's
        // padding with its own.
        int topPadding = cellView.getPaddingTop();
        int leftPadding = cellView.getPaddingLeft();
        int bottomPadding = cellView.getPaddingBottom();
        int rightPadding = cellView.getPaddingRight();

        TextView textViewTitle = (TextView) cellView
                .findViewById(R.id.tvNumber);

        ImageView imageViewStatus = cellView.findViewById(R.id.ivIcon);

        // Set color of the dates in previous / next month
        if (dateTime.getMonth() != month) {
            textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.caldroid_darker_gray));
        } else {
            textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
        }

        // The default background is applied only when the day is neither disabled nor selected.
        boolean shouldResetDiabledView = false;
        boolean shouldResetSelectedView = false;

        // Check if this day is out of date range or disabled
        if ((minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || (disableDates != null && disableDates.indexOf(dateTime) != -1)) {

            imageViewStatus.setVisibility(View.INVISIBLE);

            // Set color for title text in disabled cell
            if (dateTime.getMonth() != month) {
                // Only disabled days of neighbouring months get the disabled text colour. Disabled
                // in-month days keep the onSurface colour set above.
                textViewTitle.setTextColor(CaldroidFragment.disabledTextColor);
            }

            // Set background for disabled cell
            if (CaldroidFragment.disabledBackgroundDrawable == -1) {
                cellView.setBackgroundResource(isDark? R.drawable.disabled_cell_dark : R.drawable.disable_cell);
            } else {
                cellView.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
            }

            // Set border if today
            if (dateTime.equals(getToday())) {
                // For today this border replaces the disabled background chosen just before.
                cellView.setBackgroundResource(R.drawable.red_border_gray_bg);
            }

        } else {
            shouldResetDiabledView = true;
        }

        // Check if this day in selected dates
        if (selectedDates != null && selectedDates.indexOf(dateTime) != -1) {
            // The selection colour is set after the disabled styling, so a day that is both
            // disabled and selected shows as selected.
            cellView.setBackgroundColor(ContextCompat.getColor(context,
                    isDark? R.color.caldroid_holo_blue_dark : R.color.caldroid_holo_blue_light));

            // Set border if today
            if (dateTime.equals(getToday())) {
                cellView.setBackgroundResource(R.drawable.red_border_selected);
            }
        } else {
            shouldResetSelectedView = true;
        }

        if (shouldResetDiabledView && shouldResetSelectedView) {
            // Reset background
            if (dateTime.equals(getToday())) {
                // For example, an ordinary in-month day that is not today gets cell_bg, or
                // cell_bg_dark in the dark theme.
                cellView.setBackgroundResource( isDark? R.drawable.red_border_dark : R.drawable.red_border);
            } else {
                cellView.setBackgroundResource( isDark? R.drawable.cell_bg_dark : R.drawable.cell_bg);
            }
        }

        textViewTitle.setText(String.valueOf(dateTime.getDay()));

        if (model != null) {
            if (model.hasWorkout) {
                imageViewStatus.setVisibility(View.VISIBLE);

                // If the status is none of the four cases, drawableId stays 0 and the tint stays
                // onSurface.
                int drawableId = 0;
                int colorId = R.color.onSurface;

                if (model.status == ScheduleStatus.completed){
                    drawableId = R.drawable.ic_done_black_24dp;
                    colorId = R.color.accent;
                }
                else if (model.status == ScheduleStatus.missed){
                    drawableId = R.drawable.ic_warning_black_24dp;
                }
                else if( model.status == ScheduleStatus.skipped) {
                    drawableId = R.drawable.ic_done_black_24dp;
                    colorId = R.color.actionYellow;
                }
                else if( model.status == ScheduleStatus.scheduled) {
                    drawableId = R.drawable.ic_dumbbell_24dp;
                    colorId = R.color.onSurface;
                }

                imageViewStatus.setColorFilter(ContextCompat.getColor(context, colorId));
                imageViewStatus.setImageResource(drawableId);
            } else {
                imageViewStatus.setVisibility(View.INVISIBLE);
            }

            // This is the same test that chose CalendarWorkoutCell2Binding above, so the marker
            // views looked up here exist only in that layout. The two conditions must stay in
            // step.
            if (model.hasNote || model.hasNutrition || model.hasMeasurement) {
                View measureView = cellView.findViewById(R.id.vMeasure);
                View nutritionView = cellView.findViewById(R.id.vNutrition);
                View noteView = cellView.findViewById(R.id.vNote);

                ViewCompat.setBackgroundTintList(measureView, ContextCompat.getColorStateList(context, R.color.actionRed));
                ViewCompat.setBackgroundTintList(nutritionView, ContextCompat.getColorStateList(context, R.color.actionBlue));
                ViewCompat.setBackgroundTintList(noteView, ContextCompat.getColorStateList(context, R.color.actionPurple));

                LinearLayout measureLayout = cellView.findViewById(R.id.llMeasure);
                LinearLayout nutritionLayout = cellView.findViewById(R.id.llNutrition);
                LinearLayout noteLayout = cellView.findViewById(R.id.llNote);

                // Each marker row follows its own flag. A day with only a note shows the note row
                // and hides the other two with GONE.
                measureLayout.setVisibility( model.hasMeasurement ? View.VISIBLE : View.GONE);
                nutritionLayout.setVisibility( model.hasNutrition ? View.VISIBLE : View.GONE);
                noteLayout.setVisibility( model.hasNote ? View.VISIBLE : View.GONE);
            }

        } else {
            imageViewStatus.setVisibility(View.INVISIBLE);
        }

        // Restore the padding saved before the background changes
        cellView.setPadding( leftPadding, topPadding, rightPadding, bottomPadding);

        // This runs after all the styling above, so whatever it sets takes precedence.
        setCustomResources(dateTime, cellView, textViewTitle);

        return cellView;
    }

    /**
     * ScheduleCalendarFragment overrides this in the adapters it creates so that month requests
     * reach its listener.
     */
    public void loadMonth(Integer year, Integer month)
    {
        throw null;
    }
}
