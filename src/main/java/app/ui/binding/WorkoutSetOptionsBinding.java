/*
 * Binds the workout set options screen: controls to choose a set type among drop, duration and
 * rounds, to edit the duration and the rest, and to confirm. Both inflate overloads end in bind,
 * which looks up all twenty child views in a fixed order and requires every one. The three type
 * rows are each wrapped in a nested RadioItemBinding. The first missing view stops binding and
 * throws a NullPointerException that names its ID, and the LinearLayout root is exposed through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.nau.streetworkoutrankmanager.R;

public final class WorkoutSetOptionsBinding
{
  private final LinearLayout rootView;

  /**
   * Every public view field below is non-null once bind returns, because each lookup is checked.
   */
  public final Button doneButton;
  public final CardView valueCard;
  public final EditText durationEdit;
  public final EditText restDurationEdit;
  public final LinearLayout typeDropLayout;
  public final LinearLayout typeDurationLayout;
  public final LinearLayout typeRoundsLayout;
  /**
   * Found under R.id.npRounds.
   */
  public final UcNumberPicker roundsPicker;
  public final RelativeLayout durationRow;
  public final RelativeLayout restDurationRow;
  /**
   * This and the next two fields are nested bindings built over rows found under R.id.rlTypeDrop,
   * R.id.rlTypeDuration and R.id.rlTypeRounds, not the row views themselves.
   */
  public final RadioItemBinding typeDropRow;
  public final RadioItemBinding typeDurationRow;
  public final RadioItemBinding typeRoundsRow;
  /**
   * This and useDefaultRestSwitch are SwitchCompat views found under R.id.svNoRest and
   * R.id.svUseDefaultRest.
   */
  public final SwitchCompat noRestSwitch;
  public final SwitchCompat useDefaultRestSwitch;
  public final TextView durationLabel;
  public final TextView restLabel;
  public final TextView restDurationLabel;
  public final TextView typeLabel;
  public final TextView valueLabel;

  private WorkoutSetOptionsBinding( LinearLayout rootView, Button doneButton, CardView valueCard,
      EditText durationEdit, EditText restDurationEdit, LinearLayout typeDropLayout,
      LinearLayout typeDurationLayout, LinearLayout typeRoundsLayout, UcNumberPicker roundsPicker,
      RelativeLayout durationRow, RelativeLayout restDurationRow, RadioItemBinding typeDropRow,
      RadioItemBinding typeDurationRow, RadioItemBinding typeRoundsRow, SwitchCompat noRestSwitch,
      SwitchCompat useDefaultRestSwitch, TextView durationLabel, TextView restLabel,
      TextView restDurationLabel, TextView typeLabel, TextView valueLabel )
  {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.valueCard = valueCard;
    this.durationEdit = durationEdit;
    this.restDurationEdit = restDurationEdit;
    this.typeDropLayout = typeDropLayout;
    this.typeDurationLayout = typeDurationLayout;
    this.typeRoundsLayout = typeRoundsLayout;
    this.roundsPicker = roundsPicker;
    this.durationRow = durationRow;
    this.restDurationRow = restDurationRow;
    this.typeDropRow = typeDropRow;
    this.typeDurationRow = typeDurationRow;
    this.typeRoundsRow = typeRoundsRow;
    this.noRestSwitch = noRestSwitch;
    this.useDefaultRestSwitch = useDefaultRestSwitch;
    this.durationLabel = durationLabel;
    this.restLabel = restLabel;
    this.restDurationLabel = restDurationLabel;
    this.typeLabel = typeLabel;
    this.valueLabel = valueLabel;
  }

  /**
   * Returns the LinearLayout given to bind.
   */
  public LinearLayout getRoot()
  {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no container layout params.
   */
  public static WorkoutSetOptionsBinding inflate( LayoutInflater inflater )
  {
    return inflate( inflater, null, false );
  }

  public static WorkoutSetOptionsBinding inflate( LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent )
  {
    // Attaching is never left to the inflater, so the layout root is always what bind receives. A
    // parent is used for layout params when one is given.
    View root = inflater.inflate( R.layout.activity_workout_set_options, parent, false );
    if( attachToParent )
    {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView( root );
    }
    return bind( root );
  }

  public static WorkoutSetOptionsBinding bind( View rootView )
  {
    // Records the ID of each lookup before it runs, so a break leaves the ID of the view that was
    // not found.
    int id;
    // Any null lookup among the twenty leaves this block at once, and later views are not looked
    // up.
    missingId: {
      id = R.id.bDone;
      Button doneButton = ViewBindings.findChildViewById( rootView, R.id.bDone );
      if( doneButton == null ) break missingId;

      id = R.id.cvValue;
      CardView valueCard = ViewBindings.findChildViewById( rootView, R.id.cvValue );
      if( valueCard == null ) break missingId;

      id = R.id.etDuration;
      EditText durationEdit = ViewBindings.findChildViewById( rootView, R.id.etDuration );
      if( durationEdit == null ) break missingId;

      id = R.id.etRestDuration;
      EditText restDurationEdit = ViewBindings.findChildViewById( rootView, R.id.etRestDuration );
      if( restDurationEdit == null ) break missingId;

      id = R.id.llTypeDrop;
      LinearLayout typeDropLayout = ViewBindings.findChildViewById( rootView, R.id.llTypeDrop );
      if( typeDropLayout == null ) break missingId;

      id = R.id.llTypeDuration;
      LinearLayout typeDurationLayout = ViewBindings.findChildViewById( rootView, R.id.llTypeDuration );
      if( typeDurationLayout == null ) break missingId;

      id = R.id.llTypeRounds;
      LinearLayout typeRoundsLayout = ViewBindings.findChildViewById( rootView, R.id.llTypeRounds );
      if( typeRoundsLayout == null ) break missingId;

      id = R.id.npRounds;
      UcNumberPicker roundsPicker = ViewBindings.findChildViewById( rootView, R.id.npRounds );
      if( roundsPicker == null ) break missingId;

      id = R.id.rlDuration;
      RelativeLayout durationRow = ViewBindings.findChildViewById( rootView, R.id.rlDuration );
      if( durationRow == null ) break missingId;

      id = R.id.rlRestDuration;
      RelativeLayout restDurationRow = ViewBindings.findChildViewById( rootView, R.id.rlRestDuration );
      if( restDurationRow == null ) break missingId;

      id = R.id.rlTypeDrop;
      View typeDropRow = ViewBindings.findChildViewById( rootView, R.id.rlTypeDrop );
      if( typeDropRow == null ) break missingId;
      // The nested binding is made only after the row is confirmed present, so
      // RadioItemBinding.bind never receives null.
      RadioItemBinding binding_typeDropRow = RadioItemBinding.bind( typeDropRow );

      id = R.id.rlTypeDuration;
      View typeDurationRow = ViewBindings.findChildViewById( rootView, R.id.rlTypeDuration );
      if( typeDurationRow == null ) break missingId;
      RadioItemBinding binding_typeDurationRow = RadioItemBinding.bind( typeDurationRow );

      id = R.id.rlTypeRounds;
      View typeRoundsRow = ViewBindings.findChildViewById( rootView, R.id.rlTypeRounds );
      if( typeRoundsRow == null ) break missingId;
      // The three rows are bound in the order drop, duration, rounds. A failure inside a nested
      // bind propagates out of this method as it is.
      RadioItemBinding binding_typeRoundsRow = RadioItemBinding.bind( typeRoundsRow );

      id = R.id.svNoRest;
      SwitchCompat noRestSwitch = ViewBindings.findChildViewById( rootView, R.id.svNoRest );
      if( noRestSwitch == null ) break missingId;

      id = R.id.svUseDefaultRest;
      SwitchCompat useDefaultRestSwitch = ViewBindings.findChildViewById( rootView, R.id.svUseDefaultRest );
      if( useDefaultRestSwitch == null ) break missingId;

      id = R.id.tvDuration;
      TextView durationLabel = ViewBindings.findChildViewById( rootView, R.id.tvDuration );
      if( durationLabel == null ) break missingId;

      id = R.id.tvRest;
      TextView restLabel = ViewBindings.findChildViewById( rootView, R.id.tvRest );
      if( restLabel == null ) break missingId;

      id = R.id.tvRestDuration;
      TextView restDurationLabel = ViewBindings.findChildViewById( rootView, R.id.tvRestDuration );
      if( restDurationLabel == null ) break missingId;

      id = R.id.tvType;
      TextView typeLabel = ViewBindings.findChildViewById( rootView, R.id.tvType );
      if( typeLabel == null ) break missingId;

      id = R.id.tvValue;
      TextView valueLabel = ViewBindings.findChildViewById( rootView, R.id.tvValue );
      if( valueLabel == null ) break missingId;

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new WorkoutSetOptionsBinding( (LinearLayout) rootView, doneButton, valueCard,
          durationEdit, restDurationEdit, typeDropLayout, typeDurationLayout, typeRoundsLayout,
          roundsPicker, durationRow, restDurationRow, binding_typeDropRow, binding_typeDurationRow,
          binding_typeRoundsRow, noRestSwitch, useDefaultRestSwitch, durationLabel, restLabel,
          restDurationLabel, typeLabel, valueLabel );
    }
    // For example, if every view up to the switches is found but R.id.tvDuration is not, id holds
    // that ID here. The message then ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
