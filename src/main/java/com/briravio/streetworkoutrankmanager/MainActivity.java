/*
 * Lists every candidate joined with its rank, highest rank number first, and sends each add, edit
 * and sync prompt through a child activity started with request code 1. The dialogDisplayed flag
 * stops a second child from opening while one is pending; onActivityResult clears it, saves
 * whatever candidate came back and rebuilds the list. onResume rebuilds the cursor each time, but
 * checks the logged account and schedules the repeating background service only on the first
 * resume of an instance, a state kept across saves. The database, preferences and list cursor are
 * shared fields, and the menu handlers read rows from that cursor by position.
 */
package com.briravio.streetworkoutrankmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.briravio.streetworkoutrankmanager.lang.LangEditorPretextActivity;
import com.briravio.streetworkoutrankmanager.lang.Translator;
import com.briravio.streetworkoutrankmanager.notificationservice.service;
import com.nau.streetworkoutrankmanager.R;

import common.AdHelper;
import common.StringChecks;
import common.UserPrefs;
import database.DatabaseHelper;
import database.QueryBuilder;
import entities.Candidat;
import entities.DOBase;
import entities.Rank;

public class MainActivity extends android.support.v7.a.g_2 {

	private ListView listView;
	DatabaseHelper dbHelper;
	SQLiteDatabase db;
	Cursor cursor;
	private ListAdapter adapter;
	final int menuDeleteId = 101;
	final int menuEditId = 102;
	/**
	 * Set before any child activity is launched and cleared when its result arrives; kept in
	 * instance state so a recreated activity does not open a second child.
	 */
	private Boolean dialogDisplayed = false;
	Context context;
	/**
	 * Gates the one-time account check and alarm setup in onResume; saved with the instance so a
	 * rotation does not repeat them.
	 */
	private Boolean firstOnResume = true;
	SharedPreferences prefs;
	AdapterView.OnItemClickListener itemClickListener = new CandidateClickListener(this);

	/**
	 * Opens the name activity prefilled with this candidate's name and id; it does nothing while
	 * another child activity is pending.
	 */
	private void editCandidate(Long CandidateId, String candidateName) {
		
		if (!dialogDisplayed)
		{
			dialogDisplayed = true;
			Intent intent = new Intent(MainActivity.this, GetCandidateNameActivity.class);
			intent.putExtra("candidateName", candidateName);
			intent.putExtra("candidateID", CandidateId);
			startActivityForResult(intent, 1);		
		}
	}

	/**
	 * Reads column 0 as the id and column 1 as the name from the list cursor that refreshList
	 * builds.
	 */
	private void editCandidateAt(int pos) {
		cursor.moveToPosition(pos);
		editCandidate(Long.parseLong(cursor.getString(0)), cursor.getString(1));
	}

	/**
	 * The interval resource is in minutes: a value of 60 gives 60 * 60 * 1000 = 3,600,000 ms
	 * between runs, with the first run due at once.
	 */
	private void scheduleUpdates()
	{
		int interval = getResources().getInteger(R.integer.updates_interval);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent serviceIntent = new Intent(this, service.class);
		PendingIntent alarmIntent = PendingIntent.getService(this, 0, serviceIntent, 0);
		// Cancelling the matching PendingIntent first drops any alarm set by an earlier call
		// before the new one is set.
		alarmManager.cancel(alarmIntent);
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),  interval *60 * 1000, alarmIntent);
	}

	private void checkAccountSync()
	{
		if (AdHelper.isAvailable())
		{
			Candidat user = (Candidat) DOBase.SelectById(Candidat.class, UserPrefs.getLong("LoggedUserId", -1L));
			if (user != null && !StringChecks.isValidEmail(user.email))
			{
				// clear the logged user if its Google account is no longer on the device
				Account[] list = AccountManager.get(this).getAccountsByType("com.google");
				Boolean found = false;
				for (int i = 0 ; i < list.length; i++)
				{
					Account item = list[i];
					if (item.name.equals(user.email))
					{
						found = true;
					}
				}
				if (!found)
				{
					UserPrefs.clearLoggedUser(prefs.edit());
				}
			}

			// Sync is offered only when the user has not opted out, nobody is logged in (id below
			// 0) and at least one candidate exists; it reads the cursor that refreshList filled
			// earlier in onResume.
			Boolean dontAsk = prefs.getBoolean("DontAskForSync", false);
			Long loggedUserId = prefs.getLong("LoggedUserId", -1L);
			int candidateCount = cursor.getCount();
			if (!dontAsk && loggedUserId < 0 && candidateCount > 0)
			{
				showSyncSuggestion();
			}
		}
	}

	private void showSyncSuggestion()
	{
		if (!dialogDisplayed)
		{
			dialogDisplayed = true;
			Intent intent = new Intent(MainActivity.this, SuggestSelectDialogActivity.class);
			startActivityForResult(intent,1);
		}
	}

	/**
	 * Builds a new cursor and adapter on every call. The old cursor is closed only after the list
	 * has the new adapter, and an empty result opens the add-candidate activity at once.
	 */
	private void refreshList()
	{
		String sql = "SELECT * FROM candidat, rank WHERE candidat.rank_fkname_candidat = rank._id ORDER BY rank.rank_number_rank DESC";
		Cursor previousCursor = cursor;
		cursor = db.rawQuery(sql, null);

		adapter = new SimpleCursorAdapter(this, R.layout.candidatelistitem, cursor, new String[] { "candidat.name_candidat", "rank.short_name_rank" },
				new int[] { R.id.textViewName, R.id.textViewLevel });

		listView.setAdapter(adapter);
		if (previousCursor != null)
		{
			previousCursor.close();
		}
		listView.setOnItemClickListener(itemClickListener);
		registerForContextMenu(listView);
		if (cursor.getCount() == 0)
		{
			startAddCandidate();
		}
	}

	private void startAddCandidate()
	{
		if (!dialogDisplayed)
		{
			dialogDisplayed = true;
			Intent intent = new Intent(MainActivity.this, GetCandidateNameActivity.class); // call the activity named GetCandidateNameActivity
			startActivityForResult(intent,1);
		}
	}

	/**
	 * Only RESULT_OK is handled; any other result code just clears the flag and refreshes the
	 * list.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		switch(resultCode)
		{
			case (RESULT_OK):
				Bundle bundle = intent.getExtras();

				if (bundle.containsKey("CandidateName"))
				{
					// An id not found (the default is -1) creates a new candidate at the rank
					// whose rank_number_rank is 0; a known id keeps its row and has last_sync_date
					// reset to 0.
					long candidateId = intent.getLongExtra("CandidateID", -1);
					Candidat candidat = (Candidat) DOBase.SelectById(Candidat.class, candidateId);

					if (candidat != null)
					{
						candidat.last_sync_date = 0L;
					}
					else
					{
						Rank rank = (Rank) DOBase.SelectSingle(Rank.class, new QueryBuilder(Rank.class).whereEquals("rank_number_rank", 0));
						candidat = new Candidat();
						candidat.rank_fkname = rank._id;
					}

					candidat.name = intent.getStringExtra("CandidateName");
					// The candidat._id stored as LoggedUserId below is read after this Save.
					candidat.Save();

					SharedPreferences.Editor settings = prefs.edit();
					// An Email extra marks this candidate as the logged user and reschedules
					// updates; without it, a candidate who was logged in is logged out.
					if (bundle.containsKey("Email"))
					{
						candidat.jwt = intent.getStringExtra("JWT");
						settings.putString("GoogleApiToken", intent.getStringExtra("GoogleApiToken"));
						settings.putLong("LoggedUserId", candidat._id);
						settings.apply();

						candidat.email = intent.getStringExtra("Email");
						candidat.Save();
						this.scheduleUpdates();
					}
					else
					{
						if (prefs.getLong("LoggedUserId", -1L) == candidat._id)
						{
							settings.remove("LoggedUserId");
							settings.apply();
						}
					}
				}

				// Sent by the sync suggestion. The flag is cleared first so that editCandidate is
				// not blocked by the child activity that is now closing.
				if (bundle.containsKey("CandidateIDToSync"))
				{
					dialogDisplayed = false;
					editCandidate(bundle.getLong("CandidateIDToSync"), bundle.getString("CandidateNameToSync"));
				}

				break;
		}
		dialogDisplayed = false;
		refreshList();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean selected = false;
		AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		// Deletes the row at the pressed position by its id, and also clears the login if that
		// candidate was the logged user.
		case (menuDeleteId):
			cursor.moveToPosition(acmi.position);
			int id = cursor.getInt(0);
			db.delete("candidat", "_ID = " + id, null);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs.getLong("LoggedUserId", -1L) == id)
			{
				UserPrefs.clearLoggedUser(prefs.edit());
			}
			refreshList();
			selected = true;
			break;
		case (menuEditId):
			editCandidateAt(acmi.position);
			selected = true;
			break;
		default:
			selected = super.onContextItemSelected(item);
			break;
		}

		return selected;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		(this).setContentView(R.layout.activity_main);
		listView = (ListView) findViewById(R.id.list);
		dbHelper = new DatabaseHelper();
		db = dbHelper.getWritableDatabase();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AdHelper.attach(this ,R.id.adView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		// The header shows the candidate's name. The edit entry is offered only for candidates
		// with a valid email.
		if (v.getId() == R.id.list) {

			AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) menuInfo;
			cursor.moveToPosition(acmi.position);

			menu.setHeaderTitle(cursor.getString(1));
			menu.add(Menu.NONE, menuDeleteId, Menu.NONE, Translator.translate("menu_delete"));

			Candidat user = (Candidat)DOBase.SelectById(Candidat.class, cursor.getLong(0));
			if (StringChecks.isValidEmail(user.email)) {
				menu.add(Menu.NONE, menuEditId, Menu.NONE, Translator.translate("menu_edit_account"));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem item = menu.findItem(R.id.action_addCandidate);
		item.setTitle(Translator.translate("action_addCandidate"));
		android.support.v4.view.ac.a(item, 2);
		menu.findItem(R.id.action_improve_translation).setTitle(Translator.translate("menu_improve_translation"));
		menu.findItem(R.id.action_exit).setTitle(Translator.translate("action_exit"));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean selected = false;
		switch (item.getItemId()) {
		case R.id.action_addCandidate:
			startAddCandidate();
			selected = true;
			break;
		case R.id.action_improve_translation:
			// The translation editor needs a logged user, meaning a stored id of 0 or more;
			// otherwise a toast explains why.
			if (prefs.getLong("LoggedUserId", -1L) >= 0L)
			{
				startActivity(new Intent(this, LangEditorPretextActivity.class));
			}
			else
			{
				Toast.makeText(this, Translator.translate("au_must_sync_account"), Toast.LENGTH_LONG).show();
			}
			selected = true;
			break;
		case R.id.action_exit:
			System.exit(0);
			selected = true;
			break;
		default:
			selected = super.onOptionsItemSelected(item);
			break;
		}
		return selected;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The keys must match the ones written in onSaveInstanceState.
		dialogDisplayed = savedInstanceState.getBoolean("IsDialogDisplayed");
		firstOnResume = savedInstanceState.getBoolean("IsFirstOnResume");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is refreshed before checkAccountSync, which reads the cursor's row count.
		refreshList();
		if (firstOnResume)
		{
			firstOnResume = false;
			checkAccountSync();
			scheduleUpdates();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("IsDialogDisplayed", dialogDisplayed);
		savedInstanceState.putBoolean("IsFirstOnResume", firstOnResume);
	}


}
