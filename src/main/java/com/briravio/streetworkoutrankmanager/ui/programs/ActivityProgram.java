/*
 * Shows one workout program's detail screen and controls access to its paid content. onCreate gets
 * the program id from the "id_external" extra or from a link, loads the program and its workouts,
 * then bindProgram fills the views and setupCalendar places the workouts one per day from today.
 * When the program is paid and neither owned nor covered by Pro, bindProgram creates the billing
 * helper, and the BillingCallback methods then drive the loader view. Product details gathered by
 * querySkuDetails go into skuDetailsMap, which onBuyClick needs before it can launch a purchase.
 * Tapping a calendar day and pressing Start both repeat the same Pro or ownership check before
 * opening another screen.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.briravio.streetworkoutrankmanager.ui.schedule.ScheduleCalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.ProgramModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import app.media.AuthUtils;

import billing.BillingCallback;
import billing.BillingClientHolder;
import billing.BillingHelper;

import com.roomorama.caldroid.CaldroidListener;

import app.constants.ResourceType;

import app.billing.AbTestRegistry;
import app.billing.DeclensionFormatter;
import app.billing.ProgramRepository;
import app.billing.PurchaseCache;
import app.billing.PurchaseHelper;
import app.billing.UserSession;

import app.ui.binding.ActivityProgramBinding;

import dialogs.LoginDialogs;

import app.enums.CounterLabel;
import app.enums.DeepLinkAction;
import app.enums.FeatureFlag;
import app.enums.FeedItemType;
import app.enums.ScheduleStatus;
import app.enums.Temperature;

import app.i18n.TranslationStore;

import com.annimon.stream.Stream;

import links.LegalLinks;

import listeners.SkuDetailsCallback;

import menus.MenuUtils;

import app.model.ScheduleDay;

import app.net.url.ServerUrls;

import app.platform.BillingProvider;
import app.platform.ResourceHelper;

import settings.AppSettings;

import text.util.StringUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActivityProgram extends AppCompatActivity implements BillingCallback
{
	ActivityProgramBinding binding;

	/**
	 * Tapping a date looks up the schedule entry that scheduleWorkouts added for that day. A date
	 * with no entry shows the rest-day toast. A paid program the user may not use shows the Pro
	 * dialog. Otherwise the workout opens by its external id.
	 */
	final CaldroidListener dateClickListener = new CaldroidListener()
	{
		@Override
		public void onSelectDate(Date date, View view)
		{
			ScheduleDay scheduleDay = calendarFragment.getScheduleOn(date);

			if (scheduleDay == null)
			{
				Toast.makeText(context, TranslationStore.lookup("pr_rest_day"), Toast.LENGTH_SHORT).show();
				return;
			}

			// Access is granted by either a Pro account or a purchase of this single program;
			// hasProgram receives the id narrowed to int.
			if (programModel.entity.isPro && !PurchaseCache.isCurrentUserPro())
			{
				if (!PurchaseCache.hasProgram((int) programModel.entity.idExternal))
				{
					BillingProvider.showProRequiredDialog(context, true);
					return;
				}
			}

			Intent intent = new Intent(context, ActivityWorkout.class);
			intent.putExtra("ID_EXTERNAL", scheduleDay.workoutId);
			context.startActivity(intent);

		}
	};

	private ScheduleCalendarFragment calendarFragment;
	private BillingClientHolder billingClientHolder;
	private BillingHelper billingHelper;

	ProgramModel programModel;
	User user;
	List<Workout> workouts;

	/**
	 * Built from the program id in onCreate; it is also the tag of the buy-this card and a key in
	 * skuDetailsMap.
	 */
	String productSku;

	/**
	 * Set as the tag of the monthly card; onBuyClick compares the clicked view's tag with it to
	 * choose the Pro purchase screen over the billing flow.
	 */
	String subscriptionTag = "subscription";
	private String selectedTag = null;

	/**
	 * Shows nothing once the activity is finishing, because error callbacks can arrive after
	 * finish has been called.
	 */
	private void showError(String errorMessage)
	{
		if (isFinishing())
		{
			Log.i(TAG, "No need to show an error - activity is finishing already");
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(TranslationStore.lookup("st_error"));
		builder.setMessage(errorMessage);
		builder.setNeutralButton(TranslationStore.lookup("ok_string"), null);
		Log.d(TAG, "Showing purchaseFlowError dialog: " + errorMessage);
		builder.create().show();
	}

	private void setupCalendar()
	{
		calendarFragment = new ScheduleCalendarFragment();
		Bundle args = new Bundle();
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March (2) is passed as 3.
		args.putInt("month", cal.get(Calendar.MONTH) + 1);
		args.putInt("year", cal.get(Calendar.YEAR));
		args.putBoolean("enableSwipe", true);
		args.putBoolean("sixWeeksInCalendar", true);

		args.putInt("startDayOfWeek", cal.getFirstDayOfWeek());
		if (AppSettings.theme.isDarkTheme())
			args.putInt("themeResource", R.style.CaldroidDefaultDark);

		calendarFragment.setArguments(args);

		// Must run after calendarFragment is assigned, because scheduleWorkouts calls addSchedule
		// and the min and max date setters on it.
		scheduleWorkouts();

		calendarFragment.setCaldroidListener(dateClickListener);

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar, calendarFragment);
		t.commit();
	}

	private void bindProgram()
	{
		binding.content.tvName.setText(programModel.name);

		String category = programModel.getCategoryString();
		if (StringUtils.isNullOrEmpty(category))
			binding.content.tvCategory.setVisibility(View.GONE);
		else
			binding.content.tvCategory.setText(category);

		binding.content.tvDuration.setText(programModel.getDurationString());

		// Empty (rest) workouts are not counted; 10 workouts of which 3 are empty show 7. The same
		// count later hides Start when it is 0.
		int workoutsCount = (int) Stream.of(workouts).filter(x -> isWorkoutNonEmpty(x)).count();
		binding.content.tvWorkouts.setText(DeclensionFormatter.getDeclension(CounterLabel.Workout, workoutsCount, false));

		if (programModel.temp != Temperature.none)
		{
			binding.content.llTemp.setVisibility(View.VISIBLE);
			binding.content.tvTemp.setText(programModel.temp.getLabel());
		}
		else
		{
			binding.content.llTemp.setVisibility(View.GONE);
		}

		// The server image is used only for the test group and for programs with no owning user
		// (userExternalId 0); all other cases load a bundled drawable looked up by its resource
		// name.
		if (AbTestRegistry.isTestGroup(FeatureFlag.ProgramImages, 1) && programModel.entity.userExternalId == 0)
		{
			Picasso.get()
					.load(ServerUrls.programPdfUrl(programModel.entity.idExternal, true))
					.placeholder(R.drawable.program_placeholder)
					.into(binding.image);
		}
		else
		{
			Picasso.get()
					.load(
							ResourceHelper.getResourceId(programModel.getImgResName(), ResourceType.drawable))
					.into(binding.image);
		}

		String desc = programModel.getDescription();
		// Hidden at first; showReadMoreIfLong shows it only once the description's height is
		// known.
		binding.content.bReadMore.setVisibility(View.GONE);

		if (StringUtils.isNullOrEmpty(desc))
			binding.content.tvDesc.setVisibility(View.GONE);
		else
		{
			HtmlTools.setHtml(binding.content.tvDesc, desc, new HtmlTools.OnLinkClickListener()
			{
				@Override
				public void onLinkClick(String url)
				{
					LegalLinks.openUrl(url, context);
				}
			});

			// Posted so that it runs after the TextView has been laid out; before layout getLayout
			// can be null and no line count is available.
			binding.content.tvDesc.post(() -> showReadMoreIfLong());
		}

		// Hidden here; billingLoader has llBilling as its main view, so showMainView in the
		// billing callbacks makes it visible again.
		binding.content.llBilling.setVisibility(View.GONE);

		// For a paid program the user cannot use yet, Start is hidden and a billing client is
		// created; the loader spins until a BillingCallback method reports a result. Otherwise
		// Start is hidden only when no workout has content.
		if (programModel.entity.isPro && !PurchaseCache.isCurrentUserPro()
				&& !PurchaseCache.hasProgram((int) programModel.entity.idExternal))
		{
			binding.content.bStart.setVisibility(View.GONE);
			billingClientHolder = new BillingClientHolder(this);
			billingHelper = new BillingHelper(this, billingClientHolder.getBillingClient(), ResourceHelper.getAppKey(), UserSession.getCurrentUser()._id);
			binding.content.billingLoader.showLoading();
		}
		else if (workoutsCount == 0)
		{
			binding.content.bStart.setVisibility(View.GONE);
		}

		updateMenuVisibility();
	}

	private static boolean isWorkoutNonEmpty(Workout x)
	{
		return !x.isEmpty;
	}

	/**
	 * Only more than 6 lines count as long; a description of exactly 6 lines gets no Read more
	 * button.
	 */
	private void showReadMoreIfLong()
	{
		Layout layout = binding.content.tvDesc.getLayout();
		if (layout != null && layout.getLineCount() > 6)
			binding.content.bReadMore.setVisibility(View.VISIBLE);
	}

	/**
	 * Clearing the ellipsis and raising the line limit shows the full text, so the button is no
	 * longer needed.
	 */
	public void expandDescription()
	{
		binding.content.tvDesc.setEllipsize(null);
		binding.content.tvDesc.setMaxLines(Integer.MAX_VALUE);
		binding.content.bReadMore.setVisibility(View.GONE);
	}

// ------------------------------------------ START Menu ---------------------------

	MenuItem editMenuItem;
	MenuItem deleteMenuItem;

	Menu optionsMenu;

// ------------------------------------------- END Menu ----------------------------

	Context context;

	/**
	 * Filled by the sku detail queries and keyed by product id. onBuyClick launches a purchase
	 * only for a tag present here, so a tap before the details arrive does nothing.
	 */
	HashMap<String, ProductDetails> skuDetailsMap = new HashMap<>();

	String monthlySku;
	String yearlySku;

// ------------------------------------------- START Lifecycle ---------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = ActivityProgramBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Without a user the activity closes before any field is set. The remaining lifecycle
		// methods check for null fields.
		if (UserSession.getCurrentUser() == null)
		{
			finish();
			AuthUtils.requireLogin(MyApplication.appContext);
			return;
		}

		context = this;
		binding.toolbar.setTitle("");
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		binding.content.bReadMore.setOnClickListener(v -> onReadMoreClick(v));
		binding.content.bStart.setOnClickListener(v -> onStartClick(v));
		binding.content.cvProMonthly.setOnClickListener(v -> onBuyProClick(v));
		binding.content.cvBuyThis.setOnClickListener(v -> onBuyProgramClick(v));
		binding.content.bVerifyPurchases.setOnClickListener(v -> onVerifyClick(v));

		// In landscape the scrolling content overlaps the app bar by half the screen height, e.g.
		// 540 px on a display 1080 px high.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) binding.scrollView.getLayoutParams();
			AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) params1.getBehavior();
			behavior.setOverlayTop(metrics.heightPixels / 2);
		}

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		long idExternal;
		if (extras != null && extras.containsKey("id_external"))
			idExternal = intent.getExtras().getLong("id_external");
		else
		{
			// opened from a link: the id follows the last '-'
			String dataStr = getIntent().getDataString();
			if (dataStr == null)
			{
				finish();
				return;
			}
			// Everything after the last '-' is parsed, so a data string ending in "-42" gives 42.
			// Without a '-', lastIndexOf returns -1 and the whole string is parsed. A non-numeric
			// suffix closes the activity.
			String strId = dataStr.substring(dataStr.lastIndexOf("-") + 1);
			try
			{
				idExternal = Long.parseLong(strId);
			}
			catch (NumberFormatException e)
			{
				finish();
				return;
			}
		}

		// Records which program was open, so crash reports show it.
		AppSettings.crashReporter.setCrashKey(DeepLinkAction.lastVisitedActivity, "Program_" + idExternal);

		binding.content.bReadMore.setText(TranslationStore.lookup("st_read_more"));
		binding.content.tvScheduleTitle.setText(TranslationStore.lookup("pr_schedule"));
		binding.content.tvScheduleDesc.setText(TranslationStore.lookup("pr_schedule_desc"));
		binding.content.bStart.setText(TranslationStore.lookup("pr_start"));

		binding.content.tvBuyThis.setText(TranslationStore.lookup("pro_buy_program"));
		binding.content.tvAccessAll.setText(TranslationStore.lookup("pro_acceess_all_programs"));
		binding.content.tvLifetime.setText(TranslationStore.lookup("pro_lifetime"));

		binding.content.tvStartMonthlyTrial.setText(TranslationStore.lookup("pro_paid_subs_with_free_trial"));

		binding.content.tvPendingVerificationPurchases.setText(TranslationStore.lookup("pro_billing_purchases_awaits_verification"));
		binding.content.bVerifyPurchases.setText(TranslationStore.lookup("st_action_verify"));

		binding.content.llNotVerifiedPurchases.setVisibility(View.GONE);

		// Prices stay blank until the sku detail queries return.
		binding.content.tvPriceThis.setText(null);
		binding.content.tvPriceMonthly.setText(null);

		user = UserSession.getCurrentUser();

		binding.content.billingLoader.setMainView(binding.content.llBilling);
		// Try again builds a new billing client and helper, the same way bindProgram does.
		binding.content.billingLoader.setOnTryAgainListener(v -> reconnectBilling(v));

		monthlySku = PurchaseCache.getMonthlyProSku();
		yearlySku = PurchaseCache.getYearlyProSku();

		productSku = PurchaseCache.buildProgramSku((int) idExternal);

		binding.content.cvProMonthly.setTag(subscriptionTag);
		binding.content.cvBuyThis.setTag(productSku);

		// If no stored program has this external id, a dialog whose OK closes the activity is
		// shown. The return leaves programModel null, which updateMenuVisibility checks for.
		Program program = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", idExternal);
		if (program == null)
		{
			new androidx.appcompat.app.AlertDialog.Builder(context)
					.setTitle(TranslationStore.lookup("pr_not_found"))
					.setPositiveButton(TranslationStore.lookup("ok_string"), (dialog1, which) -> onNotFoundDismiss(dialog1, which))
					.show();
			return;
		}

		programModel = new ProgramModel(program);

		// Loaded before bindProgram and setupCalendar, because both read workouts.
		workouts = new ProgramRepository().loadProgramWorkouts(programModel.entity.idExternal);

		binding.content.ucContentSocial.loadContentWithRefresh(FeedItemType.program, idExternal, null);

		bindProgram();
		setupCalendar();
	}

	private void onNotFoundDismiss(DialogInterface dialog1, int which)
	{
		dialog1.dismiss();
		finish();
	}

	private void reconnectBilling(View v)
	{
		billingClientHolder = new BillingClientHolder(this);
		billingHelper = new BillingHelper(this, billingClientHolder.getBillingClient(), ResourceHelper.getAppKey(), UserSession.getCurrentUser()._id);
		binding.content.billingLoader.showLoading();
	}

	private void onVerifyClick(View v)
	{
		onVerifyPurchasesClick(v);
	}

	private void onBuyProgramClick(View v)
	{
		onBuyClick(v);
	}

	private void onBuyProClick(View v)
	{
		onBuyClick(v);
	}

	private void onStartClick(View v)
	{
		onStartProgram();
	}

	private void onReadMoreClick(View v)
	{
		expandDescription();
	}

	/**
	 * The menu can be created before or after onCreate has bound the program, so
	 * updateMenuVisibility runs here as well as in bindProgram.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.program, menu);

		editMenuItem = menu.findItem(R.id.action_edit);
		editMenuItem.setTitle(TranslationStore.lookup("menu_edit_account"));

		deleteMenuItem = menu.findItem(R.id.action_delete);
		deleteMenuItem.setTitle(TranslationStore.lookup("menu_delete"));

		MenuUtils.styleMenu(menu, R.color.white);

		updateMenuVisibility();

		return true;
	}

	/**
	 * Delete requires a program with an owning user (userExternalId > 0) whose user row is either
	 * absent locally or is the current user. Edit requires the current user to be the owner. Both
	 * also need a local row id above 0. A built-in program with userExternalId 0 hides both items;
	 * a program owned by user 5, opened by user 5, shows both.
	 */
	public void updateMenuVisibility()
	{
		if (editMenuItem == null || programModel == null)
			return;

		Program program = programModel.entity;
		User owner = ActiveRecord.selectSingle(User.class, new Query(User.class).whereEquals("external_id_candidat", program.userExternalId));

		boolean hasAccessToProgram = program.userExternalId > 0
				&& (owner == null || owner.ExternalId == user.ExternalId);

		boolean isOwner = program.userExternalId == user.ExternalId;

		editMenuItem.setVisible(isOwner && program._id > 0);
		deleteMenuItem.setVisible(hasAccessToProgram && program._id > 0);
	}

	@Override
	public void onDestroy()
	{
		Log.d(TAG, "Destroying helper.");
		// The helper exists only when billing was set up, so it is released only in that case.
		if (billingHelper != null)
			billingHelper.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_delete:
				androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(context)
						.setTitle(TranslationStore.lookup("wt_are_you_sure"))
						.setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
						.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Deletes only after confirmation, then closes the screen because
								// the program no longer exists.
								new ProgramRepository().deleteProgram(programModel.entity);
								dialog.dismiss();
								finish();
							}
						});

				b.create().show();
				return true;

			case R.id.action_edit:
				Intent intent = new Intent(this, ActivityProgramEditor.class);
				intent.putExtra("id_external", programModel.entity.idExternal);
				// Request code 2 makes onActivityResult sync once the editor returns.
				startActivityForResult(intent, 2);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1 comes from program setup; on success this screen also reports RESULT_OK to its
		// caller and closes.
		if (requestCode == 1)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
		else if (requestCode == 2)
			new AuthUtils().sync(this, true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reconnects when the connection state is 0, the same value processResult checks to choose
		// its error text.
		if (billingHelper != null && billingHelper.getConnectionState() == 0)
			billingHelper.connect();
	}


// ------------------------------------------- END Lifecycle ---------------------------

	public void onStartProgram()
	{
		// Start requires an online user and passes the same Pro or ownership check as a calendar
		// tap. If sessions for this program are already scheduled, a message is shown with
		// %HOME_TAB% replaced by the home tab label. Otherwise setup opens with request code 1.
		if (!UserSession.getCurrentUser().isOnline())
		{
			LoginDialogs.showLoginRequired(context);
			return;
		}

		if (programModel.entity.isPro && !PurchaseCache.isCurrentUserPro()
				&& !PurchaseCache.hasProgram((int) programModel.entity.idExternal))
		{
			BillingProvider.showProRequiredDialog(context, true);
			return;
		}

		ProgramRepository repository = new ProgramRepository();

		boolean alreadyStarted = repository.hasScheduledSessions(programModel.entity.idExternal);
		if (alreadyStarted)
		{
			new androidx.appcompat.app.AlertDialog.Builder(context)
					.setMessage(TranslationStore.lookup("pr_already_started").replace("%HOME_TAB%", TranslationStore.lookup("tab_home")))
					.setPositiveButton(android.R.string.yes, null).show();
		}
		else
		{
			Intent intent = new Intent(getApplicationContext(), ActivityProgramSetup.class);
			intent.putExtra("id_external", programModel.entity.idExternal);
			startActivityForResult(intent, 1);
		}
	}

	public void onBuyClick(View view)
	{
		if (!UserSession.getCurrentUser().isOnline())
		{
			LoginDialogs.showLoginRequired(context);
			return;
		}

		// The checks run in this order: an offline user sees the login dialog, a flagged purchase
		// or an existing Pro account shows an error, and only then is the clicked card's tag used.
		if (PurchaseCache.hasHackedPurchases())
		{
			onPurchaseFlowError(TranslationStore.lookup("pro_hacker_go_to_hell"));
			return;
		}

		if (PurchaseCache.isCurrentUserPro())
		{
			onPurchaseFlowError("You are already have Pro subscription");
			return;
		}

		// The monthly card opens the Pro purchase screen. The buy-this card carries productSku and
		// starts billing only if its details have been loaded.
		selectedTag = view.getTag().toString();

		if (selectedTag.equals(subscriptionTag))
		{
			Intent intent = new Intent(context, ActivityProBuy.class);
			startActivity(intent);
		}
		else if (skuDetailsMap.containsKey(selectedTag))
		{
			Log.d(TAG, "Launching purchase flow.");
			billingHelper.launchPurchaseFlow(skuDetailsMap.get(selectedTag));
		}
	}

	public void onVerifyPurchasesClick(View view)
	{
		if (!UserSession.getCurrentUser().isOnline())
		{
			LoginDialogs.showLoginRequired(this);
			return;
		}

		billingHelper.verifyPurchases();
	}

// ---------------------------------- Billing Callback Implementation -------------------------------------------------------------

	@Override
	public void onBillingSetupError(int code)
	{
		binding.content.billingLoader.setError(BillingHelper.getErrorMessage(code));
	}

	@Override
	public void onPurchasesRestored()
	{
		// Three outcomes: access is now verified, so Start is shown; there is nothing awaiting
		// verification, so the buy options are shown; or purchases await verification, so the
		// verify row replaces the buy options.
		binding.content.billingLoader.showMainView();

		boolean purchasesWasVerified = PurchaseCache.hasProgram((int) programModel.entity.idExternal)
				|| PurchaseCache.isCurrentUserPro();

		if (purchasesWasVerified)
		{
			binding.content.llBilling.setVisibility(View.GONE);
			binding.content.bStart.setVisibility(View.VISIBLE);
			selectedTag = null;
		}
		else if (!PurchaseHelper.hasUnverifiedPurchases(user.ExternalId))
		{
			binding.content.llNotVerifiedPurchases.setVisibility(View.GONE);
			binding.content.llBuy.setVisibility(View.VISIBLE);
		}
		else
		{
			binding.content.llNotVerifiedPurchases.setVisibility(View.VISIBLE);
			binding.content.llBuy.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPurchaseFlowError(String error)
	{
		binding.content.billingLoader.showMainView();
		showError(error);
	}

	@Override
	public void onLoadingStarted()
	{
		binding.content.billingLoader.showLoading();
	}

	@Override
	public void querySkuDetails()
	{
		if (isFinishing())
			return;

		binding.content.billingLoader.showMainView();
		// The three queries run one after another, each started from the previous result's onDone:
		// the program's in-app product, then the monthly subscription, then the yearly
		// subscription.
		querySkuDetails("inapp", Arrays.asList(productSku), new Runnable()
		{
			@Override
			public void run()
			{
				querySkuDetails("subs", Arrays.asList(monthlySku), new Runnable()
				{
					@Override
					public void run()
					{
						querySkuDetails("subs", Arrays.asList(yearlySku), null);
					}
				});
			}
		});
	}

	private void querySkuDetails(String type, List<String> skus, Runnable onDone)
	{
		// Results are posted to the main thread because processResult updates views.
		billingHelper.querySkuDetails(type, skus, new SkuDetailsCallback()
		{
			private void processResult(BillingResult result, final String tag, List<ProductDetails> skuDetailsList, Runnable onDone)
			{
				int responseCode = result.getResponseCode();
				// On a non-zero response the buy options are hidden and the loader shows an error;
				// a connection state of 0 picks the inventory failure text. onDone still runs, so
				// later queries in the chain are still made.
				if (responseCode != 0)
				{
					Log.w(TAG, "Unsuccessful query for type: " + tag + ". Error code: " + responseCode);
					binding.content.llBuy.setVisibility(View.GONE);

					if (billingHelper.getConnectionState() == 0)
						binding.content.billingLoader.setError(TranslationStore.lookup("pro_billing_failed_to_query_inventory"));
					else
						binding.content.billingLoader.setError(BillingHelper.getErrorMessage(responseCode));
				}
				else if (skuDetailsList != null && skuDetailsList.size() > 0)
				{
					for (ProductDetails skuDetails : skuDetailsList)
					{
						Log.i(TAG, "Adding sku: " + skuDetails);

						// Only the program's own product shows a one-time price; subscriptions are
						// only stored in the map.
						if (skuDetails.getProductId().equals(productSku))
							binding.content.tvPriceThis.setText(skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() + " " + TranslationStore.lookup("pro_one_time_payment"));

						skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
					}

					// The subscription text needs both prices, so it fills in only after the query
					// that completes the pair, with %MPrice% and %YPrice% replaced by the intro
					// prices.
					if (skuDetailsMap.containsKey(monthlySku) && skuDetailsMap.containsKey(yearlySku))
					{
						String monthlyPrice = BillingProvider.getIntroPrice(skuDetailsMap.get(monthlySku));
						String yearlyPrice = BillingProvider.getIntroPrice(skuDetailsMap.get(yearlySku));

						String priceTxt = TranslationStore.lookup("pro_price_monthly_or_yearly")
								.replace("%MPrice%", monthlyPrice)
								.replace("%YPrice%", yearlyPrice);
						binding.content.tvPriceMonthly.setText(priceTxt);
					}
				}
				else
					throw new RuntimeException("Skus not exists");

				if (onDone != null)
					onDone.run();
			}

			@Override
			public void onSkuDetails(final BillingResult result, final List<ProductDetails> skuDetailsList)
			{
				AppSettings.mainThread.post(() -> processResult(result, type, skuDetailsList, onDone));
			}
		});
	}

	private static final String TAG = "BillingActivity";

	/**
	 * Places one workout per day starting today; an empty workout still takes a day but gets no
	 * schedule entry, which makes it a rest day for dateClickListener. Five workouts span today to
	 * today plus 4, which become the min and max dates. With a single workout the i == 0 branch
	 * runs, so no max date is set.
	 */
	private void scheduleWorkouts()
	{
		Calendar cal = Calendar.getInstance();
		int i = 0;

		for (Workout w : workouts)
		{
			if (!w.isEmpty)
			{
				ScheduleDay scheduleDay = new ScheduleDay();
				scheduleDay.date = cal.getTime();
				scheduleDay.status = ScheduleStatus.scheduled;
				scheduleDay.workoutId = w.id_external;
				scheduleDay.hasWorkout = true;

				calendarFragment.addSchedule(scheduleDay);
			}

			if (i == 0)
				calendarFragment.setMinDate(cal.getTime());
			else if (i == workouts.size() - 1)
				calendarFragment.setMaxDate(cal.getTime());

			i++;

			// Advances for every workout, empty or not, so day positions follow list order.
			cal.add(Calendar.DATE, 1);
		}
	}
}
