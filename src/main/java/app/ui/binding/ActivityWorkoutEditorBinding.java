/*
 * Holds typed references to the seventeen views of the activity_workout_editor layout, among them
 * name and description inputs, two number pickers, two spinners with their titles, a settings
 * table and an expandable settings view. inflate creates the tree and always passes its root to
 * bind, and bind also accepts a root inflated elsewhere. bind looks the views up one by one and
 * stops at the first id not found, throwing, so a returned binding has every field set. Several
 * fields carry names that differ from the layout ids they are read from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.CustomEditText;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcExpandableViewCompactInverse;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityWorkoutEditorBinding {
  /**
   * The root passed to bind, cast to LinearLayout; it can be reached only via getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Filled from the view with id bAddSet.
   */
  public final Button btnAddSet;

  public final CustomEditText etDescription;

  public final CustomEditText etName;

  public final LinearLayout llAdmin;

  public final LinearLayout llSets;

  public final LinearLayout llSettings;

  /**
   * Holds the picker found under npExcerciseRest.
   */
  public final UcNumberPicker npSecBetweenNorm;

  /**
   * Holds the picker found under npRoundRest.
   */
  public final UcNumberPicker npSecBetweenSet;

  public final Spinner spDifficulty;

  public final Spinner spTemp;

  public final TableRow tableRow1;

  public final TableRow tableRow2;

  /**
   * Filled from the view with id tlSettings.
   */
  public final TableLayout settingsTable;

  /**
   * Filled from the view with id tvDifficultyTitle.
   */
  public final TextView tvDifficulty;

  /**
   * A TextView, filled from the view with id tvSave.
   */
  public final TextView btnSave;

  /**
   * Filled from the view with id tvTempTitle.
   */
  public final TextView tvTemp;

  /**
   * Filled from the view with id ucExpandableSettings.
   */
  public final UcExpandableViewCompactInverse expSettings;

  /**
   * Arguments are stored in the order they arrive but under different field names; for example,
   * excerciseRestPicker goes to npSecBetweenNorm and roundRestPicker goes to npSecBetweenSet.
   */
  private ActivityWorkoutEditorBinding(LinearLayout rootView, Button addSetButton,
      CustomEditText descriptionInput, CustomEditText nameInput, LinearLayout llAdmin,
      LinearLayout setsLayout,
      LinearLayout settingsLayout, UcNumberPicker excerciseRestPicker,
      UcNumberPicker roundRestPicker, Spinner difficultySpinner, Spinner tempSpinner,
      TableRow tableRow1, TableRow tableRow2, TableLayout settingsTable, TextView difficultyTitle,
      TextView saveButton, TextView tempTitle,
      UcExpandableViewCompactInverse expandableSettings) {
    this.rootView = rootView;
    this.btnAddSet = addSetButton;
    this.etDescription = descriptionInput;
    this.etName = nameInput;
    this.llAdmin = llAdmin;
    this.llSets = setsLayout;
    this.llSettings = settingsLayout;
    this.npSecBetweenNorm = excerciseRestPicker;
    this.npSecBetweenSet = roundRestPicker;
    this.spDifficulty = difficultySpinner;
    this.spTemp = tempSpinner;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.settingsTable = settingsTable;
    this.tvDifficulty = difficultyTitle;
    this.btnSave = saveButton;
    this.tvTemp = tempTitle;
    this.expSettings = expandableSettings;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWorkoutEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWorkoutEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root, while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_workout_editor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWorkoutEditorBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found; for example, with both spTemp and tvSave absent, the error names spTemp.
    missingId: {
      id = R.id.bAddSet;
      Button addSetButton = ViewBindings.findChildViewById(rootView, R.id.bAddSet);
      if (addSetButton == null) {
        break missingId;
      }

      id = R.id.etDescription;
      CustomEditText descriptionInput = ViewBindings.findChildViewById(rootView, R.id.etDescription);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.etName);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.llAdmin;
      // Passing id here equals passing R.id.llAdmin, because id was assigned that value on the
      // line above.
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.llSets;
      LinearLayout setsLayout = ViewBindings.findChildViewById(rootView, R.id.llSets);
      if (setsLayout == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, R.id.llSettings);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.npExcerciseRest;
      UcNumberPicker excerciseRestPicker = ViewBindings.findChildViewById(rootView, R.id.npExcerciseRest);
      if (excerciseRestPicker == null) {
        break missingId;
      }

      id = R.id.npRoundRest;
      UcNumberPicker roundRestPicker = ViewBindings.findChildViewById(rootView, R.id.npRoundRest);
      if (roundRestPicker == null) {
        break missingId;
      }

      id = R.id.spDifficulty;
      Spinner difficultySpinner = ViewBindings.findChildViewById(rootView, R.id.spDifficulty);
      if (difficultySpinner == null) {
        break missingId;
      }

      id = R.id.spTemp;
      Spinner tempSpinner = ViewBindings.findChildViewById(rootView, R.id.spTemp);
      if (tempSpinner == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, R.id.tableRow1);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, R.id.tableRow2);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tlSettings;
      TableLayout settingsTable = ViewBindings.findChildViewById(rootView, R.id.tlSettings);
      if (settingsTable == null) {
        break missingId;
      }

      id = R.id.tvDifficultyTitle;
      TextView difficultyTitle = ViewBindings.findChildViewById(rootView, R.id.tvDifficultyTitle);
      if (difficultyTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveButton = ViewBindings.findChildViewById(rootView, R.id.tvSave);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tvTempTitle;
      TextView tempTitle = ViewBindings.findChildViewById(rootView, R.id.tvTempTitle);
      if (tempTitle == null) {
        break missingId;
      }

      id = R.id.ucExpandableSettings;
      UcExpandableViewCompactInverse expandableSettings = ViewBindings.findChildViewById(rootView, R.id.ucExpandableSettings);
      if (expandableSettings == null) {
        break missingId;
      }

      // The cast can throw ClassCastException only after all seventeen lookups have succeeded.
      return new ActivityWorkoutEditorBinding((LinearLayout) rootView, addSetButton, descriptionInput,
          nameInput, llAdmin, setsLayout, settingsLayout, excerciseRestPicker, roundRestPicker,
          difficultySpinner, tempSpinner, tableRow1, tableRow2, settingsTable, difficultyTitle,
          saveButton, tempTitle, expandableSettings);
    }
    // The exception carries the readable resource name of the missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
