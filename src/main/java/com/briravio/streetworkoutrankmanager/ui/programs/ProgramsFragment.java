/*
 * Lists the built-in programs in a grid and lets a signed-in user create a new one. The floating
 * button opens a dialog whose positive button sends an AddProgramRequest through ApiClient, with
 * this fragment as the callback. onTaskComplete matches the response to the pending request,
 * stores the program locally and opens the editor for it. The fields name, description and
 * requestId are written on the click and read back in the callback, and lastRefreshTime throttles
 * reload.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.CustomEditText;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.usermenu.Reloadable;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.ProgramModel;

import app.billing.ProgramRepository;
import app.billing.UserSession;
import app.i18n.TranslationStore;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.media.AdManager;
import app.ui.binding.FragmentProgramsBinding;
import api.request.ApiMethod;
import api.request.ApiResponse;
import dialogs.LoginDialogs;
import tasks.ApiClient;
import tasks.TaskCallback;
import app.program.AddProgramRequest;
import app.program.ProgramAddResponse;
import text.util.StringUtils;

import java.util.List;
import java.util.Objects;

public class ProgramsFragment extends Fragment implements TaskCallback<ApiResponse>, Reloadable {

    View rootView;
    Context context;
    private FragmentProgramsBinding binding;

    private AbstractGenericAdapterWithFooter<ProgramModel> adapter;

    /**
     * Uptime in milliseconds of the last loadPrograms call, including the first one from
     * onCreateView.
     */
    long lastRefreshTime;

    private AlertDialog createDialog;

    private ProgressDialog progressDialog;

    String name;
    String description;
    /**
     * Id of the most recent create request. Only a response with this id is acted on.
     */
    long requestId;


    private void onCreateClick(View view) {
        showCreateDialog();
    }

    private void relayoutRoot(){
        rootView.requestLayout();
    }

    /**
     * Builds a fresh adapter on each call and replaces the recycler's adapter, so item clicks
     * always read from the current list. It uses binding, so it must not run after onDestroyView.
     */
    private void loadPrograms() {


        List<ProgramModel> programModels = new ProgramRepository().loadBuildInPrograms(false, false);

        ModelListAdapter<ProgramModel, ListItemProgram> listAdapter = new ModelListAdapter<>(context, programModels, ListItemProgram.class);
        adapter = listAdapter;

        binding.recycler.setAdapter(listAdapter);
        lastRefreshTime = SystemClock.uptimeMillis();
    }

    @Override
    public void reload(){
        // Skip reloads that follow the last one within two seconds
        long now = SystemClock.uptimeMillis();
        // For example, with a load at 10000 ms, a reload at 11500 gives 1500 and is skipped, while
        // one at 12500 gives 2500 and loads. A gap of exactly 2000 is also skipped.
        if (now - lastRefreshTime > 2000) {
            loadPrograms();
        }
    }


    public void showCreateDialog() {

        // Offline users get the login prompt and no dialog is built.
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(context);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View custom = getActivity().getLayoutInflater().inflate(R.layout.dialog_program_add, null);
        builder.setView(custom);

        TextInputLayout tiName = custom.findViewById(R.id.tiName);
        CustomEditText etName = custom.findViewById(R.id.etName);
        CustomEditText etDesc = custom.findViewById(R.id.etDesc);
        etDesc.setHint(TranslationStore.lookup("st_description"));
        tiName.setHint(TranslationStore.lookup("enterName"));
        // The limit of 80 only drives the visible counter. The click handler below checks the name
        // for emptiness only.
        tiName.setCounterMaxLength(80);


        createDialog = builder.setTitle(TranslationStore.lookup("pr_create"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(TranslationStore.lookup("ok_string"), null)
                .create();
        // AlertDialog creates its buttons when it is shown, so getButton is only usable from here
        // on.
        createDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // Own click handler keeps the dialog open; it is dismissed once the program is created
                Button button = createDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Stored in fields so that onTaskComplete saves the same text that was
                        // sent.
                        name = etName.getText().toString();
                        description = etDesc.getText().toString();

                        // An empty name does nothing, and the dialog stays open.
                        if (StringUtils.isEmpty(name)) return;

                        // Each click takes a new id, so a response to an earlier click no longer
                        // matches requestId and is ignored.
                        requestId = ApiClient.nextRequestId();

                        AddProgramRequest request = new AddProgramRequest(requestId);
                        request.name = name;
                        request.description = description;

                        progressDialog = ProgressDialog.show(context, TranslationStore.lookup("tr_wait"), null, true);
                        progressDialog.show();

                        new ApiClient(ProgramsFragment.this).execute(request);
                    }
                });
            }

        });
        createDialog.show();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        context = getContext();
        binding = FragmentProgramsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        setHasOptionsMenu(true);
        binding.fab.setOnClickListener(this::onCreateClick);

        // Portrait gives one column, and any other orientation gives two.
        int orientation = context.getResources().getConfiguration().orientation;
        int columns = 1;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            columns = 2;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addOnItemTouchListener(
                new RecyclerItemClickListener(context, binding.recycler ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position, MotionEvent event) {
                        Intent intent = new Intent(context, ActivityProgram.class);
                        intent.putExtra("id_external", adapter.getItem(position).entity.idExternal);
                        // Started through the activity rather than the fragment, so the result
                        // with REQUEST_PRO_BUY is delivered to the activity.
                        getActivity().startActivityForResult(intent, ActivityUserMenu.REQUEST_PRO_BUY);
                    }

                    @Override public void onItemLongClick(View view, int position) {

                    }
                })
        );

        loadPrograms();

        AdManager.showBannerAdInView(getActivity(), rootView);


        // Posted so the root re-lays out after the first layout pass, once the banner has been
        // added.
        rootView.post(this::relayoutRoot);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public void onTaskComplete(ApiResponse response) {

        // Responses for any other API method are ignored.
        if (response.method == ApiMethod.apiProgramAdd) {

            // A response for another request leaves both dialogs untouched.
            if (!Objects.equals(requestId, response.entityId)) {
                return;
            }

            if (response.success) {
                if (createDialog != null && createDialog.isShowing()) {
                    createDialog.dismiss();
                }

                // A successful apiProgramAdd response is handled as a ProgramAddResponse, and its
                // id becomes the local program's external id and the editor's "id_external".
                ProgramAddResponse programAddResponse = (ProgramAddResponse) response;
                new ProgramRepository().createProgram(programAddResponse.id, name, description);

                Intent intent = new Intent(context, ActivityProgramEditor.class);
                intent.putExtra("id_external", programAddResponse.id);
                startActivity(intent);

            } else {
                // On failure the create dialog stays open with its text, so the user can retry
                // after reading the error.
                Toast.makeText(context, response.errorText, Toast.LENGTH_LONG).show();
            }

            // The progress dialog is closed on success and on failure alike.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }
}
