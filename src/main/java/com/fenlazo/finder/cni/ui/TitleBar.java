/*
 * Builds a Toolbar header with a centred title, an optional upper subtitle, an optional left icon
 * and up to three right icons, configured from XML attributes into a TitleBarState whose flag bits
 * pick which icons appear. The constructor reads the attributes into state, finds the text views
 * and calls applyState, which lazily inflates the icon ViewStubs and registers a one-shot layout
 * listener that pads the text to keep it centred. The left icon triggers back navigation,
 * optionally behind a discard confirmation, and the right icon can toggle an overflow dialog of
 * navigation rows placed beneath it. saveState and restoreState swap copies of the state, and
 * changes made through setTitleBarState appear only after refresh.
 */
package com.fenlazo.finder.cni.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.LayoutUtil;
import com.fenlazo.finder.cni.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleBar extends Toolbar {
    protected LayoutInflater inflater;
    protected TextView titleText;
    protected TextView upperSubtext;
    protected LinearLayout textLayout;
    protected View leftContainer;
    protected ImageView leftImage;
    protected ImageView leftDivider;
    protected View rightContainer;
    protected ImageView rightImage;
    protected ImageView rightDivider;
    protected ImageView penultimateRightImage;
    protected ImageView antepenultimateRightImage;
    protected Activity activity;
    /**
     * Holds a single level of saved state: each saveState overwrites it and restoreState clears
     * it.
     */
    protected TitleBarState savedState;
    /**
     * Padding the text layout had in the inflated XML, captured before applyState changes it;
     * applyState adds it back when no flags are set and the bar is not in centred mode.
     */
    private int textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom;

    Dialog overflowDialog;
    LinearLayout dialogParent;
    TableLayout navigationTable;

    protected ChildProfile child;

    OnVerifyCancelListener verifyCancelListener;
    VerifyCancelButtonListener verifyCancelButtonListener;
    OnNavigationOptionSelectListener navigationListener;
    View.OnClickListener rightImageListener;
    private String[] navigationOptions = null;
    private Drawable[] navigationIcons = null;

    protected List<View> extraViews = new ArrayList<View>();

    protected TitleBarState state = new TitleBarState();
    /**
     * Horizontal offset of the overflow rows within the dialog; -1 means not measured yet, so the
     * next layout pass computes it.
     */
    int popupOffset = -1;
    /**
     * Shared handler for the left icon, the right icon and the dialog backdrop, dispatching on
     * view id. On the right icon it first forwards to rightImageListener, then rebuilds the dialog
     * rows with the cached offset; if the dialog is already showing, control falls through to the
     * backdrop case and dismisses it, so the right icon toggles the dialog.
     */
    private final OnClickListener defaultClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            switch (id) {
                case R.id.left_image:
                    // Back is only triggered when the selected attribute was set; otherwise a
                    // left-icon tap does nothing here.
                    if (state.selected) {
                        activity.onBackPressed();
                    }
                    break;
                case R.id.right_image:
                    if (rightImageListener != null) {
                        rightImageListener.onClick(v);
                    }
                    if (navigationListener != null) {
                        setNavigationDialogPosition(false);
                        if (!overflowDialog.isShowing()) {
                            if (overflowDialog.isShowing() == false) {
                                overflowDialog.show();
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                case R.id.ll_dialog_parent:
                    dismissNavigationDialog();
            }
        }
    };


    /**
     * Set to true just before this bar calls activity.onBackPressed, so code run during that back
     * handling can tell the bar started it.
     */
    public boolean backPressed = false;
    /**
     * Asks verifyCancelListener whether there is anything to discard; on true it shows a
     * Discard/Cancel dialog, otherwise it goes back at once. The view argument is never read,
     * which lets triggerDiscard pass null.
     */
    private OnClickListener discardClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (verifyCancelListener != null && verifyCancelListener.onVerifyCancel()) {
                CustomDialogInterface.OnClickListener discardDialogListener = new CustomDialogInterface.OnClickListener() {
                    @Override
                    public boolean onClick(CustomDialogInterface di, int which) {
                        // Only the positive button leaves the screen; the negative button informs
                        // verifyCancelButtonListener and stays put.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            backPressed = true;
                            activity.onBackPressed();
                            if (verifyCancelButtonListener != null) {
                            }
                        } else if (verifyCancelButtonListener != null) {
                            verifyCancelButtonListener.onCancel();
                        }
                        // Returning true from the custom dialog callback is how both buttons
                        // report the click as handled.
                        return true;
                    }
                };
                final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
                builder.setMessage("Are you sure you want to discard the changes you made?")
                        .setPositiveButton(R.string.literal_discard, discardDialogListener)
                        .setNegativeButton(R.string.literal_cancel, discardDialogListener)
                        .show();
            } else {
                backPressed = true;
                activity.onBackPressed();
            }
        }
    };

    /**
     * Balances horizontal padding so the text stays centred between unequal icon groups. Example:
     * right container 48 px plus a penultimate icon 40 px gives requested 88; a left icon of 48
     * gives offered 48, so the difference of 40 goes on the left, giving a left padding of
     * margin+40 and a right padding of margin.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int requestedWidth;
            int margin;
            int padding;

            // Flag bits read here: 0x01 right icon, 0x10 penultimate, 0x20 antepenultimate, 0x100
            // left icon. The antepenultimate width is only counted when the penultimate bit is
            // also set, matching updatePenultimateImages.
            final boolean hasAntepenultimate = (state.flags & 0x20) > 0;
            final boolean hasPenultimate = (state.flags & 0x10) > 0;
            final boolean hasRight = (state.flags & 0x01) > 0;
            final boolean hasLeft = (state.flags & 0x100) == 0x100;

            if (hasRight) {
                requestedWidth = rightContainer.getMeasuredWidth();
                if (hasPenultimate) {
                    requestedWidth += penultimateRightImage.getMeasuredWidth();
                    if (hasAntepenultimate) {
                        requestedWidth += antepenultimateRightImage.getMeasuredWidth();
                    }
                }
            } else {
                requestedWidth = 0;
            }

            final int offeredWidth = hasLeft ? leftImage.getMeasuredWidth() : 0;

            padding = Math.abs(requestedWidth - offeredWidth);
            // Margin applies only when at least one side has an icon; with neither, the text gets
            // just the balancing padding, which is then zero.
            margin = hasRight || hasLeft ? state.margin : 0;
            if (requestedWidth > offeredWidth) {
                textLayout.setPadding(margin + padding, 0, margin, 0);
            } else {
                textLayout.setPadding(margin, 0, margin + padding, 0);
            }

            // Runs once per registration: it removes itself after the first layout pass, and
            // applyState registers it again when needed.
            LayoutUtil.removeOnGlobalLayoutListener(getViewTreeObserver(), this);
        }
    };

    /**
     * Ignores defStyleAttr and behaves exactly like the two-argument constructor.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        // The context must be an Activity, since back navigation and the discard dialog both use
        // it; any other context fails this cast with a ClassCastException.
        activity = (Activity) context;
        // Held per bar, so it inflates with this bar's own context.
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.title_bar, this, true);

        // Attributes are read by index in the TitleBar styleable, so these indices must follow the
        // declaration order there; title and subtitle are parsed as HTML so the XML can carry
        // markup.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        state.title = a.getString(0) == null ? null : Html.fromHtml(a.getString(0));
        state.subtitle = a.getString(1) == null ? null : Html.fromHtml(a.getString(1));
        state.visible = a.getBoolean(2, false);
        state.selected = a.getBoolean(15, false);
        state.margin = a.getDimensionPixelOffset(3, 0);
        state.titleBarHeight = a.getDimensionPixelOffset(4, 0);
        state.flags = a.getInt(5, 0);
        state.iconDrawable = a.getDrawable(6);
        state.backgroundDrawable = a.getDrawable(7);
        state.menuDrawable = a.getDrawable(8);
        state.menuBackgroundDrawable = a.getDrawable(9);
        state.dividerDrawable = a.getDrawable(10);
        state.headerDrawable = a.getDrawable(11);
        state.footerDrawable = a.getDrawable(12);
        state.rightDrawable = a.getDrawable(13);
        state.accentDrawable = a.getDrawable(14);
        state.contentDescription = a.getString(16);
        state.hint = a.getString(17);
        state.summary = a.getString(18);
        state.label = a.getString(19);
        a.recycle();

        // The text views must be found before applyState, which writes to them, and the original
        // paddings must be captured before applyState overwrites them.
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.textLayout = (LinearLayout) findViewById(R.id.text_layout);
        upperSubtext = (TextView) findViewById(R.id.upper_subtext);
        textPaddingLeft = textLayout.getPaddingLeft();
        textPaddingTop = textLayout.getPaddingTop();
        textPaddingRight = textLayout.getPaddingRight();
        textPaddingBottom = textLayout.getPaddingBottom();

        applyState();

        // The overflow dialog and its rows are built once here and reused; clicks on its backdrop
        // reach defaultClickListener and close it.
        overflowDialog = new TitleBarOverflowDialog(getContext());
        overflowDialog.setContentView(inflater.inflate(R.layout.title_navigation_dialog_view, null));

        dialogParent = (LinearLayout) overflowDialog.findViewById(R.id.ll_dialog_parent);
        dialogParent.setOnClickListener(defaultClickListener);

        navigationTable = (TableLayout) overflowDialog.findViewById(R.id.tl_navigation_options);
        ViewUtil.setBackground(this, ContextCompat.getDrawable(getContext(), R.drawable.bg_header));

        // Removes the Toolbar's default content insets so the inflated layout spans the full
        // width.
        setContentInsetsAbsolute(0, 0);
    }

    /**
     * Only calls super, so every inflated view stays null; the other methods depend on views that
     * only the attribute constructor creates.
     */
    public TitleBar(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Pushes the whole state onto the views: the icons first, so their containers exist before the
     * text padding and content descriptions refer to them, then the title text, then padding. It
     * is called on construction, by refresh and by restoreState.
     */
    private void applyState() {
        updateLeftImage();
        updateRightImage();
        updatePenultimateImages();

        CharSequence mainText = state.title;
        CharSequence subText = state.subtitle;
        // With no title, only the subtitle row is hidden; a subtitle without a title is not shown.
        if (mainText != null && subText != null) {
            setTitleAndSubtitle(mainText, subText);
        } else if (mainText != null) {
            setTitle(mainText);
        } else {
            upperSubtext.setVisibility(View.GONE);
        }

        // Centred mode with flags set defers padding to layoutListener, because icon widths are
        // only known after measuring; with no flags there is nothing to balance, so padding is
        // cleared.
        if (state.visible) {
            if (state.flags != 0) {
                getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            } else {
                textLayout.setPadding(0, 0, 0, 0);
            }
            textLayout.setGravity(Gravity.CENTER);
        } else if (state.flags == 0) {
            textLayout.setPadding(getPaddingLeft() + textPaddingLeft, getPaddingTop()
                            + textPaddingTop, getPaddingRight() + textPaddingRight,
                    getPaddingBottom() + textPaddingBottom);
        }
        if (state.contentDescription != null) {
            leftImage.setContentDescription(state.contentDescription);
        }
        if (state.hint != null) {
            rightImage.setContentDescription(state.hint);
        }
        if (state.summary != null) {
            penultimateRightImage.setContentDescription(state.summary);
        }
        if (state.label != null) {
            antepenultimateRightImage.setContentDescription(state.label);
        }
    }

    /**
     * Shows or hides the left icon according to flag 0x100. The left views only exist once the
     * stub has been inflated, which requires a non-null icon drawable. If the bit is clear but the
     * container was never inflated, a non-null icon still inflates it and then sets it to GONE.
     */
    private void updateLeftImage() {
        boolean isVisible = (state.flags & 0x0100) == 0x0100;
        if (!isVisible && leftContainer != null) {
            leftContainer.setVisibility(View.GONE);
        } else if (state.iconDrawable != null) {
            // Both masks include 0x100, so these options only apply when the left bit is also set:
            // 0x200 squares the icon and 0x400 suppresses the divider.
            final boolean hasExpandableIcon = (state.flags & 0x0300) == 0x0300;
            final boolean noDividers = (state.flags & 0x0500) == 0x0500;
            if (leftContainer == null) {
                // A ViewStub can be inflated only once and leaves the hierarchy afterwards, which
                // is why inflation is guarded by the null container.
                leftContainer = ((ViewStub) findViewById(R.id.left_image_stub)).inflate();
                leftImage = (ImageView) leftContainer.findViewById(R.id.left_image);
                leftDivider = (ImageView) leftContainer.findViewById(R.id.left_divider);
                // Adds the bar's own left padding to the container once, at first inflation, so
                // the icon lines up with the bar edge.
                leftContainer.setPadding(leftContainer.getPaddingLeft() + getPaddingLeft(), leftContainer.getPaddingTop(),
                        leftContainer.getPaddingRight(), leftContainer.getPaddingBottom());
            }
            leftContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            leftImage.setImageDrawable(state.iconDrawable);
            if (hasExpandableIcon) {
                // A non-negative height makes the icon a square of that many pixels. Otherwise the
                // larger of the current height and width is used, but only when the height is a
                // real size rather than a negative MATCH_PARENT or WRAP_CONTENT constant; for
                // example, height 40 and width 48 give 48x48.
                int size = state.titleBarHeight;
                if (size >= 0) {
                    leftImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                } else {
                    int height = leftImage.getLayoutParams().height;
                    size = Math.max(height, leftImage.getLayoutParams().width);
                    if (height >= 0) {
                        leftImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    }
                }
            }
            if (!noDividers && state.dividerDrawable != null) {
                leftDivider.setImageDrawable(state.dividerDrawable);
            } else {
                leftDivider.setVisibility(View.GONE);
            }
            // When selected is set, this replaces any listener set earlier: the discard flow if a
            // verify listener exists, otherwise the default back handler.
            if (state.selected) {
                final OnClickListener listener = verifyCancelListener == null ? defaultClickListener : discardClickListener;
                leftImage.setOnClickListener(listener);
            }
            if (state.backgroundDrawable != null) {
                ViewUtil.setBackground(leftImage, state.backgroundDrawable);
            }
            textLayout.setPadding(state.margin, textLayout.getPaddingTop(), textLayout.getPaddingRight(), textLayout.getPaddingBottom());
        }
    }

    /**
     * Mirrors updateLeftImage for the right side, using flag 0x01 for visibility, 0x02 for square
     * sizing and 0x04 for no divider, and menuDrawable as the icon. The right views exist only
     * after a non-null menuDrawable has inflated the stub.
     */
    private void updateRightImage() {
        boolean isVisible = (state.flags & 0x0001) != 0;
        if (!isVisible && rightContainer != null) {
            rightContainer.setVisibility(View.GONE);
        } else if (state.menuDrawable != null) {
            final boolean hasExpandableIcon = (state.flags & 0x0003) == 0x0003;
            final boolean noDividers = (state.flags & 0x0005) == 0x0005;
            if (rightContainer == null) {
                rightContainer = ((ViewStub) findViewById(R.id.right_image_stub)).inflate();
                rightImage = (ImageView) rightContainer.findViewById(R.id.right_image);
                rightDivider = (ImageView) rightContainer.findViewById(R.id.right_divider);
                // Adds the bar's right padding to the container once, at first inflation.
                rightContainer.setPadding(rightContainer.getPaddingLeft(), rightContainer.getPaddingTop(), rightContainer.getPaddingRight() + getPaddingRight(), rightContainer.getPaddingBottom());
            }
            rightContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            rightImage.setImageDrawable(state.menuDrawable);
            if (hasExpandableIcon) {
                int size = state.titleBarHeight;
                if (size >= 0) {
                    rightImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                } else {
                    int height = rightImage.getLayoutParams().height;
                    size = Math.max(height, rightImage.getLayoutParams().width);
                    if (height >= 0) {
                        rightImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    }
                }
            }
            if (!noDividers && state.dividerDrawable != null) {
                rightDivider.setImageDrawable(state.dividerDrawable);
            } else {
                rightDivider.setVisibility(View.GONE);
            }
            if (state.menuBackgroundDrawable != null) {
                ViewUtil.setBackground(rightImage, state.menuBackgroundDrawable);
            }
            textLayout.setPadding(textLayout.getPaddingLeft(), textLayout.getPaddingTop(), state.margin, textLayout.getPaddingBottom());
        }
    }

    /**
     * Only acts once the right container exists. Bit 0x10 shows the penultimate icon; the
     * antepenultimate icon needs both 0x20 and 0x10, so 0x20 alone shows neither. Each icon is
     * inflated from its stub the first time it is needed and afterwards only toggled between
     * visible and gone.
     */
    private void updatePenultimateImages() {
        if (rightContainer != null) {
            boolean isVisible = (state.flags & 0x0010) > 0;
            boolean isMenu = (state.flags & 0x0020) > 0 && isVisible;
            if (isVisible) {
                // The stub lookup returns null after the first inflation, but it is only used
                // while the image is still null.
                ViewStub stub = (ViewStub) findViewById(R.id.penultimate_right_image_stub);
                if (penultimateRightImage == null) {
                    penultimateRightImage = (ImageView) stub.inflate();
                }
                penultimateRightImage.setVisibility(View.VISIBLE);
                if (state.headerDrawable != null) {
                    penultimateRightImage.setImageDrawable(state.headerDrawable);
                }
                if (state.footerDrawable != null) {
                    ViewUtil.setBackground(penultimateRightImage, state.footerDrawable);
                }
            } else if (penultimateRightImage != null) {
                penultimateRightImage.setVisibility(View.GONE);
            }
            if (isMenu) {
                ViewStub stub = (ViewStub) findViewById(R.id.antepenultimate_right_image_stub);
                if (antepenultimateRightImage == null) {
                    antepenultimateRightImage = (ImageView) stub.inflate();
                }
                antepenultimateRightImage.setVisibility(View.VISIBLE);
                if (state.rightDrawable != null) {
                    antepenultimateRightImage.setImageDrawable(state.rightDrawable);
                }
                if (state.accentDrawable != null) {
                    ViewUtil.setBackground(antepenultimateRightImage, state.accentDrawable);
                }
            } else if (antepenultimateRightImage != null) {
                antepenultimateRightImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets the text of the title TextView
     *
     * @param title the title to display in the text view
     */
    @Override
    public void setTitle(CharSequence title) {
        state.title = title;
        titleText.setText(title);
        // The larger single-line text size is applied only when no subtitle is shown; with a
        // subtitle, the title keeps the smaller size set by setTitleAndSubtitle or setChild.
        if (state.subtitle == null || state.subtitle.equals("")) {
            upperSubtext.setVisibility(GONE);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            float headerTextSize = getContext().getResources().getDimension(R.dimen.header_text_size);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
        }
    }

    public final void setTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        state.title = title;
        state.subtitle = subtitle;
        // A null subtitle is stored first, so setTitle sees it and switches back to the
        // single-line layout and size.
        if (subtitle == null) {
            upperSubtext.setVisibility(GONE);
            setTitle(title);
        } else {
            titleText.setText(title);
            upperSubtext.setText(subtitle);
            upperSubtext.setVisibility(VISIBLE);
            float headerTextSize = getContext().getResources().getDimension(R.dimen.header_small_text_size);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
        }
    }

    public void setAccessibilityLiveRegion(final boolean isPolite) {
        // Polite mode lets accessibility services announce title and subtitle changes without
        // interrupting; NONE stops those announcements.
        final int mode = isPolite ? ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE : ViewCompat.ACCESSIBILITY_LIVE_REGION_NONE;
        ViewCompat.setAccessibilityLiveRegion(titleText, mode);
        ViewCompat.setAccessibilityLiveRegion(upperSubtext, mode);
    }

    /**
     * A null profile is ignored and leaves the subtitle unchanged; otherwise the profile's display
     * name becomes the subtitle and the title shrinks to fit.
     */
    public void setChild(ChildProfile p) {
        if (p != null) {
            upperSubtext.setVisibility(VISIBLE);
            this.child = p;
            state.subtitle = p.getDisplayName();
            upperSubtext.setText(p.getDisplayName());
            float headerTextSize = getContext().getResources().getDimension(R.dimen.header_small_text_size);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
        }
    }

    public final void showTitleOnly() {
        upperSubtext.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Flags select one icon, checked in order, and the first match wins: any bit in 0xff00 means
     * left, any of 0x0f means right, then 0x10 penultimate, then 0x20 antepenultimate. For
     * example, 0x0101 updates only the left icon. The description is also stored in state so
     * applyState keeps it.
     */
    public final void setImageDescription(final int flags, final String description) {
        if ((0x00ff00 & flags) != 0) {
            state.contentDescription = description;
            leftImage.setContentDescription(description);
        } else if ((flags & 0x000f) != 0) {
            state.hint = description;
            rightImage.setContentDescription(description);
        } else if ((flags & 0x0010) != 0) {
            state.summary = description;
            penultimateRightImage.setContentDescription(description);
        } else if ((flags & 0x0020) != 0) {
            state.label = description;
            antepenultimateRightImage.setContentDescription(description);
        }
    }

    /**
     * Sets the click listener of the left image.
     */
    public void setLeftImageClickListener(OnClickListener listener) {
        // updateLeftImage runs afterwards, so when selected is set, this listener is replaced by
        // the default or discard handler.
        leftImage.setOnClickListener(listener);
        updateLeftImage();
    }

    /**
     * Asks the listener whether to confirm discarding before going back when the left image is clicked.
     */
    public void setLeftImageVerifyCancel(OnVerifyCancelListener listener) {
        verifyCancelListener = listener;
        // updateLeftImage afterwards keeps the discard handler when selected is set, since the
        // verify listener is then non-null.
        leftImage.setOnClickListener(discardClickListener);
        updateLeftImage();
    }

    public final void setVerifyCancelListeners(OnVerifyCancelListener listener, VerifyCancelButtonListener doneListener) {
        verifyCancelListener = listener;
        verifyCancelButtonListener = doneListener;
        // The second listener is called only when the user chooses Cancel in the discard dialog.
        leftImage.setOnClickListener(discardClickListener);
        updateLeftImage();
    }

    public final boolean hasVerifyCancelListener() {
        return verifyCancelListener != null;
    }

    public final void triggerDiscard() {
        // Runs the same discard flow as tapping the left icon, confirmation included, without
        // needing a view.
        discardClickListener.onClick(null);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    /**
     * Requires a non-null menuDrawable so updateRightImage can create the right icon before the
     * click listener is attached. The dialog rows are rebuilt immediately and the cached offset is
     * reset, so it is measured again on the next layout.
     */
    public final void setNavigationOptions(String[] options, Drawable[] icons, OnNavigationOptionSelectListener listener) {
        navigationListener = listener;
        navigationIcons = icons;
        navigationOptions = options;
        updateRightImage();
        rightImage.setOnClickListener(defaultClickListener);
        setNavigationDialogPosition(true);
    }

    public void setRightImageListener(OnClickListener listener) {
        // The shared handler is attached only when the right icon already exists; the stored
        // listener is forwarded to from that handler rather than being attached directly.
        if (rightImage != null) {
            rightImage.setOnClickListener(defaultClickListener);
        }
        rightImageListener = listener;
        updateRightImage();
    }

    public void setPenultimateRightListener(OnClickListener listener) {
        // The listener is attached only if the icon was already inflated; updatePenultimateImages
        // may create it afterwards, but without this listener.
        if (penultimateRightImage != null) {
            penultimateRightImage.setOnClickListener(listener);
        }
        updatePenultimateImages();
    }

    public void setAntepenultimateRightListener(OnClickListener listener) {
        if (antepenultimateRightImage != null) {
            antepenultimateRightImage.setOnClickListener(listener);
        }
        updatePenultimateImages();
    }

    /**
     * Saves a copy of the current Title Bar state.
     */
    public final void saveState() {
        // Stores a copy so later edits to the live state do not change the snapshot.
        savedState = state.copy();
    }

    /**
     * Pops the state saved by {@link #saveState()} and applies it to the Title Bar
     */
    public final void restoreState() {
        // Each save can be restored once: the snapshot is copied in, cleared, and applied right
        // away.
        if (savedState != null) {
            state = savedState.copy();
            savedState = null;
            applyState();
        }
    }

    public TitleBarState getTitleBarState() {
        return state;
    }

    /**
     * Replaces the state without updating any view; call refresh afterwards to show it.
     */
    public void setTitleBarState(TitleBarState state) {
        this.state = state;
    }

    public final void refresh() {
        applyState();
    }

    public final void clearImageFlags() {
        // Keeps only bits 0x0100 to 0x8000, the left-icon options, and clears the right-side bits.
        // For example, 0x0131 becomes 0x0100, after which the right container and the extra icons
        // are hidden.
        state.flags = state.flags & 0x00ff00;
        updateRightImage();
        updatePenultimateImages();
    }

    public final void dismissNavigationDialog() {
        if (overflowDialog.isShowing()) {
            overflowDialog.dismiss();
        }
    }

    /**
     * Rebuilds every row from the stored options each time it runs, so the captured listener and
     * icons are the ones set most recently. With three options the backgrounds go top, center,
     * bottom; a single option gets only the top background because the index-0 check comes first.
     */
    final void setNavigationDialogPosition(boolean reset) {
        if (reset) {
            popupOffset = -1;
        }
        final int shadowHeight = (int) getResources().getDimension(R.dimen.navigation_drop_down_shadow_height);
        final String[] options = navigationOptions;
        final Drawable[] icons = navigationIcons;
        final TableLayout table = navigationTable;
        final OnNavigationOptionSelectListener listener = navigationListener;
        getResources();
        final Drawable topBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_navigation_option_top);
        final Drawable bottomBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_navigation_option_bottom);

        table.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            final String s = options[i];
            final TableRow row = (TableRow) inflater.inflate(R.layout.title_navigation_item, null);
            final TextView tv = (TextView) row.findViewById(R.id.tv_option);
            if (icons != null && icons[i] != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(icons[i], null, null, null);
            }
            tv.setText(s);
            tv.setContentDescription(s + " button.");
            if (i == 0) {
                ViewUtil.setBackground(row, topBg);
            } else if (i == options.length - 1) {
                ViewUtil.setBackground(row, bottomBg);
            } else {
                ViewUtil.setBackground(row, ContextCompat.getDrawable(getContext(), R.drawable.bg_navigation_option_center));
            }

            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissNavigationDialog();
                    // The dialog is dismissed before the callback, so the listener can open
                    // another screen or dialog without this one still showing. The position is the
                    // index into the options array.
                    listener.onOptionSelected(position);
                }
            });
            table.addView(row);
        }
        // Until the offset is known, the rows are placed flush left and a layout listener measures
        // the table. The offset right-aligns the table under the right icon: right edge 720, table
        // width 300 and padding 16 give 404.
        if (popupOffset == -1) {
            final ViewTreeObserver vto = navigationTable.getViewTreeObserver();
            if (vto.isAlive()) {
                final ViewTreeObserver.OnGlobalLayoutListener cl = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int popMenuLeftPadding = (int) getResources().getDimension(R.dimen.pop_menu_left_padding);
                        popupOffset = rightContainer.getRight() - navigationTable.getMeasuredWidth() - popMenuLeftPadding;
                        // A zero width means the table has not been measured yet, so the listener
                        // stays registered for another pass.
                        if (navigationTable.getMeasuredWidth() != 0) {
                            LayoutUtil.removeOnGlobalLayoutListener(navigationTable.getViewTreeObserver(), this);
                        }
                        // The left padding is applied only while it is still 0, the value set just
                        // below, so a later pass does not shift the rows again.
                        if (dialogParent.getPaddingLeft() == 0) {
                            // The top padding places the rows just under the text layout, pulled
                            // up by the shadow height so the drop-down overlaps the header's
                            // shadow.
                            dialogParent.setPadding(popupOffset, textLayout.getBottom() - shadowHeight, 0, 0);
                        }
                    }
                };
                vto.addOnGlobalLayoutListener(cl);
            }
            dialogParent.setPadding(0, textLayout.getBottom() - shadowHeight, 0, 0);
        } else {
            dialogParent.setPadding(popupOffset, textLayout.getBottom() - shadowHeight, 0, 0);
        }
    }

    /**
     * Full-screen translucent window with no title, whose backdrop is dialogParent, so tapping
     * outside the rows closes it.
     */
    private class TitleBarOverflowDialog extends CNIDialog {
        public TitleBarOverflowDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            // Window state changes are announced as the menu opening; other event types are
            // populated normally. Returning true in every case marks the event as fully handled.
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                    event.getText().add("Overflow menu open");
                    break;
                default:
                    super.dispatchPopulateAccessibilityEvent(event);
                    break;
            }
            // Prevent sending of subsequent accessibility events
            return true;
        }
    }

    /**
     * Called only when the user picks Cancel in the discard confirmation.
     */
    public interface VerifyCancelButtonListener {
        void onCancel();
    }

    /**
     * Returning true means there is something to discard, so the confirmation is shown; returning
     * false goes back directly.
     */
    public interface OnVerifyCancelListener {
        boolean onVerifyCancel();
    }

    public interface OnNavigationOptionSelectListener {
        void onOptionSelected(int position);
    }

}
