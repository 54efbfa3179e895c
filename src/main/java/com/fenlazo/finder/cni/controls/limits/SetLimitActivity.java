/*
 * Lets the user set a purchase, text or data limit for one child and saves it through
 * LimitsManager. onCreate reads the child id and limit type from the intent, then setLabels,
 * setupFooter, setupInput and setupTips build the screen for that type. Each edit of the input
 * runs through applyInputFormat and updateLimitValue, which keep limitValue as the one number the
 * save uses: cents for purchases, bytes for data, a count for texts, and -1 when nothing valid is
 * entered. The save button validates that value and may ask for confirmation. limitsCallback then
 * stores the returned limits on the child profile and closes the screen, while data limits also
 * let the user pick the contact phone number.
 */
package com.fenlazo.finder.cni.controls.limits;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.AccountManager;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.LimitsManager;
import com.fenlazo.finder.cni.comparators.ChildNumberComparator;
import com.fenlazo.finder.cni.controls.AboutControlsActivity;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.AnimationUtil;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.EditTextWithOption;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.ui.dialog.SingleSelectRecyclerAdapter;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.DataLimitUtil;
import com.fenlazo.finder.cni.util.FeedbackGaugeUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.MathUtil;
import com.fenlazo.util.java.StrUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SetLimitActivity extends BaseScreen 
{
    /**
     * Limit of this type already stored on the child's profile, or null when there is none or the
     * profile is missing; its value seeds the input and its usage drives the already-over-limit
     * warning.
     */
    LimitBase existingLimit;

    private TitleBar titleBar;

    /**
     * For data limits, the profile whose number is the contact phone; starts as the profile
     * matching the account's number and is replaced when the user confirms a new one.
     */
    ChildProfile selectedChild;

    /**
     * Picker adapter, rebuilt on each open and read again by phoneLookupCallback to find the
     * confirmed number.
     */
    SingleSelectRecyclerAdapter phoneAdapter;

    @BindView(R.id.legal_text)
    protected TextView legalText;
    @BindView(R.id.secondary_legal_text)
    protected TextView secondaryLegalText;
    /**
     * Kind of limit this screen edits, taken from the intent extra; most methods switch on it, so
     * it must be set before any setup call.
     */
    DataLimitUtil.LIMIT_TYPE limitType;

    private EditTextWithOption limitInput;

    private TextView descText;

    private TextView perMonthText;

    private TextView equalsText;

    private TextView unitsText;

    private FontedButton saveButton;

    /**
     * Asset id of the child the limit is for, read from the launching intent.
     */
    long childId; 

    private TextView tipTopText;

    private TextView typicalText;

    private TextView familyText;

    private TableLayout typicalTable;

    private TableLayout familyTable;

    private ImageView tipToggleIcon;

    private View tipTopLine;

    private View tipBottomLayout;

    private String singleLabel;

    private String expandDesc;

    private String collapseDesc;

    private View backgroundView;

    /**
     * Scroll content whose child positions are captured before a tips toggle and animated
     * afterwards.
     */
    ViewGroup scrollChild;

    /**
     * Height of backgroundView measured before the tips panel changes, handed to the transition
     * animation.
     */
    int contentHeight;

    private FinderConnection finderConnection = FinderApi.getConnection();

    AccountManager accountManager = new AccountManager();

    /**
     * Opens the About screen that matches the limit type; data limits map to the Wi-Fi alerts page
     * and are also logged to analytics. Any other type leaves ACT null, so nothing opens.
     */
    private View.OnClickListener aboutClickListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(View v) 
        {
            AboutControlsActivity.ABOUT_CONTROLS_TYPE ACT = null;

            switch (limitType) {
                case PURCHASE_LIMITS:
                    ACT = AboutControlsActivity.ABOUT_CONTROLS_TYPE.PURCHASE_LIMITS;
                    break;
                case DATA_LIMITS:
                    ACT = AboutControlsActivity.ABOUT_CONTROLS_TYPE.WIFI_ALERTS;
                    analytics.trackEvent("Wi-Fi Reminder",
                        "Button Press",
                        "Set Wi-Fi Reminder - About Wi-Fi Reminders");
                    break;
                case TEXT_LIMITS:
                    ACT = AboutControlsActivity.ABOUT_CONTROLS_TYPE.TEXT_LIMITS;
                    break;
            }

            if (null != ACT) {
                Intent i = AboutControlsActivity.createIntent(SetLimitActivity.this, ACT, childId);
                SetLimitActivity.this.startActivity(i);
            }
        }
    };
    
    /**
     * Checks limitValue and either explains why it cannot be saved or sends it with LimitsManager;
     * limitsCallback handles the reply.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            // Only purchase and text saves get a tracker here; it carries the entered value in
            // limitStart and the child id in limitEnd, and limitsCallback reports it once the
            // server answers.
            if (limitType == DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS
                    || limitType == DataLimitUtil.LIMIT_TYPE.TEXT_LIMITS) {
                limitsTracker = AmplitudeTrackerFactory.getInstance().getControlsLimitsTracker(limitType.getType());
                limitsTracker.limitId = "on";
                limitsTracker.limitStart = limitValue;
                limitsTracker.limitType = limitType.getType();
                limitsTracker.limitEnd = childId;
            }

            DataLimitUtil.LimitValidation status =
                DataLimitUtil.validateLimit(analytics, limitType, limitValue);
            // UNDER_MIN and OVER_MAX only show a message and keep the screen open; any other
            // status goes on to the save.
            switch(status) {
                case UNDER_MIN:
                    CustomAlertDialog.Builder builder = 
                        new CustomAlertDialog.Builder(SetLimitActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                    
                    // Data limits name the child in the title, so the child's profile must exist
                    // here.
                    String title = limitType == DataLimitUtil.LIMIT_TYPE.DATA_LIMITS
                            ? getString(
                                R.string.set_limit_must_set_data_limit_dialog_title,
                                ChildStateController
                                    .getChildProfile(SetLimitActivity.this, childId)
                                    .getDisplayName()
                            )
                            : getString(R.string.set_limit_must_set_limit_dialog_title);

                    builder.setMessage(title)
                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                        .create().show();
                    break;
                case OVER_MAX:
                    // Text limits have no over-maximum message, so for them the click returns with
                    // no dialog and no save.
                    String message;
                    if (limitType == DataLimitUtil.LIMIT_TYPE.DATA_LIMITS) {
                        message = getString(R.string.set_limit_gigabytes_text); 
                    }
                    else if (limitType == DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS) {
                        message = getString(R.string.set_limit_purchase_max);
                    }
                    else {
                        return;
                    }                             
                    builder = new CustomAlertDialog.Builder(SetLimitActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                    builder.setMessage(message)
                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                        .create().show();
                    break;
                default:
                    // Setting a purchase or text limit at or below what the child has already used
                    // asks for confirmation first; data limits skip this check. Example: usage 120
                    // and a new text limit of 100 shows the warning, and only the confirming
                    // button saves.
                    if (existingLimit != null && existingLimit.getUsage() >= limitValue 
                            && limitType != DataLimitUtil.LIMIT_TYPE.DATA_LIMITS) {  
                         
                        ChildProfile childProfile =
                            ChildStateController.getChildProfile(SetLimitActivity.this, childId);
                        // A missing profile gives an empty name in the message.
                        String childName = (childProfile != null) ? childProfile.getDisplayName() : "";

                        String msg = getString(
                                R.string.set_limit_already_over_limit,
                                childName,
                                pluralLabel);

                        String setLimitAlreadyOverLimitDialogMsg = msg;

                        // Text limits append an extra sentence naming the child to the warning.
                        if (limitType == DataLimitUtil.LIMIT_TYPE.TEXT_LIMITS) {
                            setLimitAlreadyOverLimitDialogMsg +=
                                getString(R.string.set_limit_already_over_limit_text_addendum, childName);
                        }

                        new CustomAlertDialog.Builder(SetLimitActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                                .setMessage(setLimitAlreadyOverLimitDialogMsg)
                                .setPositiveButton(R.string.ok, new CustomDialogInterface.OnClickListener() {
                                    @Override
                                    public final boolean onClick(CustomDialogInterface dialog, int which) {
                                        // Only a which value of -1 saves; any other button just
                                        // closes the dialog.
                                        if (which == -1) {
                                            // Same Limit as the direct path below: the type, the
                                            // entered value, -1L and enabled true.
                                            Limit limit = new Limit(limitType.getType(), limitValue, -1L, true, null);

                                            showProgress(getString(R.string.setting_limit), null);
                                            LimitsManager limitsManager = new LimitsManager();
                                            limitsManager.startSetLimit(Long.valueOf(childId), limit, limitsCallback);
                                        }
                                        return true;
                                    }
                                })
                                .setNegativeButton(R.string.literal_cancel, null)
                                .create().show();
                        // Leaves the switch so the direct save below does not also run while the
                        // dialog is open.
                        break;
                    }

                    // Path for no prior limit, a limit still above usage, or any data limit: shows
                    // progress and saves at once.
                    Limit limit = new Limit(limitType.getType(), limitValue, -1L, true, null);

                    showProgress(getString(R.string.setting_limit), null);
                    LimitsManager limitsManager = new LimitsManager();
                    limitsManager.startSetLimit(Long.valueOf(childId), limit, limitsCallback);
                    break;   
            }          
        }
    };

    /**
     * Tells the title bar whether cancelling needs confirmation: true only when a value is
     * entered, a limit already exists and the two differ. A new limit with no prior one never
     * asks.
     */
    private TitleBar.OnVerifyCancelListener verifyCancelListener = new TitleBar.OnVerifyCancelListener()
    {
        @Override
        public final boolean onVerifyCancel() {
            return limitValue > -1 && existingLimit != null && existingLimit.getLimit() != limitValue;
        }
    };

    /**
     * When the title bar reports a cancel, repeats the limit type's accessibility announcement
     * that onCreate makes.
     */
    private TitleBar.VerifyCancelButtonListener verifyCancelButtonListener =
        new TitleBar.VerifyCancelButtonListener()
    {
        @Override
        public final void onCancel() {
            Accessibility.announce(limitType.getAccessibilitySpeechString(SetLimitActivity.this), 1000L);
        }
    };

    /**
     * Keeps the text from before each edit so applyInputFormat can put it back when a data entry
     * is rejected. setupInput attaches it only after setting the initial text, so that first
     * setText does not reach it.
     */
    private TextWatcher limitTextWatcher = new TextWatcher() 
    {
        String previousText = null;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }
        
        @Override
        public void afterTextChanged(Editable editable) {
            applyInputFormat(editable.toString(), previousText);
        }               
    };
    
    /**
     * Value the save sends: cents for purchases, bytes for data, a plain count for texts; -1 means
     * no valid entry.
     */
    long limitValue;
    /**
     * Plural unit name set by setLabels, used in the already-over-limit message.
     */
    String pluralLabel;

    /**
     * Receives the updated limit list after a save. On success it replaces the child's limits and
     * finishes; data limits finish only after a confirmation dialog is dismissed.
     */
    Callback<ApiTaskResponse<List<LimitBase>>> limitsCallback =
        new Callback<ApiTaskResponse<List<LimitBase>>>()
    {
        @Override
        public final void onSuccess(ApiTaskResponse<List<LimitBase>> response) {
            // Reports the tracker only for purchase and SMS limit types, the ones the save
            // listener prepares.
            if (null != limitsTracker &&
                    (limitsTracker.limitType == LimitType.PURCHASE || limitsTracker.limitType == LimitType.SMS)) {
                limitsTracker.result = response.resultCode;
                limitsTracker.track();
            }

            SetLimitActivity.this.dismissProgress();

            // Any result other than RESULT_OK shows an error and keeps the screen open, so the
            // user can try again.
            if (response.resultCode != ResultCode.RESULT_OK) {
                SetLimitActivity.this.showResultCodeError(response.resultCode);
            }
            else {
                List<LimitBase> limits = response.result;

                ChildProfile childProfile =
                    ChildStateController.getChildProfile(SetLimitActivity.this, childId);
                childProfile.setLimits(limits);

                if (limitType == DataLimitUtil.LIMIT_TYPE.DATA_LIMITS) {
                    analytics.trackEvent("Wi-Fi Reminder",
                        "Button Press",
                        "Set Wi-Fi Reminder - Save");

                    String message = getString(
                            R.string.set_limit_data_confirm_message,
                            ChildStateController.getChildProfile(SetLimitActivity.this, childId)
                                    .getDisplayName());

                    Dialog dialog = new CustomAlertDialog.Builder(SetLimitActivity.this,
                            CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                            .setTitle(R.string.set_limit_data_confirm_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                            .create();

                    // The feedback trigger and finish run on dismiss, so the screen stays until
                    // the user closes the confirmation.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            FeedbackGaugeUtil.setPendingTrigger(
                                    FeedbackConditions.Trigger.LIMIT_OR_LOCK);
                            finish();
                        }
                    });

                    dialog.show();
                }
                else {
                    // Marks a pending feedback prompt for this limit change before closing.
                    FeedbackGaugeUtil.setPendingTrigger(FeedbackConditions.Trigger.LIMIT_OR_LOCK);
                    finish();
                }
            }
        }

        @Override
        public final void onError(Exception error) {
            // A failed request hides the progress and shows the exception; the screen stays open.
            SetLimitActivity.this.dismissProgress();
            SetLimitActivity.this.showExceptionError(error);
        }
    };

    /**
     * Collapsible tips panel; hidden for data limits, and for text limits when no other child has
     * a limit.
     */
    View tipsLayout;

    /**
     * Child positions captured before a tips toggle, used by the scroll animation on the next
     * draw.
     */
    Map<Long, Integer> animationState;

    /**
     * Opens a single-choice list of every profile's phone number for the data-limit contact phone.
     * Choosing a different number asks for confirmation, then calls changeContactPhone with
     * phoneLookupCallback.
     */
    private View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phone_number: {
                    analytics.trackEvent("Wi-Fi Reminder",
                        "Button Press",
                        "Set Wi-Fi Reminder - Set Mobile Number - Open");

                    // Show a dialog with a list of all the contact phone numbers
                    final RecyclerDialogViewHolder.OnClickListener popupListener = new RecyclerDialogViewHolder.OnClickListener() {
                        @Override
                        public final boolean onItemClick(int position) {
                            // Each item's tag holds its ChildProfile, set when the list is built
                            // below.
                            final ChildProfile selectedPhone = (ChildProfile) phoneAdapter.getItem(position).tag;

                            // Picking the number already selected does nothing; any other pick, or
                            // any pick while none is selected, asks for confirmation.
                            if (selectedChild == null || !selectedPhone.getMdn().equals(selectedChild.getMdn())) {
                                analytics.trackEvent("Wi-Fi Reminder",
                                    "Button Press",
                                    "Set Wi-Fi Reminder - Set Mobile Number - Set");

                                CustomDialogInterface.OnClickListener dialogListener =
                                    new CustomDialogInterface.OnClickListener() {
                                        @Override
                                        public final boolean onClick(CustomDialogInterface dialog, int which) {
                                            if (which == -1) {
                                                // selectedChild changes as soon as the user
                                                // confirms, before the server answers;
                                                // phoneLookupCallback then sets it again from the
                                                // returned number.
                                                selectedChild = selectedPhone;
                                                showProgress(
                                                        getString(R.string.set_limit_data_phone_num_loading), null);
                                                accountManager.changeContactPhone(selectedChild.getMdn(),
                                                        phoneLookupCallback);
                                                analytics.trackEvent("Wi-Fi Reminder",
                                                    "Button Press",
                                                    "Set Wi-Fi Reminder - Set Mobile Number - Confirmation OK");
                                            }
                                            else {
                                                analytics.trackEvent("Wi-Fi Reminder",
                                                    "Button Press",
                                                    "Set Wi-Fi Reminder - Set Mobile Number - Confirmation Cancel");
                                            }
                                            return true;
                                        }
                                    };

                                String message = getString(
                                        R.string.set_limit_data_phone_num_confirm_message,
                                        selectedPhone.getFormattedPhoneNumber());

                                new CustomAlertDialog.Builder(SetLimitActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                                        .setMessage(message)
                                        .setPositiveButton(R.string.ok, dialogListener)
                                        .setNegativeButton(R.string.literal_cancel, dialogListener)
                                        .show();
                            }

                            return true;
                        }
                    };

                    // Build the list of numbers
                    Map<Long, ChildProfile> childProfiles = ChildStateController.getChildProfiles();
                    // Same sort as onCreate uses for the initial match, so the list order is
                    // stable.
                    List<ChildProfile> profiles = new ArrayList<ChildProfile>(childProfiles.values());
                    Collections.sort(profiles, new ChildNumberComparator());
                    List<SimpleItem> phones = new ArrayList<SimpleItem>();
                    for (ChildProfile p : profiles) {
                        phones.add(new SimpleItem(p.getFormattedPhoneNumber(), p));
                    }
                    phoneAdapter = new SingleSelectRecyclerAdapter(phones);

                    // Find the selected phone
                    int[] sel = {};
                    // No preselection when no number is selected; otherwise the row whose
                    // formatted number matches.
                    if (selectedChild != null) {
                        int position = phoneAdapter.findPosition(selectedChild.getFormattedPhoneNumber());
                        sel = new int[]{ position };
                    }

                    // Show the dialog
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(SetLimitActivity.this, CustomAlertDialog.DIALOG_TYPE.SINGLE_SELECT_LIST);
                    ChildProfile childProfile = ChildStateController.getChildProfile(SetLimitActivity.this, childId);
                    String title = getString(R.string.set_limit_data_phone_num_dialog_title);
                    String subtitle = getString(R.string.set_limit_data_phone_num_dialog_subtitle, childProfile.getDisplayName());
                    // Title and subtitle are written to the dialog's views directly, before the
                    // adapter is attached.
                    CustomAlertDialog dialog = builder.dialog;
                    dialog.title.setText(title);
                    dialog.titleLayout.setVisibility(title != null ? View.VISIBLE : View.GONE);
                    // The subtitle row shows only when the formatted subtitle has text.
                    if (!StrUtil.isEmpty(subtitle)) {
                        dialog.subtitle.setText(subtitle);
                        dialog.subtitle.setVisibility(View.VISIBLE);
                    }
                    else {
                        dialog.subtitle.setVisibility(View.GONE);
                    }
                    builder.setRecyclerAdapter(phoneAdapter, popupListener, sel)
                        .setNegativeButton(R.string.literal_cancel, null)
                        .show();
                }
                break;
            }
        }
    };

    /**
     * Handles the reply to changeContactPhone: the returned number is looked up among the picker's
     * items and, if found, becomes selectedChild and the shown number. If no item matches, the
     * display stays as it was; progress is dismissed either way.
     */
    final Callback<String> phoneLookupCallback = new Callback<String>() {
        @Override
        public final void onSuccess(String mdn) {
            // Find the selected phone number in the profile list
            for (int i = 0; i < phoneAdapter.getItemCount(); ++i) {
                ChildProfile phone = (ChildProfile) phoneAdapter.getItem(i).tag;

                if (phone.getMdn().equals(mdn)) {
                    // Mark this as the selected number and update the UI
                    selectedChild = phone;
                    selectedChild.getMdn();

                    phoneNumberText.setText(selectedChild.getFormattedPhoneNumber());
                    phoneNumberText.updateContentDescription();
                    break;
                }
            }

            dismissProgress();
        }

        @Override
        public final void onError(Exception e) {
            dismissProgress();
            showExceptionError(e);
        }
    };
    /**
     * Shows the selected contact number; only looked up for data limits.
     */
    FontedTextView phoneNumberText;
    /**
     * Built by the save listener for purchase and text limits and reported by limitsCallback;
     * stays null for other types.
     */
    Trackers.ControlsLimitsTracker limitsTracker;
    private Trackers.TipViewedTracker tipTracker;

    /**
     * Reads the child and limit type from the intent, then builds the screen for that type. In
     * each case setLabels runs first because setupTips reads singleLabel, and setupFooter sets the
     * legal text before setupInput's first update rewrites it from the value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_limit);

        childId = IntentFactory.getAssetId(getIntent());

        Intent intent = getIntent();

        // limitType is only set when the intent has extras; the calls below dereference it, so the
        // launching intent must carry LIMIT_TYPE_EXTRA.
        if (intent != null && intent.getExtras() != null) {
            this.limitType = (DataLimitUtil.LIMIT_TYPE) intent.getExtras().get("LIMIT_TYPE_EXTRA");
            ChildProfile childProfile =
                ChildStateController.getChildProfile(SetLimitActivity.this, childId);
            existingLimit =
                (childProfile != null) ? childProfile.getLimit(limitType.getType()) : null;
            // -1 marks no existing limit; otherwise this is the stored value in the type's units.
            limitValue = existingLimit == null ? -1 : existingLimit.getLimit();
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setVerifyCancelListeners(verifyCancelListener, verifyCancelButtonListener);

        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setTitle(limitType.getTitle(SetLimitActivity.this)); 

        Accessibility.announce(limitType.getAccessibilitySpeechString(SetLimitActivity.this), 1000L);

        switch (limitType) {
            case PURCHASE_LIMITS:
                setLabels(R.string.set_limit_purchase_single, R.string.set_limit_purchase_plural);
                setupFooter(
                        getString(R.string.about_purchase_limits),
                        getString(R.string.set_limit_purchase_description),
                        getString(R.string.set_purchase_limit_per_month),
                        null,
                        null);
                // The stored cents are cast to int and divided as integers, so 2550 shows as 25
                // and the cents are dropped.
                setupInput(
                        R.string.set_limit_purchase_hint,
                        limitValue > -1
                                ? getString(R.string.set_limit_data_field_format_dollars,
                                        (int) limitValue / 100)
                                : null);
                setupTips();
                break;
            case DATA_LIMITS:
                setLabels(R.string.set_limit_data_single, R.string.set_limit_data_plural);

                // Data setup uses this profile's display name several times, so the child's
                // profile must exist.
                ChildProfile childProfile =
                    ChildStateController.getChildProfile(SetLimitActivity.this, childId);

                setupFooter(getString(R.string.set_limit_about_data_limits),
                    null,
                    getString(R.string.set_limit_data_edit_header, childProfile.getDisplayName()),
                    formatLegalText(limitValue),
                    getString(R.string.set_limit_data_secondary_legal_text,
                        childProfile.getDisplayName()));

                // A stored data limit of 0 counts as none, leaving the field empty with its hint.
                if (limitValue == 0) {
                    limitValue = -1;
                }

                // The stored byte value is divided by this constant to fill the gigabytes field.
                setupInput(R.string.set_limit_data_hint,
                    limitValue > -1 ? getString(R.string.set_limit_data_field_format_gigabytes, limitValue
                        / 1.073741824E09) : null);

                // Disable tips
                tipsLayout = findViewById(R.id.tips_outer_layout);
                tipsLayout.setVisibility(View.GONE);

                unitsText = (TextView) findViewById(R.id.input_units);
                unitsText.setText(getString(R.string.set_limit_gigabytes_symbol));
                unitsText.setVisibility(View.VISIBLE);

                // Show the mobile number selection layout.
                findViewById(R.id.phone_number_section).setVisibility(View.VISIBLE);

                String headerText = getString(R.string.set_limit_data_phone_num_header,
                        childProfile.getDisplayName());
                findViewById(R.id.phone_number_section).setVisibility(View.VISIBLE);
                TextView selectNumTextView = (TextView) findViewById(R.id.select_num_header_text);
                if (headerText != null) {
                    selectNumTextView.setText(headerText);
                }

                // Preselects the profile whose number equals the account's number; with no account
                // data nothing matches and the field shows its hint.
                AccountDataBase account = finderConnection.getLocalAccountData();
                Map<Long, ChildProfile> childProfiles = ChildStateController.getChildProfiles();
                List<ChildProfile> profiles = new ArrayList<ChildProfile>(childProfiles.values());
                Collections.sort(profiles, new ChildNumberComparator());
                phoneNumberText = (FontedTextView) findViewById(R.id.phone_number);
                phoneNumberText.setOnClickListener(phoneClickListener);
                phoneNumberText.setFocusable(true);
                phoneNumberText.setHint(getString(R.string.set_limit_data_phone_num_hint));

                String currentAccountNumber = (account != null) ? account.getAccountMdn() : null;

                for (int i = 0; i < profiles.size(); ++i) {
                    ChildProfile profile = profiles.get(i);

                    if (profile.getMdn().equals(currentAccountNumber)) {
                        selectedChild = profile;
                        phoneNumberText.setText(selectedChild.getFormattedPhoneNumber());
                        break;
                    }
                }
                phoneNumberText.updateContentDescription();
                break;
            case TEXT_LIMITS:
                setLabels(R.string.set_limit_text_single, R.string.set_limit_text_plural);
                setupFooter(
                        getString(R.string.about_text_limits), 
                        getString(R.string.set_limit_text_description), 
                        getString(R.string.set_text_limit_per_month), 
                        null, 
                        null);
                // Text limits show the stored count as is; 200 becomes "200".
                setupInput(R.string.set_limit_text_hint, limitValue > -1 ? String.valueOf(limitValue) : null);
                setupTips();
                break;
            // Any other type gets default labels and no footer, so the save button gets no
            // listener, and setupTips returns early for it.
            default:
                setLabels(R.string.set_limit_default_single, R.string.set_limit_default_plural);
                setupInput(R.string.set_limit_default_hint, null);
                setupTips();
                break;
        }
    }

    /**
     * The first back press asks the title bar to run its discard flow; only once
     * titleBar.backPressed is set does the normal back run.
     */
    @Override
    public void onBackPressed() {
        if (!titleBar.backPressed) {
            titleBar.triggerDiscard();
        } else {
            super.onBackPressed();
        }
    }
    
    /**
     * Loads the singular and plural unit names for the current type.
     */
    private void setLabels(int single, int plural) {
        singleLabel = getString(single);
        pluralLabel = getString(plural);
    }
    
    /**
     * Fills the footer texts and wires the About link and save button. A null description, legal
     * or secondary legal text hides that view, while a null about or per-month text leaves it
     * unchanged; nothing is wired when limitType is null.
     */
    private void setupFooter(CharSequence aboutFooter, CharSequence desc, CharSequence perMonth, 
        CharSequence legal, CharSequence secondaryLegal) {

        if (limitType == null) {
            return;
        }

        TextView aboutFooterTextView = (TextView) findViewById(R.id.about_footer)
                .findViewById(R.id.go_to_about);
        if (aboutFooter != null) {
            aboutFooterTextView.setText(new SpannableStringBuilder(aboutFooter));
            aboutFooterTextView.setOnClickListener(aboutClickListener);
        }
        descText = (TextView) findViewById(R.id.desc_text);
        if (desc != null) {
            descText.setText(desc);
        }
        else {
            descText.setVisibility(View.GONE);
        }
        
        perMonthText = (TextView) findViewById(R.id.type_per_month);
        if (perMonth != null) {
            perMonthText.setText(perMonth);
        }
        
        saveButton = (FontedButton) findViewById(R.id.save_limit);
        saveButton.setOnClickListener(saveClickListener);

        if (legal != null) {
            legalText.setText(legal);
        }
        else {
            legalText.setVisibility(View.GONE);
        }
        if (secondaryLegal != null) {
            secondaryLegalText.setText(secondaryLegal);
        }
        else {
            secondaryLegalText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Finds the input views, runs any initial text through applyInputFormat or sets limitValue to
     * -1 when there is none, then sets the hint and attaches the watcher. A hint of 0 or less is
     * skipped.
     */
    private void setupInput(int hint, String text) {
        limitInput = (EditTextWithOption) findViewById(R.id.limit_input);
        equalsText = (TextView) findViewById(R.id.equals_text);

        if (text != null) {
            limitInput.setText(text);
            // previousValue is null here, so a rejected data value is parsed and reformatted
            // rather than restored.
            applyInputFormat(text, null);
        }
        else {
            updateLimitValue(-1d);
        }
        if (hint > 0) {
            limitInput.setHint(hint);
        }      
    
        // Attached last so the initial setText above does not reach the watcher.
        limitInput.addTextChangedListener(limitTextWatcher);
    }
    
    /**
     * Filter the input field, so as the content can be formatted.
     * 
     * @param newValue New text in the input
     * @param previousValue Previous text in the input, restored when the new data value is not valid
     */
    private void applyInputFormat(String newValue, String previousValue) {
        // Purchase amounts are whole dollars: any dot is removed and the text reset, and the
        // setText re-enters this method through the watcher, which then updates the value.
        // Example: "$12." becomes "$12".
        if (limitType == DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS && newValue.contains(".")) {
            newValue = limitInput.getText().toString().replace(".", "");   
            limitInput.setText(newValue);
            return;
        }
        else if (limitType == DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS && newValue.length() > 0 &&
                newValue.charAt(0) != '$') {
            // Purchase text without a leading dollar sign gets one, and a leading dot becomes
            // "$0."; this call goes on with the unprefixed newValue while the watcher also handles
            // the new text.
            if (newValue.charAt(0) == '.') {
                limitInput.setText("$0." + newValue.substring(1)); 
            }
            else {
                limitInput.setText("$" + newValue);
            }
        }
        else if (newValue.length() == 1 && newValue.charAt(0) == '$') {
            // A lone "$" clears the field for any type.
            limitInput.setText("");
        }
        
        if (limitType == DataLimitUtil.LIMIT_TYPE.DATA_LIMITS) {          
            // Once longer than two characters, data input must be up to two digits, an optional
            // dot and up to two decimals: "12.5" passes, "123" fails. A failing edit is undone to
            // the previous text; with no previous text the number is parsed and reformatted with
            // the gigabytes format.
            if (newValue.length() > 2 && !newValue.matches("(\\d{0,2}\\.)?\\d{0,2}?|\\d{0,2}?(\\.\\d{0,2})?") ) {
                if (previousValue != null) {
                    limitInput.setText(previousValue);
                    newValue = previousValue;
                }
                else {
                    float value = Float.parseFloat(newValue);
                    newValue = getString(R.string.set_limit_data_field_format_gigabytes, value);
                    limitInput.setText(newValue);
                }
            }
            limitInput.setHint(R.string.set_limit_data_hint);
        }

        // Drops a leading dollar sign before parsing; an empty result or a lone dot means no
        // value.
        String v = newValue.replaceAll("^\\$", "");

        if (v.length() == 0 || ".".equals(v)) {
            updateLimitValue(-1d);
        }
        else {
            // Example: "$25" reaches here as 25 and becomes 2500 cents for a purchase limit.
            updateLimitValue(Double.parseDouble(v));
        }
    }
    
    /**
     * Converts the parsed field value into limitValue in the type's units and refreshes the legal
     * and equals texts. Negative input means empty: the equals text is hidden and limitValue
     * becomes -1.
     */
    @SuppressLint("StringFormatMatches")
    private void updateLimitValue(double value) {
        if (value < 0) {
            equalsText.setVisibility(View.GONE);
            limitValue = -1;

            legalText.setText(formatLegalText(value));
        }
        else {
            String equalsText = "";

            switch (limitType) {
                case PURCHASE_LIMITS:
                    // Example: 25 dollars becomes 2500 cents. Returns before the equals-text
                    // update, so that view keeps its current visibility.
                    limitValue = (long) (100 * value);
                    // No equals text for purchase limits
                    return;
                case DATA_LIMITS:
                    // Data limits show the daily megabyte allowance in the legal text and the rate
                    // in the equals text, and store the value in bytes.
                    legalText.setText(formatLegalText(value));

                    equalsText = getString(R.string.set_limit_data_rate, value,
                            DataLimitUtil.gigabytesToDailyMegabytes(value));
                    limitValue = DataLimitUtil.gigabytesToBytes(value);
                    break;
                case TEXT_LIMITS:
                    // The daily text rate divides by the billing cycle length, or by 30 when
                    // account data or its cycle is missing. Example: 300 texts over 30 shows 10;
                    // the int cast drops any fraction.
                    AccountDataBase accountData = finderConnection.getLocalAccountData();
                    equalsText = getString(
                            R.string.set_limit_text_rate,
                            (int) (value / 
                                    ((accountData == null ||
                                            accountData.getBillingCycle() == null) 
                                    ? 30 
                                    : accountData.getBillingCycle().lengthOfCycle())));

                    limitValue = (long) value;
                    break;
            }

            // Any type that leaves the string empty hides the view.
            if (StrUtil.isEmpty(equalsText)) {
                this.equalsText.setVisibility(View.GONE);
            }
            else {
                this.equalsText.setVisibility(View.VISIBLE);
                this.equalsText.setText(equalsText);
            }
        }
    }

    /**
     * Builds the data legal text from the daily megabyte allowance of a gigabyte value; an
     * allowance of 0 shows "--" instead of a number.
     */
    private CharSequence formatLegalText(double value) {
        int allowance = DataLimitUtil.gigabytesToDailyMegabytes(value);
        return getString(R.string.set_limit_data_legal_text, allowance == 0 ? "--" : allowance);
    }

    /**
     * Builds the collapsed tips panel: typical-usage rows for purchase and data, then one row for
     * each other child with an enabled limit of this type. It starts with the panel focusable and
     * its parts not, which TipToggleClickListener swaps on expand; other types return after the
     * listener is set, before any text is filled.
     */
    private void setupTips() {
        scrollChild = (ViewGroup) findViewById(R.id.scrollview_child);
        backgroundView = findViewById(R.id.background_view);
        tipsLayout = findViewById(R.id.tips_outer_layout);

        tipToggleIcon = (ImageView) findViewById(R.id.tip_top_line_toggle);

        expandDesc = getString(R.string.expand_content_desc);
        collapseDesc = getString(R.string.collapse_content_desc);
        tipToggleIcon.setContentDescription(expandDesc);

        tipTopLine = findViewById(R.id.tip_top_line);
        tipBottomLayout = findViewById(R.id.tip_bottom_layout);

        tipsLayout.setFocusable(true);
        tipTopLine.setFocusable(false);
        tipBottomLayout.setFocusable(false);

        tipsLayout.setOnClickListener(new TipToggleClickListener(tipBottomLayout));

        tipsLayout.setSelected(false);

        typicalTable = (TableLayout) findViewById(R.id.tip_typical_table);
        familyTable = (TableLayout) findViewById(R.id.tip_family_table);

        String typicalTextStr = null;
        // Text limits get no typical rows, so their panel only lists other children's limits.
        switch (limitType) {
            case PURCHASE_LIMITS:
                addTipRow(typicalTable, getString(R.string.set_limit_purchase_tip_name),
                        getString(R.string.set_limit_purchase_tip_count));
                break;
            case TEXT_LIMITS:
                break;
            case DATA_LIMITS:
                addTipRow(typicalTable, getString(R.string.set_limit_data_smartphones_tip_name),
                        getString(R.string.set_limit_data_smartphones_tip_count));
                addTipRow(typicalTable, getString(R.string.set_limit_data_others_tip_name),
                        getString(R.string.set_limit_data_others_tip_count));
                typicalTextStr = getString(R.string.set_limit_data_tip_typical, singleLabel.toLowerCase());
                break;
            default:
                return;
        }

        tipTopText = (TextView) findViewById(R.id.tip_top_line_text);
        tipTopText.setText(getString(R.string.set_limit_tips, singleLabel));

        typicalText = (TextView) findViewById(R.id.tip_typical_text);
        if (typicalTextStr != null) {
            typicalText.setText(typicalTextStr);
        }
        else {
            typicalText.setVisibility(View.GONE);
        }

        boolean hasFamily = false;

        // Skips the child being edited so only the others' limits are listed, each in its type's
        // format; a purchase limit of 2500 is shown from 25.0.
        for (ChildProfile profile : ChildStateController.getSortedChildProfiles()) {
            if (profile.getAssetId() == childId) {
                continue;
            }

            LimitBase limit = profile.getLimit(limitType.getType());

            if (null != limit && limit.isEnabled()) {
                String number;

                if (limitType == DataLimitUtil.LIMIT_TYPE.DATA_LIMITS) {
                    number = getString(R.string.set_limit_data_field_format_bytes,
                            MathUtil.convertBytes(limit.getLimit()));
                }
                else if (limitType == DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS) {
                    number = getString(R.string.set_limit_purchase_field_format,
                            limit.getLimit() / 100.0);
                }
                else {
                    number = String.valueOf(limit.getLimit());
                }
                addTipRow(familyTable, profile.getDisplayName() + ":", number);

                hasFamily = true;
            }
        }

        familyText = (TextView) findViewById(R.id.tip_family_text);
        // With no other child's limit the family heading hides, and for text limits the whole
        // panel hides since it would have no rows.
        if (hasFamily) {
            familyText.setText(getString(R.string.set_limit_tips_family, singleLabel));
        }
        else {
            familyText.setVisibility(View.GONE);

            if (limitType == DataLimitUtil.LIMIT_TYPE.TEXT_LIMITS) {
                tipsLayout.setVisibility(View.GONE);
            }
        }

        // Starts collapsed to match setSelected(false) above.
        tipBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Inflates one name and count row without attaching it, then adds it to the given table.
     */
    private void addTipRow(TableLayout layout, String name, String count) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View row = inflater.inflate(R.layout.set_limit_tip_row, layout, false);
        TextView tab = (TextView) row.findViewById(R.id.tip_name_text);
        TextView tac = (TextView) row.findViewById(R.id.tip_count_text);
        tab.setText(name);
        tac.setText(count);
        layout.addView(row);
    }

    /**
     * Expands or collapses the tips panel with an animation; tipsLayout's selected state records
     * whether it is open.
     */
    class TipToggleClickListener implements View.OnClickListener {

        View bottomLayout;

        TipToggleClickListener(View ble) {
            bottomLayout = ble;
        }

        @Override
        public void onClick(final View view) {

            // Clicks stay disabled until the animation's end callback enables them again, so a
            // second tap cannot start a toggle mid-animation.
            tipsLayout.setEnabled(false);
            tipsLayout.setSelected(!tipsLayout.isSelected());

            if (tipsLayout.isSelected()) {
                bottomLayout.setVisibility(View.VISIBLE);

                // Only purchase and text tips are tracked on expand; data tips are not.
                tipTracker = AmplitudeTrackerFactory.getInstance().getTipViewedTracker();
                switch (limitType) {
                case PURCHASE_LIMITS:
                    tipTracker.tipId = "purchase_limit_tip";
                    tipTracker.track();
                    break;
                case TEXT_LIMITS:
                    tipTracker.tipId = "text_limit_tip";
                    tipTracker.track();
                    break;
                default:
                }

                // Focus moves from the whole panel to its parts when open and back when closed,
                // and accessibility focus follows.
                tipsLayout.setFocusable(false);
                bottomLayout.setFocusable(true);
                tipTopLine.setFocusable(true);

                tipToggleIcon.setImageDrawable(ContextCompat.getDrawable(SetLimitActivity.this, R.drawable.carat_up));
                tipToggleIcon.setContentDescription(collapseDesc);

                Accessibility.requestFocus(bottomLayout);
            } else {
                bottomLayout.setVisibility(View.GONE);

                tipsLayout.setFocusable(true);
                bottomLayout.setFocusable(false);
                tipTopLine.setFocusable(false);

                tipToggleIcon.setImageDrawable(ContextCompat.getDrawable(SetLimitActivity.this, R.drawable.carat_down));
                tipToggleIcon.setContentDescription(expandDesc);

                Accessibility.requestFocus(view);
            }

            // Positions and height are read after the visibility change but before the next layout
            // pass, so they still describe the old layout.
            animationState = AnimationUtil.captureItemPositions(scrollChild);

            contentHeight = backgroundView.getMeasuredHeight();

            // Once the new layout is about to be drawn, animate the tips panel and the scroll content
            // from their captured state
            final ViewTreeObserver observer = backgroundView.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so this listener runs for one frame only.
                    observer.removeOnPreDrawListener(this);

                    Runnable onAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            tipsLayout.setEnabled(true);
                        }
                    };

                    // Passes the captured height and the new open state to the shared transition
                    // helper; the end callback makes the panel clickable again.
                    AnimationUtil.animateViewsTransition(tipsLayout,
                            null, Integer.valueOf(R.id.tip_bottom_layout),
                            Integer.valueOf(R.id.background_view), contentHeight,
                            tipsLayout.isSelected(), onAnimationEnd, null, -1);
                    return true;
                }
            });

            final ViewTreeObserver scrollObserver = scrollChild.getViewTreeObserver();
            scrollObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    scrollObserver.removeOnPreDrawListener(this);

                    AnimationUtil.animateFromPositions(scrollChild, animationState);
                    return true;
                }
            });
        }
    }
}
