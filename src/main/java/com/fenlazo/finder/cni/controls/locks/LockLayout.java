/*
 * Shows a phone lock control made of a button that locks or extends a lock, an unlock image, and a
 * status line. Each click updates lockState and, for a user change, the local lockStatus. It then
 * notifies the OnLockApiListener and attaches a one-shot pre-draw listener, which animates the
 * button after the next layout and then calls finishLocking or finishUnlocking. A status passed to
 * updateLockStatus replaces lockStatus and clears modified, while showStatusError forces a state
 * and shows an error instead of the status line. The handler posts refreshTask two seconds after
 * an action so the in-progress wording settles.
 */
package com.fenlazo.finder.cni.controls.locks;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.AnimationUtil;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;

import java.util.Calendar;
import java.util.Date;

public class LockLayout extends LinearLayout implements LockLayoutInterface {

    /**
     * Default lock duration in milliseconds, read from the configuration.
     */
    public static final long defaultLockDuration = Conf.getLong("DEFAULT_LOCK_DURATION_MS");
    /**
     * Vibration length in milliseconds for each click on either control.
     */
    static final int lockVibrateMs = Conf.getInt("LOCK_VIBRATE_MS");
    Vibrator vibrator;
    private LayoutInflater inflater;
    View lockBackground, lockForeground;
    RelativeLayout lockButton;

    ImageView lockImage;
    ImageView unlockImage;
    TextView lockText;
    private TextView lockStateText;
    private TextView errorText;

    int horizontalPadding;
    Animation unlockAnimation;
    /**
     * Left edge of lockForeground, recorded in the click handler before the new layout takes
     * effect; updateState uses it to hold the foreground at its old position while animating.
     */
    int foregroundLeft;
    private View stateProgress;

    /******
     * Handles clicks on both the lock button and the unlock image.
     * 
     * This listener also executes the logic needed during an UIAction or
     * interaction. This includes setting booleans, setting the UI, and
     * executing listeners.
     ******/
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Marks the action as user-driven, so updateStatusText shows in-progress wording until
            // refreshTask clears the flag two seconds later.
            userTouched = true;
            switch (view.getId()) {

                case R.id.unlock_image:
                    // Clearing apiResponded lets updateStatusText run again after an earlier
                    // error, and modified tells finishUnlocking to rewrite lockStatus locally.
                    apiResponded = false;
                    modified = true;
                    vibrator.vibrate(lockVibrateMs);
                    
                    // The listener hears about an unlock only from the settled LOCKED state, not
                    // from LOCKING.
                    if (listener != null && lockState == LOCK_STATE.LOCKED) {
                        listener.onUnlockRequested(lockStatus);
                    }
                    
                    // Hiding unlockImage only requests a layout, so getLeft on the next line still
                    // returns the old position; the pre-draw listener runs after the new layout is
                    // measured and starts the animation.
                    startUnlocking();
                    foregroundLeft = lockForeground.getLeft();
                    ViewTreeObserver viewTreeObserver = lockButton.getViewTreeObserver();
                    viewTreeObserver.addOnPreDrawListener(new UnlockPreDrawListener(LockLayout.this, viewTreeObserver));

                    break;

                case R.id.lock_button:
                    apiResponded = false;
                    modified = true;
                    vibrator.vibrate(lockVibrateMs);

                    /**
                     * If already locked, the lock is extended; otherwise locking is started.
                     * An indefinite lock cannot be extended.
                     */
                    if (LOCK_STATE.isLocked(lockState)) {

                        // A null end time means an indefinite lock, which cannot be extended, so
                        // the user only sees a dialog.
                        if (lockStatus.getCurrentStatusEndTime() == null) {
                            new CustomAlertDialog.Builder(getContext())
                            .setMessage("We are unable to add time to an All Hours Lock.")
                            .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                            .show();
                        } else {

                            if (listener != null) {
                                listener.onExtendRequested(lockStatus);
                            }
                            // Two seconds later refreshTask clears userTouched and redraws the
                            // status text.
                            handler.postDelayed(refreshTask, 2000);

                            // modified was set to true above, so the local end time always moves
                            // forward by defaultLockDuration; for example an end of 14:00 with
                            // 1,800,000 ms becomes 14:30.
                            if (modified) {

                                Calendar newStatusEndTime = FormatUtil.getCalendarInstance();
                                newStatusEndTime.setTimeInMillis(lockStatus.getCurrentStatusEndTime().getTime());
                                newStatusEndTime.add(Calendar.MILLISECOND, (int) defaultLockDuration);
                                lockStatus.setCurrentStatusEndTime(newStatusEndTime.getTime());
                            }
                            updateStatusText();
                        }

                    } else {
                        // onLockRequested is sent only from UNLOCKED.
                        if (listener != null && lockState == LOCK_STATE.UNLOCKED) {
                            listener.onLockRequested();
                        }

                        startLocking();
                        foregroundLeft = lockForeground.getLeft();
                        ViewTreeObserver viewTreeObserver1 = lockButton.getViewTreeObserver();
                        viewTreeObserver1.addOnPreDrawListener(new LockPreDrawListener(LockLayout.this, viewTreeObserver1));
                    }

                    break;
            }
        }
    };
    /**
     * Posted two seconds after each action; once userTouched is false and a fresh updateLockStatus
     * has cleared modified, the text changes from the in-progress message to the settled one.
     */
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            userTouched = false;
            updateStatusText();
        }
    };
    
    /**
     * Enumerations to keep track of the various lock states for cross checking
     */
    public enum LOCK_STATE {
        LOCKED, UNLOCKED, LOCKING, UNLOCKING;

        // LOCKING counts as locked, so callers can simply ask isLocked(state).

        public static boolean isLocked(LOCK_STATE lock_state) {
            return lock_state == LOCKED || lock_state == LOCKING;
        }

        /**
         * True between a start call that sets LOCKING or UNLOCKING and the matching finish call.
         */
        public static boolean isAnimating(LOCK_STATE lock_state) {
            return lock_state == LOCKING || lock_state == UNLOCKING;
        }
    }
    
    /**
     * Status and query stuff
     */
    
    LOCK_STATE lockState;
    /**
     * Status shown in the text; it is null until the first updateLockStatus, and updateStatusText
     * does nothing while it is null.
     */
    LockStatusChangeBase lockStatus;
    /**
     * True once a click has changed lockStatus locally; setLockStatus resets it whenever a new
     * status is supplied.
     */
    boolean modified = false;

    OnLockApiListener listener;
    /**
     * Set by showStatusError so later updateStatusText calls leave the error text visible; each
     * click clears it again.
     */
    boolean apiResponded = false;
    boolean userTouched = false;
    
    /**
     * Created without a looper argument, so refreshTask runs on the looper of the thread that
     * built the view.
     */
    Handler handler = new Handler();

    public LockLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);

    }

    public LockLayout(Context context) {
        this(context, null);
    }

    public LockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        // Inflates the children directly into this LinearLayout, so the findViewById calls below
        // find them.
        inflater.inflate(R.layout.lock_layout, this, true);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        
        // Look up the child views manipulated by the click listener
        lockStateText = (TextView) findViewById(R.id.lock_state_text);
        errorText = (TextView) findViewById(R.id.error_text);
        lockButton = (RelativeLayout) findViewById(R.id.lock_button);
        lockBackground = findViewById(R.id.lock_background);
        lockForeground = findViewById(R.id.lock_foreground);
        lockText = (TextView) findViewById(R.id.lock_text);
        lockImage = (ImageView) findViewById(R.id.lock_image);
        unlockImage = (ImageView) findViewById(R.id.unlock_image);
        stateProgress = findViewById(R.id.state_progress);

        // Set the click listeners
        lockButton.setOnClickListener(clickListener);
        unlockImage.setOnClickListener(clickListener);
        

        // Set the default state
        lockState = LOCK_STATE.UNLOCKED;
        // With no status yet, updateStatusText returns early until updateLockStatus supplies one.
        lockStatus = null;

        // Extra width that the pre-draw scale factors add or remove along with unlockImage's
        // width.
        horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.small_horizontal_padding);

        // Animation played on the unlock image while unlocking.
        unlockAnimation = new ScaleAnimation(1, 1, 1, 1);
        // Played on unlockImage by UnlockPreDrawListener, lasting as long as the 500 ms background
        // scale.
        unlockAnimation.setDuration(500);
        
        // Hide the view by default.
        setVisibility(View.GONE);
    }

    public LockStatusChangeBase getLockStatus() {
        return lockStatus;
    }
    
    public LOCK_STATE getLockState() {
        return lockState;
    }

    /**
     * Any supplied status is taken as current, so local edits are no longer pending.
     */
    private void setLockStatus(LockStatusChangeBase statusChange) {
        lockStatus = statusChange;
        modified = false;
    }
    
    /**
     * Disables both controls until finishLocking, so a second click cannot start an overlapping
     * animation.
     */
    final void startLocking() {
        unlockImage.setVisibility(View.VISIBLE);
        lockState = LOCK_STATE.LOCKING;
        lockButton.setEnabled(false);
        unlockImage.setEnabled(false);
    }
    
    /**
     * Called when the background scale ends, or directly by showStatusError; with a user change
     * pending, it marks lockStatus LOCKED with an end time of now plus defaultLockDuration.
     */
    final void finishLocking() {
        lockState = LOCK_STATE.LOCKED;
        if (modified) {
            lockStatus.setCurrentStatus(LockStatus.LOCKED);
            Calendar newStatusEndTime = FormatUtil.getCalendarInstance();
            newStatusEndTime.setTimeInMillis(TimeUtil.currentTimeMillis());
            newStatusEndTime.add(Calendar.MILLISECOND, (int) defaultLockDuration);
            lockStatus.setCurrentStatusEndTime(newStatusEndTime.getTime());
        }
        updateStatusText();
        lockButton.setEnabled(true);
        unlockImage.setEnabled(true);
    }

    final void startUnlocking() {
        unlockImage.setVisibility(View.GONE);
        lockState = LOCK_STATE.UNLOCKING;
        lockButton.setEnabled(false);
        unlockImage.setEnabled(false);
    }
    
    /**
     * Mirror of finishLocking: a pending user change marks lockStatus UNLOCKED with no end time.
     */
    final void finishUnlocking() {
        lockState = LOCK_STATE.UNLOCKED;
        if (modified) {
            lockStatus.setCurrentStatus(LockStatus.UNLOCKED);
            lockStatus.setCurrentStatusEndTime(null);
        }
        updateStatusText();
        lockButton.setEnabled(true);
        unlockImage.setEnabled(true);
    }
    
    /**
     * Sets the button caption and lock icon for the given state, either at once or with fades. For
     * the slide, if the foreground was at left 300 and now sits at 240, difference is 60, so it is
     * drawn at its old spot for 250 ms and then jumps to its new place, since the animation does
     * not fill after.
     */
    void updateState(LOCK_STATE lockState, boolean animate) {

        final boolean locked = LOCK_STATE.isLocked(lockState);
        final String text = locked ? "+ 30 min" : "Lock for 30 min";

        TranslateAnimation translateAnimation;
        Animation animationFadeOut;

        if (animate) {
            int difference = foregroundLeft - lockForeground.getLeft();
            translateAnimation = new TranslateAnimation(difference, difference, 0, 0);
            translateAnimation.setDuration(250);
            lockForeground.startAnimation(translateAnimation);

            animationFadeOut = createFadeAnimation(false);
            // The caption changes only after it has faded out and then fades back in; the lock
            // icon fades in when unlocking, or is hidden after its fade-out when locking.
            animationFadeOut.setAnimationListener(new AnimationUtil.BasicAnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation animationFadeIn = createFadeAnimation(true);
                    lockText.startAnimation(animationFadeIn);
                    lockText.setText(text);

                    if (!locked) {
                        animationFadeIn = createFadeAnimation(true);
                        lockImage.startAnimation(animationFadeIn);

                        lockImage.setVisibility(View.VISIBLE);
                    } else {
                        lockImage.setVisibility(View.GONE);
                    }
                }
            });

            lockText.startAnimation(animationFadeOut);

            if (locked) {
                animationFadeOut = createFadeAnimation(false);
                lockImage.startAnimation(animationFadeOut);
            }
        } else {
            lockText.setText(text);
            lockImage.setVisibility(locked ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rewrites the status line from lockState and lockStatus; it does nothing without a status or
     * while an API error is shown.
     */
    final void updateStatusText() {

        if (lockStatus == null || apiResponded) {
            return;
        }

        // Shows the status line again in place of any earlier error text.
        if (errorText.getVisibility() == View.VISIBLE || lockStateText.getVisibility() != View.VISIBLE) {
            lockStateText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }

        if (LOCK_STATE.isLocked(lockState)) {
            String locked;
            Date currentTime = lockStatus.getCurrentStatusEndTime();
            // A null end time is an indefinite lock, shown without the progress indicator.
            if (currentTime == null) {
                locked = "Phone is locked indefinitely.";
                
                stateProgress.setVisibility(View.GONE);
                
            } else {
                int[] lockStatusHrMin = FormatUtil.getHourAndMinute(currentTime);

                String time = FormatUtil.formatTime(lockStatusHrMin[0], lockStatusHrMin[1]).toUpperCase();
                // While a user change is pending or within two seconds of a click, the text says
                // the action is in progress and the progress indicator shows.
                if (modified || userTouched) {
                    locked = "Locking phone until "+time;
                    stateProgress.setVisibility(View.VISIBLE);
                } else {
                    locked = getResources().getString(R.string.phone_is_locked_until, time);
                    stateProgress.setVisibility(View.GONE);
                }
            }
            lockStateText.setText(locked);
        } else {
            String unlocked;
            if (modified || userTouched) {
                unlocked = "Unlocking phone";
                stateProgress.setVisibility(View.VISIBLE);
            } else {
                unlocked = "Phone is unlocked";
                stateProgress.setVisibility(View.GONE);
            }
            lockStateText.setText(unlocked);
        }
    }
    
    @Override
    public void setOnLockLayoutListener(OnLockApiListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void updateLockStatus(LockStatusChangeBase lockStatusChange) {
        // Clears modified, so the text reflects the supplied status rather than local estimates.
        setLockStatus(lockStatusChange);
        updateStatusText();
    }

    @Override
    public final void showStatusError(LockStatus status, String error) {

        lockImage.clearAnimation();
        lockButton.clearAnimation();
        unlockImage.clearAnimation();

        lockStatus.setCurrentStatus(status);
        // Resets modified, so finishLocking and finishUnlocking below leave the end time as it is.
        setLockStatus(lockStatus);

        switch (status) {
            case LOCKED:
                // Calling start and finish back to back sets the final state and re-enables both
                // controls without the pre-draw animation.
                startLocking();
                finishLocking();
                break;

            case UNLOCKED:
                startUnlocking();
                finishUnlocking();
                break;

            default:
                return;
        }

        updateState(lockState, false);
        // Set only after the finish call's own updateStatusText has run, so later refreshes leave
        // the error text below in place.
        apiResponded = true;
        stateProgress.setVisibility(View.GONE);
        lockStateText.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }
    
    @Override
    public final void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Alpha animation of 250 ms, from 0 to 1 when fading in and from 1 to 0 when fading out.
     */
    private static Animation createFadeAnimation(boolean isFadingIn) {
        Animation animation = new AlphaAnimation(isFadingIn ? 0 : 1, isFadingIn ? 1 : 0);
        animation.setDuration(250);
        return animation;
    }

}
