package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.recyclerview.decoration.SimpleDividerItemDecoration;
import com.fenlazo.finder.cni.ui.dialog.FeedbackPromptAdapter;
import com.fenlazo.finder.cni.ui.dialog.MultiSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.NoneSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.ui.dialog.SingleSelectRecyclerAdapter;
import com.fenlazo.finder.cni.util.EditorSubmitListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog with a private constructor, so instances come only from Builder. The views are bound when
 * the dialog is constructed, and every Builder setter writes into them directly. Content is
 * therefore in place before show.
 */
public class CustomAlertDialog extends CNIDialog implements CustomDialogInterface {

    @BindView(R.id.dialog_title)
    public TextView title;
    @BindView(R.id.dialog_subtitle)
    public TextView subtitle;
    @BindView(R.id.dialog_message)
    public TextView message;
    @BindView(R.id.dialog_edit_text)
    public EditText textField;
    @BindView(R.id.dialog_micro_copy)
    public TextView microCopy;
    @BindView(R.id.error_text)
    public TextView errorText;
    @BindView(R.id.dialog_time_picker)
    public ICSTimePicker timePicker;
    @BindView(R.id.btn_positive)
    public FontedButton positiveButton;
    @BindView(R.id.btn_negative)
    public FontedButton negativeButton;
    @Nullable
    @BindView(R.id.dialog_list_block)
    public View listViewLayout;
    @BindView(R.id.dialog_recycler_view_holder)
    public View recyclerViewLayout;
    @BindView(R.id.dialog_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.parent_dialog_view)
    public ViewGroup parentView;
    @BindView(R.id.dialog_title_block)
    public LinearLayout titleLayout;
    @BindView(R.id.custom_layout_view)
    public FrameLayout customLayout;
    @BindView(R.id.button_footer)
    public View buttonContentBlock;
    @Nullable
    @BindView(R.id.dialog_footer_divider)
    public View footerDivider;

    private float emphasisTextSize = 0f;

    // Listener for the positive button.
    CustomDialogInterface.OnClickListener positiveListener;

    // Listener for the negative button.
    CustomDialogInterface.OnClickListener negativeListener;

    // Listener notified when the dialog is cancelled.
    public CustomDialogInterface.OnCancelListener cancelListener;

    /**
     * Stays null until setDialogInfo runs through Builder.show or Builder.create. show, dismiss,
     * cancel and the button listener all read dialogInfo.type, so every dialog must pass through
     * one of those first.
     */
    CustomDialogInfo dialogInfo;
    RecyclerView.ItemDecoration itemDecoration;
    /**
     * Stored by Builder.setRecyclerAdapter. For all list types, the positive click casts it to
     * MultiSelectRecyclerAdapter.
     */
    RecyclerView.Adapter adapter;

    /**
     * Instantiates a new custom alert dialog.
     *
     * @param context the context
     */
    private CustomAlertDialog(Context context) {
        super(context, R.style.Dialog_Alert_Theme);
        setContentView(R.layout.custom_dialog);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // The click listeners below need the bound buttons.
        ButterKnife.bind(this);
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);

        emphasisTextSize = context.getResources().getDimension(R.dimen.emphasis_text_size);

        // Hides a view with id title, if the layout has one, so only the dialog's own title block
        // is visible.
        View alertTitle = findViewById(R.id.title);
        if (alertTitle != null) {
            alertTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the dialog info.
     *
     * @param info the new dialog info
     */
    final void setDialogInfo(CustomDialogInfo info) {
        // Attaches the divider that Builder.setRecyclerAdapter creates, so the adapter must be set
        // before show or create.
        recyclerView.addItemDecoration(itemDecoration);
        this.dialogInfo = info;
    }

    @Override
    public void show() {
        super.show();

        // If the dialog has an edit text, then show the keyboard by force
        if(dialogInfo.type == DIALOG_TYPE.EDIT_TEXT) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // hide the keyboard again.
        if(dialogInfo.type == DIALOG_TYPE.EDIT_TEXT) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void cancel() {
        // Dialog.cancel also calls dismiss, so the keyboard mode is reset there as well. The
        // cancel listener runs after that.
        super.cancel();

        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        // hide the keyboard again.
        if(dialogInfo.type == DIALOG_TYPE.EDIT_TEXT) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public final CustomDialogInfo getDialogInfo() {
        return dialogInfo;
    }

    /**
     * Show error in the textview and announce it for accessibility.
     *
     * @param error the error text
     */
    @Override
    public final void showError(String error) {

        // polite live region so changes to the error text are announced
        ViewCompat.setAccessibilityLiveRegion(errorText,
                ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);

        // This is important to announce each error text uniquely (else android doesn't announce an
        // already existing text.)
        errorText.setVisibility(View.GONE);
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Button click listener for the positive and negative dialog buttons.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Defaults to true, so a click on a button without a listener still closes the dialog.
            boolean shouldDismiss = true;
            // Result fields are filled only for the positive button with a listener. The negative
            // button leaves text, calendar and selectedItems untouched.
            if (v == positiveButton && positiveListener != null) {

                // check and fill extra fields for different types of dialogs.
                switch (dialogInfo.type) {
                    case TIME_PICKER:
                        if (timePicker != null) {
                            // A fresh Calendar keeps today's date, seconds and milliseconds, and
                            // only hour and minute come from the picker. For example, 7:30 picked
                            // at 14:05:12 gives today at 07:30:12.
                            dialogInfo.calendar = Calendar.getInstance();
                            dialogInfo.calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            dialogInfo.calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        break;

                    case SINGLE_SELECT_LIST:
                    case MULTI_SELECT_LIST:
                    case NONE_SELECT_LIST:
                        // All three list types go through this cast. Adapters passed for single or
                        // none select must therefore also be MultiSelectRecyclerAdapter instances,
                        // or a ClassCastException follows.
                        SparseBooleanArray list = ((MultiSelectRecyclerAdapter)adapter).getSelectedItems();
                        dialogInfo.selectedItems = list;
                        break;

                    case EDIT_TEXT:
                        dialogInfo.text = textField.getText().toString();
                        break;

                    default:
                        break;
                }

                // The listener's return value decides dismissal. Returning false, for example
                // after showError, keeps the dialog open.
                shouldDismiss = positiveListener.onClick(CustomAlertDialog.this, DialogInterface.BUTTON_POSITIVE);

            } else if (v == negativeButton && negativeListener != null) {
                shouldDismiss = negativeListener.onClick(CustomAlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }

            if(shouldDismiss) {
                // Uses dismiss rather than cancel, so cancelListener is never called for button
                // clicks.
                CustomAlertDialog.this.dismiss();
            }
        }
    };

    /**
     * The Class Builder.
     */
    public static class Builder {

        /** The context. */
        Context context;

        /** The dialog. */
        public CustomAlertDialog dialog;

        /** The dialog info. */
        CustomDialogInfo dialogInfo;

        /**
         * Instantiates a new builder.
         *
         * @param context
         *            the context
         */
        public Builder(Context context) {
            this(context, DIALOG_TYPE.DEFAULT);
        }

        /**
         * Instantiates a new builder.
         *
         * @param context
         *            the context
         * @param type
         *            the type
         */
        public Builder(Context context, DIALOG_TYPE type) {
            this.context = context;
            this.dialogInfo = new CustomDialogInfo(type);
            // The dialog and its bound views exist from here on, so every setter can write into
            // them immediately. The type is fixed here, before setRecyclerAdapter or setEditText
            // read it.
            dialog = new CustomAlertDialog(this.context);
        }

        /**
         * Shows the dialog.
         *
         * @return the custom alert dialog
         */
        public final CustomAlertDialog show() {
            // The info must be attached before showing, because the dialog's show reads
            // dialogInfo.type.
            dialog.setDialogInfo(dialogInfo);
            dialog.show();
            return dialog;
        }

        /**
         * Creates the dialog without showing it.
         *
         * @return the custom alert dialog
         */
        public final CustomAlertDialog create() {
            // Attaches the info without showing. The caller later calls show on the returned
            // dialog.
            dialog.setDialogInfo(dialogInfo);
            return dialog;
        }

        /**
         * Sets the title.
         *
         * @param titleId
         *            the title id
         * @return the builder
         */
        public final Builder setTitle(int titleId) {
            return setTitle(context.getResources().getString(titleId));
        }

        /**
         * Sets the title.
         *
         * @param title
         *            the title
         * @return the builder
         */
        public final Builder setTitle(String title) {
            CustomAlertDialog p = dialog;
            p.title.setText(title);
            // A null title hides the whole title block, while an empty string leaves it visible.
            p.titleLayout.setVisibility(title != null ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Sets the positive button.
         *
         * @param textId
         *            the text id
         * @param listener
         *            the listener
         * @return the builder
         */
        public final Builder setPositiveButton(int textId, CustomDialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getResources().getString(textId), listener);
        }

        /**
         * Sets the positive button.
         *
         * @param text
         *            the text
         * @param listener
         *            the listener
         * @return the builder
         */
        public final Builder setPositiveButton(CharSequence text, CustomDialogInterface.OnClickListener listener) {
            CustomAlertDialog p = dialog;
            // Either button makes the footer visible. The divider is optional in the layout, hence
            // the null check.
            p.buttonContentBlock.setVisibility(View.VISIBLE);
            if (p.footerDivider != null) {
                p.footerDivider.setVisibility(View.VISIBLE);
            }
            p.positiveButton.setVisibility(View.VISIBLE);
            p.positiveButton.setText(text);
            p.positiveListener = listener;

            if(Carrier.VERIZON.equals(FeatureSettings.carrier)) {
            }
            return this;
        }

        /**
         * Sets the negative button.
         *
         * @param textId
         *            the text id
         * @param listener
         *            the listener
         * @return the builder
         */
        public final Builder setNegativeButton(int textId, CustomDialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getResources().getString(textId), listener);
        }

        /**
         * Sets the negative button.
         *
         * @param text
         *            the text
         * @param listener
         *            the listener
         * @return the builder
         */
        public final Builder setNegativeButton(CharSequence text, CustomDialogInterface.OnClickListener listener) {
            CustomAlertDialog p = dialog;
            p.buttonContentBlock.setVisibility(View.VISIBLE);
            if (p.footerDivider != null) {
                p.footerDivider.setVisibility(View.VISIBLE);
            }
            p.negativeButton.setVisibility(View.VISIBLE);
            p.negativeButton.setText(text);
            p.negativeListener = listener;

            if(Carrier.VERIZON.equals(FeatureSettings.carrier)) {
            }
            return this;
        }

        /**
         * Sets the message.
         *
         * @param messageId
         *            the message id
         * @param format
         *            the format
         * @return the builder
         */
        public final Builder setMessage(int messageId,  Object ... format) {
            // Format arguments are applied by Resources.getString(id, args).
            return setMessage(context.getResources().getString(messageId, format));
        }

        /**
         * Sets the message.
         *
         * @param message
         *            the message
         * @return the builder
         */
        public final Builder setMessage(String message) {
            CustomAlertDialog p = dialog;
            p.message.setVisibility(View.VISIBLE);
            // Remove centered alignment
            p.message.setGravity(Gravity.NO_GRAVITY);
            p.message.setText(message);
            return this;
        }

        /**
         * Sets the time picker.
         *
         * @param time
         *            the time
         * @return the builder
         */
        public final Builder setTimePicker(Calendar time) {
            CustomAlertDialog p = dialog;
            p.timePicker.setVisibility(View.VISIBLE);
            // Only hour and minute are read, and the date part of time is ignored. The picker is
            // always shown in 12-hour form.
            p.timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
            p.timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
            p.timePicker.setIs24HourView(false);
            return this;
        }

        /**
         * Sets the recycler adapter.
         *
         * @param adapter            the adapter
         * @param listener            the listener
         * @param checked            the checked
         * @return the builder
         */
        public final Builder setRecyclerAdapter(RecyclerView.Adapter adapter, final RecyclerDialogViewHolder.OnClickListener listener, int[] checked) {
            final CustomAlertDialog p = dialog;

            // Behaviour below depends on the type given to the Builder constructor.
            final DIALOG_TYPE type = dialogInfo.type;

            p.adapter = adapter;

            // Given to single-select and feedback adapters so that choosing an item can close the
            // dialog.
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p.dismiss();
                }
            };

            Context context = p.parentView.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            p.recyclerView.setLayoutManager(linearLayoutManager);
            // One decoration per dialog, reused if this is called again. It is attached later, in
            // setDialogInfo.
            if (p.itemDecoration == null) {
                p.itemDecoration = new SimpleDividerItemDecoration(context);
            }

            switch (type) {
                case NONE_SELECT_LIST:
                    // A null listener leaves the adapter's existing item listener unchanged.
                    if(listener != null) {
                        ((NoneSelectRecyclerAdapter)p.adapter).itemClickListener = listener;

                    }
                    break;

                case SINGLE_SELECT_LIST:
                    ((SingleSelectRecyclerAdapter)p.adapter).setListeners(listener, dismiss);
                    // A null or empty checked array leaves the adapter's initial selection as it
                    // is.
                    if(checked != null && checked.length > 0) {
                        for(int index : checked) {
                            ((SingleSelectRecyclerAdapter)p.adapter).setSelectedPosition(index);
                        }
                    }
                    break;

                case MULTI_SELECT_LIST:
                    if(checked != null && checked.length > 0) {
                        for(int index : checked) {
                            ((MultiSelectRecyclerAdapter)p.adapter).setItemSelected(index, true);
                        }
                    }
                    break;

                case FEEDBACK_PROMPT_LIST:
                    ((FeedbackPromptAdapter)p.adapter).setListeners(listener, dismiss);
                    break;

                default:
                    // Non-list types return here. The adapter stays stored, but it is never set on
                    // the RecyclerView and the list stays hidden.
                    return this;
            }

            p.recyclerView.setAdapter(p.adapter);
            // The list container becomes visible only once an adapter is attached.
            p.recyclerViewLayout.setVisibility(View.VISIBLE);

            return this;
        }

        /**
         * To int array.
         *
         * @param booleanArray
         *            the boolean array
         * @return the int[]
         */
        public static int[] toIntArray(boolean[] booleanArray){

            // Collects the indexes of true entries, in the format setRecyclerAdapter takes for
            // checked. For example, {false,true,true,false,true} gives {1,2,4}. Empty or all-false
            // input gives an empty array.
            List<Integer> list = new ArrayList<Integer>();

            for(int i=0; i<booleanArray.length; i++) {
                if(booleanArray[i]) {
                    list.add(i);
                }
            }

            int[] intArray = new int[list.size()];
            for(int i=0; i<intArray.length; i++) {
                intArray[i] = list.get(i);
            }

            return intArray;
        }

        /**
         * Sets the edit text.
         *
         * @param text
         *            the text
         * @param maxCharCount
         *            the max char count
         * @param inputType
         *            the input type
         * @return the builder
         */
        public final Builder setEditText(String text, int maxCharCount, int inputType) {
            final CustomAlertDialog p = dialog;
            p.textField.setVisibility(View.VISIBLE);
            // For ATT no editor-action listener is set. For every other carrier,
            // EditorSubmitListener is set with the positive button.
            if (FeatureSettings.carrier != Carrier.ATT) {
                p.textField.setOnEditorActionListener(new EditorSubmitListener(p.positiveButton));
            }
            if (text != null) {
                p.textField.setText(text);
                // Places the cursor after prefilled text. A null text becomes an empty field.
                p.textField.setSelection(text.length());

            } else {
                p.textField.setText("");
            }
            // A value of zero or less sets no limit. setFilters replaces any existing filters.
            // Because the filter is set after setText, it applies only to later edits.
            if (maxCharCount > 0) {
                InputFilter[] fltArray;
                InputFilter fltArrayElement = new InputFilter.LengthFilter(maxCharCount);
                fltArray = new InputFilter[1];
                fltArray[0] = fltArrayElement;
                p.textField.setFilters(fltArray);
            }

            // A negative value keeps the layout's input type, while 0 is applied as given.
            if(inputType >= 0) {
                p.textField.setInputType(inputType);
            }

            // Reads the title text at this moment, so setTitle must come before setEditText for
            // the field to carry it.
            p.textField.setContentDescription(p.title.getText());
            return this;
        }
    }

    /**
     * The Enum DIALOG_TYPE.
     */
    public enum DIALOG_TYPE {

        /** The default. */
        DEFAULT,
        /** The time picker. */
        TIME_PICKER,
        /** None select list. */
        NONE_SELECT_LIST,
        /** single select list. */
        SINGLE_SELECT_LIST,
        /** Multi select list. */
        MULTI_SELECT_LIST,
        /** Feedback prompt list. */
        FEEDBACK_PROMPT_LIST,
        /** The edit text. */
        EDIT_TEXT,
        /** The custom. */
        CUSTOM
    }
}
