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
import com.nau.streetworkoutrankmanager.R.ViewIds;

/**
 * Binds the workout editor layout: name and description inputs, sets list, rest pickers, spinners
 * and the collapsible settings table. All seventeen fields are non-null after bind.
 */
public final class ActivityWorkoutEditorBinding {
  private final LinearLayout rootView;

  public final Button addSetButton;

  public final CustomEditText descriptionInput;

  public final CustomEditText nameInput;

  public final LinearLayout setsLayout;

  public final LinearLayout settingsLayout;

  public final UcNumberPicker excerciseRestPicker;

  public final UcNumberPicker roundRestPicker;

  public final Spinner difficultySpinner;

  public final Spinner tempSpinner;

  public final TableRow tableRow1;

  public final TableRow tableRow2;

  public final TableLayout settingsTable;

  public final TextView difficultyTitle;

  public final TextView saveButton;

  public final TextView tempTitle;

  public final UcExpandableViewCompactInverse expandableSettings;

  private ActivityWorkoutEditorBinding(LinearLayout rootView, Button addSetButton,
      CustomEditText descriptionInput, CustomEditText nameInput, LinearLayout setsLayout,
      LinearLayout settingsLayout, UcNumberPicker excerciseRestPicker,
      UcNumberPicker roundRestPicker, Spinner difficultySpinner, Spinner tempSpinner,
      TableRow tableRow1, TableRow tableRow2, TableLayout settingsTable, TextView difficultyTitle,
      TextView saveButton, TextView tempTitle,
      UcExpandableViewCompactInverse expandableSettings) {
    this.rootView = rootView;
    this.addSetButton = addSetButton;
    this.descriptionInput = descriptionInput;
    this.nameInput = nameInput;
    this.setsLayout = setsLayout;
    this.settingsLayout = settingsLayout;
    this.excerciseRestPicker = excerciseRestPicker;
    this.roundRestPicker = roundRestPicker;
    this.difficultySpinner = difficultySpinner;
    this.tempSpinner = tempSpinner;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.settingsTable = settingsTable;
    this.difficultyTitle = difficultyTitle;
    this.saveButton = saveButton;
    this.tempTitle = tempTitle;
    this.expandableSettings = expandableSettings;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The caller is expected to set getRoot() as the content
   * view.
   */
  public static ActivityWorkoutEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWorkoutEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and attached only after inflate returns. So the returned root
    // is always the layout's own LinearLayout, whatever parent is. attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_workout_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen required children are checked in this fixed order. id always holds the ID being
   * searched, so the exception names the first one missing. Reordering these blocks changes which
   * view gets reported when several are absent.
   */
  public static ActivityWorkoutEditorBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.bAddSet;
      Button addSetButton = ViewBindings.findChildViewById(rootView, ViewIds.bAddSet);
      if (addSetButton == null) {
        break missingId;
      }

      id = ViewIds.etDescription;
      CustomEditText descriptionInput = ViewBindings.findChildViewById(rootView, ViewIds.etDescription);
      if (descriptionInput == null) {
        break missingId;
      }

      id = ViewIds.etName;
      CustomEditText nameInput = ViewBindings.findChildViewById(rootView, ViewIds.etName);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.llSets;
      LinearLayout setsLayout = ViewBindings.findChildViewById(rootView, ViewIds.llSets);
      if (setsLayout == null) {
        break missingId;
      }

      id = ViewIds.llSettings;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, ViewIds.llSettings);
      if (settingsLayout == null) {
        break missingId;
      }

      id = ViewIds.npExcerciseRest;
      UcNumberPicker excerciseRestPicker = ViewBindings.findChildViewById(rootView, ViewIds.npExcerciseRest);
      if (excerciseRestPicker == null) {
        break missingId;
      }

      id = ViewIds.npRoundRest;
      UcNumberPicker roundRestPicker = ViewBindings.findChildViewById(rootView, ViewIds.npRoundRest);
      if (roundRestPicker == null) {
        break missingId;
      }

      id = ViewIds.spDifficulty;
      Spinner difficultySpinner = ViewBindings.findChildViewById(rootView, ViewIds.spDifficulty);
      if (difficultySpinner == null) {
        break missingId;
      }

      id = ViewIds.spTemp;
      Spinner tempSpinner = ViewBindings.findChildViewById(rootView, ViewIds.spTemp);
      if (tempSpinner == null) {
        break missingId;
      }

      id = ViewIds.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, ViewIds.tableRow1);
      if (tableRow1 == null) {
        break missingId;
      }

      id = ViewIds.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, ViewIds.tableRow2);
      if (tableRow2 == null) {
        break missingId;
      }

      id = ViewIds.tlSettings;
      TableLayout settingsTable = ViewBindings.findChildViewById(rootView, ViewIds.tlSettings);
      if (settingsTable == null) {
        break missingId;
      }

      id = ViewIds.tvDifficultyTitle;
      TextView difficultyTitle = ViewBindings.findChildViewById(rootView, ViewIds.tvDifficultyTitle);
      if (difficultyTitle == null) {
        break missingId;
      }

      // The save control is bound as a plain TextView, so any TextView subclass with this ID
      // satisfies the lookup.
      id = ViewIds.tvSave;
      TextView saveButton = ViewBindings.findChildViewById(rootView, ViewIds.tvSave);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.tvTempTitle;
      TextView tempTitle = ViewBindings.findChildViewById(rootView, ViewIds.tvTempTitle);
      if (tempTitle == null) {
        break missingId;
      }

      // This is the last lookup, so its absence is only reported when every earlier view exists.
      id = ViewIds.ucExpandableSettings;
      UcExpandableViewCompactInverse expandableSettings = ViewBindings.findChildViewById(rootView, ViewIds.ucExpandableSettings);
      if (expandableSettings == null) {
        break missingId;
      }

      // The cast can throw ClassCastException only after all sixteen lookups have succeeded.
      return new ActivityWorkoutEditorBinding((LinearLayout) rootView, addSetButton, descriptionInput,
          nameInput, setsLayout, settingsLayout, excerciseRestPicker, roundRestPicker,
          difficultySpinner, tempSpinner, tableRow1, tableRow2, settingsTable, difficultyTitle,
          saveButton, tempTitle, expandableSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
