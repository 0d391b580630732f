/*
 * Shows the locally stored programs in a grid and lets an online user create a new one.
 * onCreateView binds the views, picks the column count and installs an item-click handler that
 * opens ActivityProgram. It then fills the list through loadPrograms. addProgram shows a dialog
 * whose OK button sends a ProgramAddRequest through RequestExecutor with this fragment as the
 * callback. onTaskComplete matches the reply against requestId, inserts the new program locally
 * and opens the editor. requestId, programName and programDescription carry state from the click
 * handler to the callback.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alerts.OfflineNotifier;

import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.controlls.CustomEditText;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.usermenu.AdminPage;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.ProgramModel;

import text.util.StringUtils;

import programapi.ProgramAddRequest;
import programapi.ProgramAddResponse;

import data.ProgramRepository;
import app.billing.UserSession;

import java.util.List;

import adapters.GenericAdapter;
import adapters.RecyclerItemClickListener;

import localization.Strings;

import api.ApiCode;
import api.ApiResponse;

import toolbar.ToolbarHelper;

import requests.RequestExecutor;
import requests.ResultCallback;

public class FragmentPrograms extends Fragment implements ResultCallback<ApiResponse>, AdminPage {

    @BindView(R.id.loader)
    UcLoader loader;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    Context context;
    View rootView;

    private ProgressDialog progressDialog;
    private AbstractGenericAdapterWithFooter<ProgramModel> adapter;
    private AlertDialog dialog;
    /**
     * Id of the most recent add request; replies carrying any other id are ignored.
     */
    long requestId;
    /**
     * Captured when OK is pressed and reused when the reply arrives, because the response supplies
     * only the external id.
     */
    String programName, programDescription;
    /**
     * Uptime in milliseconds of the last loadPrograms call, read by reloadIfStale.
     */
    long lastRefreshTime;

    private void relayout() {
        rootView.requestLayout();
    }

    /**
     * Builds a fresh adapter on every call rather than updating the old one, so the item-click
     * handler always reads from the latest list.
     */
    private void loadPrograms() {
        ProgramRepository repo = new ProgramRepository();
        List<ProgramModel> models = repo.getPrograms(false, false);

        adapter = new GenericAdapter<>(context, models, ListItemProgram.class);
        recycler.setAdapter(adapter);

        lastRefreshTime = SystemClock.uptimeMillis();
    }

    /**
     * FragmentPrograms_ViewBinding connects this method to clicks on the fab view. Offline users
     * get only the offline notice and no dialog.
     */
    @OnClick()
    public void addProgram() {
        if(UserSession.getCurrentUser().isOnline()){
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            LayoutInflater i = getActivity().getLayoutInflater();
            View dialogView = i.inflate(R.layout.dialog_program_add, null);
            adb.setView(dialogView);

            TextInputLayout nameLayout = (TextInputLayout)dialogView.findViewById(R.id.tiName);
            final CustomEditText nameEdit = (CustomEditText) dialogView.findViewById(R.id.etName);
            final CustomEditText descEdit = (CustomEditText)dialogView.findViewById(R.id.etDesc);

            descEdit.setHint(Strings.translate("st_description"));
            nameLayout.setHint(Strings.translate("enterName"));
            // This only sets the limit shown by the counter; it does not by itself stop longer
            // input.
            nameLayout.setCounterMaxLength(80);

            adb.setTitle(Strings.translate("pr_create"))
                    .setNegativeButton(android.R.string.cancel, null).setPositiveButton(Strings.translate("ok_string"), null);

            dialog = adb.create();

            // The OK button is given a null listener and replaced here once the dialog is shown.
            // AlertDialog would otherwise dismiss itself on any click, including one with an empty
            // name.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            programName = nameEdit.getText().toString();
                            programDescription = descEdit.getText().toString();

                            // With an empty name the dialog stays open and no request is sent.
                            if (StringUtils.isNullOrEmpty(programName))
                                return;

                            // A new id is stored before sending, so the reply to an earlier submit
                            // of the same dialog is dropped in onTaskComplete.
                            requestId = RequestExecutor.nextRequestId();
                            ProgramAddRequest request = new ProgramAddRequest(requestId);
                            request.name = programName;
                            request.description = programDescription;

                            // Indeterminate wait dialog that onTaskComplete closes for both
                            // success and failure replies with the current id.
                            progressDialog = ProgressDialog.show(context, Strings.translate("tr_wait"), null, true);
                            progressDialog.show();

                            new RequestExecutor(FragmentPrograms.this).execute(request);
                        }
                    });
                }
            });

            dialog.show();
        }
        else{
            OfflineNotifier.show(context);
        }
    }

    /**
     * Reloads only when more than 2000 ms have passed. For example, with the last load at uptime
     * 10000, a call at 11500 gives a diff of 1500 and nothing happens. A call at 12500 gives 2500
     * and the list reloads. A diff of exactly 2000 does not reload.
     */
    @Override
    public void reloadIfStale() {
        long diff = SystemClock.uptimeMillis() - lastRefreshTime;
        if(diff > 2000) //2 seconds
            loadPrograms();
    }

    @Override
    public void onTaskComplete(ApiResponse r) {
        // Replies with any other code are ignored. A stale requestId returns before either dialog
        // is touched.
        if (r.code == ApiCode.apiProgramAdd) {
            if (requestId != r.requestId)
                return;

            // On success the add dialog closes, the program is inserted locally under the server's
            // external id and the editor opens. On failure the server message is toasted and the
            // add dialog stays open for a retry.
            if (r.success) {
                if (dialog !=null && dialog.isShowing())
                    dialog.dismiss();

                ProgramAddResponse res = (ProgramAddResponse) r;
                ProgramRepository repo = new ProgramRepository();
                repo.insert(res.idExternal, programName, programDescription);

                Intent intent = new Intent(context, ActivityProgramEditor.class);
                intent.putExtra("id_external", res.idExternal);
                startActivity(intent);
            } else {
                Toast.makeText(context, r.message, Toast.LENGTH_LONG).show();
            }

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_programs, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        // Portrait gets one column; every other orientation value, including landscape, gets two.
        int columns = 2;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            columns = 1;

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, columns);
        recycler.setLayoutManager(layoutManager);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                Intent intent = new Intent(context, ActivityProgram.class);
                ProgramModel model = adapter.getItem(position);
                intent.putExtra("id_external", model.entity.idExternal);
                // Started through the activity, so ActivityUserMenu, not this fragment, receives
                // the result under programRequestCode.
                getActivity().startActivityForResult(intent, ActivityUserMenu.programRequestCode);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        loadPrograms();
        ToolbarHelper.setup(getActivity(), rootView);
        // Posted so the layout request runs after the current setup pass, once the view hierarchy
        // is attached.
        rootView.post(() -> relayout());

        return rootView;
    }
}
