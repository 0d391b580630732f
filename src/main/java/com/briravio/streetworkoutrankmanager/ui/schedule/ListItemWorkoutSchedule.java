/*
 * A list row that renders one ScheduleModel2 entry. It shows the title, an optional subtitle, a
 * tinted circular icon chosen by entry type or status, wider padding for repeat entries, and a
 * more button for active entries. Tapping the content opens a session screen or a workout screen
 * for workout entries. Taps do nothing once the row has been given a TaskListener through
 * setModel. The IModel overload sends each model type to the matching setter.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySession;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.models.IModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.billing.WorkoutSessionRepository;
import app.ui.binding.ListItemTitleSubtitleCircleImgMenuBinding;
import app.enums.EntryType;
import app.enums.ScheduleStatus;
import app.model.ScheduleModel2;
import items.TaskListener;
import text.util.StringUtils;

public class ListItemWorkoutSchedule<T> extends LinearLayout implements ModelView {

    Context mContext;
    ScheduleModel2 mModel;
    TaskListener mUIModel;

    ListItemTitleSubtitleCircleImgMenuBinding binding;

    /**
     * Holds the padding the view had before inflation, so a non-repeat entry can restore it after
     * a repeat entry changed it.
     */
    int mPadLeft, mPadTop, mPadRight, mPadBottom;

    public ListItemWorkoutSchedule( Context context)
    {
        super( context);
        Init(context, ListItemTitleSubtitleCircleImgMenuBinding.class);
    }

    public ListItemWorkoutSchedule( Context context, AttributeSet attrs)
    {
        super( context, attrs);
        Init(context, ListItemTitleSubtitleCircleImgMenuBinding.class);
    }

    /**
     * Only the ListItemTitleSubtitleCircleImgMenuBinding class is accepted; any other class throws
     * IllegalArgumentException before anything is set.
     */
    private void Init(Context context, Class c) {
        if( c != ListItemTitleSubtitleCircleImgMenuBinding.class)
        {
            throw new IllegalArgumentException();
        }
        mContext = context;
        mPadLeft = getPaddingLeft();
        mPadTop = getPaddingTop();
        mPadRight = getPaddingRight();
        mPadBottom = getPaddingBottom();

        // Inflates with this view as parent and attaches, so the binding's root becomes a child of
        // this row.
        binding = ListItemTitleSubtitleCircleImgMenuBinding.inflate(LayoutInflater.from(context), this,true);

        binding.contentLayout.setOnClickListener(view -> click());
    }

    /**
     * mModel must be set before a tap; only workout entries navigate, and a row holding a
     * TaskListener ignores taps.
     */
    public void click() {
        if (mUIModel != null)
            return;
        if (mModel.type == EntryType.workout) {
            // The session screen is used when the entry has a target id above zero and tracking is
            // enabled. If a WorkoutSession with that id is stored, only "id" is sent. Otherwise
            // the id goes under "id_external" with the schedule row id under "id_schedule".
            if (mModel.entity != null && mModel.entity.idTarget > 0 && WorkoutSessionRepository.isTrackingEnabled()) {
                Intent intent = new Intent(mContext, ActivitySession.class);
                WorkoutSession session = ActiveRecord.selectById(WorkoutSession.class, mModel.entity.idTarget);
                if (session != null)
                    intent.putExtra("id", mModel.entity.idTarget);
                else {
                    intent.putExtra("id_external", mModel.entity.idTarget);
                    intent.putExtra("id_schedule", mModel.entity._id);
                }
                mContext.startActivity(intent);
            } else {
                // The fallback opens the workout screen with scheduleId. The schedule row id is
                // added only for an entry with an entity that is not yet completed, under keys in
                // capitals unlike the session screen's.
                Intent intent = new Intent(mContext, ActivityWorkout.class);
                intent.putExtra("ID_EXTERNAL", mModel.scheduleId);
                if (mModel.entity != null && mModel.status != ScheduleStatus.completed)
                    intent.putExtra("ID_SCHEDULE", mModel.entity._id);
                mContext.startActivity(intent);
            }
        }
    }

    public void setModel( TaskListener model)
    {
        // The listener is stored before rendering, and it switches off tap navigation from then
        // on.
        mUIModel = model;
        setModel(model.getModel());
    }

    public ListItemWorkoutSchedule( Context context, Class<ListItemTitleSubtitleCircleImgMenuBinding> c)
    {
        super( context);
        Init(context, c);
    }

    public void setModel( ScheduleModel2 m)
    {
        mModel = m;

        binding.titleView.setText( m.name);
        if( !StringUtils.isEmpty(m.description)) {
            binding.subtitleView.setText( m.description);
            binding.subtitleView.setVisibility(VISIBLE);
        }
        else{
            binding.subtitleView.setVisibility(GONE);
        }

        int drawableId = 0;
        int colorId = 0;
        // Entries with an entity that are not workouts get their icon from the type; for example,
        // nutrition gives ic_food_white tinted actionBlue. Any other type throws "Bad schedule".
        // Workouts, and entries without an entity, use the status instead.
        if( m.entity != null && m.type != EntryType.workout){
            if( m.type == EntryType.measurement){
                drawableId = R.drawable.ic_ruler;
                colorId = R.color.actionRed;
            }
            else if( m.type == EntryType.nutrition){
                drawableId = R.drawable.ic_food_white;
                colorId = R.color.actionBlue;
            }
            else if( m.type == EntryType.note){
                drawableId = R.drawable.ic_bookmark_white_24dp;
                colorId = R.color.actionPurple;
            }
            else
                throw new IllegalArgumentException("Bad schedule");
        }
        else {
            if (m.status == ScheduleStatus.completed){
                drawableId = R.drawable.ic_done_black_24dp;
                colorId = R.color.accent;
            }
            else if (m.status == ScheduleStatus.missed){
                drawableId = R.drawable.ic_warning_black_24dp;
                colorId = R.color.actionYellow;
            }
            else if( m.status == ScheduleStatus.skipped) {
                drawableId = R.drawable.ic_done_black_24dp;
                colorId = R.color.actionYellow;
            }
            else if( m.status == ScheduleStatus.scheduled) {
                drawableId = R.drawable.ic_dumbbell_24dp;
                colorId = R.color.accent;
            }
        }

        binding.image.setBackgroundResource( R.drawable.bg_circle_accent);
        ViewCompat.setBackgroundTintList(binding.image, ContextCompat.getColorStateList( mContext, colorId));
        binding.image.setImageResource( drawableId);

        if( m.isRepeat) {
            // Repeat entries get uniform padding from view_vertical_margin. Others restore the
            // padding saved in Init.
            int padding = (int) getResources().getDimension(R.dimen.view_vertical_margin);
            this.setPadding(padding, padding, padding, padding);
        }
        else {
            this.setPadding(mPadLeft, mPadTop, mPadRight, mPadBottom);
        }

        binding.moreButton.setVisibility( m.isActive ? VISIBLE : GONE);
    }

    @Override
    public void setModel( IModel m)
    {
        // Any IModel that is neither type is ignored and leaves the row unchanged.
        if( m instanceof ScheduleModel2)
            setModel((ScheduleModel2)m);
        else if( m instanceof TaskListener)
            setModel((TaskListener)m);
    }
}
