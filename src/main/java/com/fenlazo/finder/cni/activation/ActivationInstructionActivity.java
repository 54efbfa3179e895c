/*
 * Displays a five-step list of activation instructions for one child profile, where each row has
 * step text, optional highlighted action text, an image and optional bottom text. onCreate reads
 * the child id and the BREW extra from the intent and builds one ActivationDisplay per step. It
 * does this inside a loop that retries with a doubled image subsample factor after an
 * OutOfMemoryError, then hands the list to ActivationInstructionAdapter, which binds rows through
 * a cached ViewHolder. A Resend link in the first step restarts activation and reports through
 * resultCallback. The footer buttons either mark the child as activating and move on, or open
 * MoreHelp, and finish detaches and recycles the step bitmaps, so the display list is unusable
 * after it.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ActivationTextManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.push.ActivatingIntentService;
import com.fenlazo.finder.cni.ui.BitmapReader;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ViewUtil;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the activation instructions.
 */
public class ActivationInstructionActivity extends Dialogs {
	/**
	 * A single span shared by every styled text in this class. It is created once when the class
	 * loads, using the application context, so the hyperlink color is available without an
	 * activity.
	 */
	private static final ForegroundColorSpan hyperlinkSpan = new ForegroundColorSpan(
			ContextCompat.getColor(FenlaZoApplication.getAppContext(),
					R.color.default_hyperlink_color));
	/**
	 * Paired with hyperlinkSpan in buildSpannableText to bold the same highlighted range.
	 */
	private final StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
	
	/**
	 * Read from the intent in onCreate. The resend callback and the footer buttons look the
	 * profile up again by this id instead of keeping a profile object.
	 */
	long childId;
	ListView listView;
	/**
	 * Set from the boolean BREW extra, false when the extra is absent. It selects the header,
	 * images and action strings, and is passed on to MoreHelp.
	 */
	boolean isBrew;
	private ActivationInstructionAdapter adapter;
	
	/**
	 * Receives the outcome of the activation restart started by the Resend link in the first
	 * step's bottom text.
	 */
	Callback<ResultCode> resultCallback =  new Callback<ResultCode>(){
		@Override
		public void onSuccess(ResultCode result){
			switch(result){
				case RESULT_OK:
					// The profile is read again at the time of success so the toast reflects the
					// current stored state.
					ChildProfile profile = ChildStateController.getChildProfile(
							ActivationInstructionActivity.this, childId);
					ActivationTextManager.showActivationToast(
							ActivationInstructionActivity.this, true, profile);  
					break;
				// RESULT_FAILED is rewritten to SERVICE_EXCEPTION and, with no break, falls into
				// default, so the message shown is the one mapped for SERVICE_EXCEPTION. Any other
				// non-OK code is shown with its own mapping.
				case RESULT_FAILED:
					result = ResultCode.SERVICE_EXCEPTION;
				default:
					showError(ResultConverter.getErrorId(result), new Object[0]);
					break;
			}
		}
		
		@Override
		public void onError(Exception e){
			showExceptionError(e);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		isBrew = intent.getBooleanExtra("BREW", false);
		
		if(isBrew){
			analytics.trackView("Sparkle Activation BREW Instructions Webview");
		} else {
			analytics.trackView("Sparkle Activation Android Instructions Webview");
		}
		setContentView(R.layout.activation_instructions);
		childId = IntentFactory.getAssetId(intent);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_id);
		// The title bar shows the child for one carrier setting, keeps its layout state for a
		// second one, and is hidden for every other carrier.
		if (FeatureSettings.carrier == Carrier.VERIZON) {
			titleBar.setChild(ChildStateController.getChildProfile(ActivationInstructionActivity.this, childId));
		} else if (FeatureSettings.carrier != Carrier.ATT) {
			titleBar.setVisibility(View.GONE);
		}
		int subsample = 1; //Used for subsampling images after an OutOfMemoryError.
		boolean goodToShow = false;
		/*All of this is done in a loop in case we get an OutOfMemoryError.  When that happens
		 * the images are subsampled by a larger factor and the list is built again until it fits.
		 */
		while(!goodToShow){
			// Each pass rebuilds every row, span and image from scratch, so a retry after an
			// OutOfMemoryError never mixes bitmaps loaded at different subsample factors.
			try{
				listView = (ListView) findViewById(R.id.listview);
				ChildProfile profile = ChildStateController.getChildProfile(ActivationInstructionActivity.this, childId);
				String childName = profile.getDisplayName();
				// Matches the literal word Resend. The clickable range runs from the match to the
				// end of the bottom text, not just over the word.
				Pattern p = Pattern.compile("Resend");
				//This is a ClickableSpan for clickable text.
				ClickableSpan cs = new ClickableSpan(){
					@Override
					public void onClick(View widget){
						// Each tap creates a new ActivationTextManager and reports the result to
						// resultCallback for the same childId.
						ActivationTextManager am = new ActivationTextManager();
						am.startActivation(resultCallback, childId);
					}
				};
				Resources res = getResources();
				//Each row has a text and a picture, this array has the text for each step.
				String[] stepText = res.getStringArray(R.array.activation_step_text);
				List<ActivationDisplay> displays = new ArrayList<ActivationDisplay>(); //To display
				// Only indexes 0 to 4 produce rows; an array shorter than five simply yields fewer
				// rows.
				for(int i=0; i<stepText.length; i++){
					String actionText, subtext, bottomText;
					actionText = subtext = bottomText = null;
					Drawable image = null;
					ActivationDisplay display = new ActivationDisplay();
					display.text = stepText[i];
					// The lengths passed to buildSpannableText count characters from the start
					// (third argument true) or back from the end (false) of the formatted string.
					// They must match the highlighted words of each string resource once the child
					// or product name has been inserted.
					switch(i){
					/*For steps 1-4 the action text is only shown for Verizon; BREW and Android
					 * use different strings with a different highlighted part.
					 */
					case 0:
						if(FeatureSettings.carrier == Carrier.VERIZON){
							if(isBrew){
								actionText = res.getString(R.string.activation_brew_action_1, childName);
								// Highlights the last 11 characters: for a formatted text of 30
								// characters, the range is 19 to 30.
								display.actionText = buildSpannableText(actionText, 11, false);
							} else {
								actionText = res.getString(R.string.activation_action_1, childName);
								// Highlights the first 5 characters, range 0 to 5, whatever the
								// child's name length.
								display.actionText = buildSpannableText(actionText, 5, true);
							}
						}
						if(isBrew){
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_brew_image_1, subsample);
						} else {
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_image_1, subsample);
						}
						bottomText = res.getString(R.string.activation_bottom_text_1);
						//If the hyperlink "Resend" is present we need to put clickable spans and styles
						if(bottomText != null){
							Matcher m = p.matcher(bottomText);
							// Without a match, the plain bottom text is wrapped later with no
							// link.
							if(m.find()){
								int start = m.start();
								int end = bottomText.length();
								// Setting display.bottomText here preserves the spans, because the
								// generic wrapping after the switch only runs while
								// display.bottomText is still null.
								display.bottomText = new SpannableStringBuilder(bottomText);
								display.bottomText.setSpan(cs, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
								display.bottomText.setSpan(hyperlinkSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							}
						}
						display.stepNumber = 1;
						display.showFooter = false;
						break;
					case 1:
						if(FeatureSettings.carrier == Carrier.VERIZON){
							if(isBrew){
								actionText = res.getString(R.string.activation_brew_action_2);
								display.actionText = buildSpannableText(actionText, 8, false);
							} else {
								actionText = res.getString(R.string.activation_action_2);
								display.actionText = buildSpannableText(actionText, 4, true);
							}
						}
						if(isBrew){
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_brew_image_2, subsample);
						} else {
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_image_2, subsample);
						}
						bottomText = res.getString(R.string.activation_bottom_text_2);
						display.stepNumber = 2;
						display.showFooter = false;
						break;
					case 2:
						if(FeatureSettings.carrier == Carrier.VERIZON){
							if(isBrew){
								actionText = res.getString(R.string.activation_brew_action_3, res.getString(R.string.sparkle_client_product_name));
								display.actionText = buildSpannableText(actionText, 16, true);
							} else {
								actionText = res.getString(R.string.activation_action_3, res.getString(R.string.sparkle_client_product_name));
								display.actionText = buildSpannableText(actionText, 8, true);
							}
						}
						if(isBrew){
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_brew_image_3, subsample);
						} else {
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_image_3, subsample);
						}
						bottomText = res.getString(R.string.activation_bottom_text_3);
						display.stepNumber = 3;
						display.showFooter = false;
						break;
					case 3:
						if(FeatureSettings.carrier == Carrier.VERIZON){
							if(isBrew){
								actionText = res.getString(R.string.activation_brew_action_4, res.getString(R.string.sparkle_client_product_name));
								display.actionText = buildSpannableText(actionText, 9, false);
							} else {
								actionText = res.getString(R.string.activation_action_4, res.getString(R.string.sparkle_client_product_name));
								display.actionText = buildSpannableText(actionText, 5, true);
							}
						}
						if(isBrew){
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_brew_image_4, subsample);
						} else {
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_image_4, subsample);
						}
						bottomText = res.getString(R.string.activation_bottom_text_4);
						display.stepNumber = 4;
						display.showFooter = false;
						break;
					case 4:
						// The last step has no action text. Its bottom text, which includes the
						// child's name, is set only for one carrier, so for others the row has no
						// bottom text.
						if(FeatureSettings.carrier == Carrier.VERIZON){
							bottomText = res.getString(R.string.activation_bottom_text_5, childName);
						}
						if(isBrew){
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_brew_image_5, subsample);
						} else {
							image = BitmapReader.loadScaledDrawable(R.drawable.activation_image_5, subsample);
						}
						display.stepNumber = 5;
						// Only the last row shows the footer holding the positive and negative
						// buttons.
						display.showFooter = true;
						break;
					default:
						// Indexes past 4 add no row and skip the common wrapping below.
						continue;
					}
					//Empty texts are not shown
					if(actionText == null || actionText.equals("")){
						display.actionText = null;
					} else if(display.actionText == null) {
						display.actionText = new SpannableStringBuilder(actionText);
					}
					// Same rule for bottom text, which keeps the Resend spans built for the first
					// step.
					if(bottomText == null || bottomText.equals("")){
						display.bottomText = null;
					} else if(display.bottomText == null){
						display.bottomText = new SpannableStringBuilder(bottomText);
					}
					display.subtext = subtext;
					display.image = image;
					displays.add(display);
				}
				// The header sits above the adapter rows, so adapter positions passed to getView
				// still start at 0 for step 1.
				if(isBrew){
					// Add header view
					LayoutInflater infalter = LayoutInflater.from(this);
					View v = infalter.inflate(R.layout.listview_outer_text, listView, false);
					TextView tv = (TextView) v.findViewById(R.id.outer_list_text);
					tv.setText(R.string.activation_brew_header);
					tv.setPadding(res.getDimensionPixelSize(R.dimen.standard_horizontal_padding),
							res.getDimensionPixelSize(R.dimen.medium_vertical_padding),
							res.getDimensionPixelSize(R.dimen.standard_horizontal_padding),
							res.getDimensionPixelSize(R.dimen.medium_vertical_padding));
					tv.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
					// The size is read as pixels, so COMPLEX_UNIT_PX stops it from being scaled a
					// second time.
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.standard_text_size));
					listView.addHeaderView(v);
				}
				adapter = new ActivationInstructionAdapter(this, displays);
				listView.setAdapter(adapter);
				goodToShow = true; //If we get to this point without an OutOfMemoryError we're done
			} catch (OutOfMemoryError e){
				// Each failure doubles the factor, so images load at 1, then 2, 4, 8 and so on
				// until the whole list fits.
				subsample = subsample * 2;
				Log.d("caught OutOfMemoryError, subsampling images by " + subsample);
				System.gc(); //Clean up unused memory
			}
		}
	}

	/**
	 * Builds a SpannableStringBuilder to store the text to be displayed along
	 * with setting the highlight color and bold style on the portion of the text
	 * which is found at the start or end of the string.
	 * @param actionText the text to display
	 * @param actionStringLength length of the highlighted portion
	 * @param phoneSpan true to highlight the start of the text, false for the end
	 * @return the styled text
	 */
	private SpannableStringBuilder buildSpannableText(String actionText,
			int actionStringLength, boolean phoneSpan) {
		SpannableStringBuilder builder = new SpannableStringBuilder(actionText);
		// Example: for a 20-character text and a length of 5, true gives 0 to 5 and false gives 15
		// to 20. The length must not exceed the text length, since setSpan throws for bounds
		// outside the text.
		int start = phoneSpan ? 0 : actionText.length()-actionStringLength;
		int end = phoneSpan ? actionStringLength : actionText.length();
		builder.setSpan(hyperlinkSpan, start,
				end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(boldSpan, start,
				end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return builder;
	}

	/**
	 * This is everything that needs to be displayed for each row in the list view.
	 */
	private class ActivationDisplay {
		/**
		 * Set to 1 to 5 per case; getView rings the step indicator by list position rather than by
		 * this value.
		 */
		int stepNumber;
		String text;
		String subtext;
		/**
		 * Null means getView hides the matching view.
		 */
		SpannableStringBuilder actionText;
		SpannableStringBuilder bottomText;
		/**
		 * Loaded with the subsample factor of the successful pass; finish treats it as a
		 * BitmapDrawable and recycles its bitmap.
		 */
		Drawable image;
		boolean showFooter;
	}

	/**
	 * ViewHolder implementation to make scrolling faster.
	 */
	private class ViewHolder {
		TextView stepText;
		/**
		 * One indicator per step. getView clears all five and then rings the one for the row's
		 * position.
		 */
		TextView step1Text;
		TextView step2Text;
		TextView step3Text;
		TextView step4Text;
		TextView step5Text;
		TextView actionTextView;
		TextView actionSubtextView;
		TextView bottomTextView;
		/**
		 * May be absent from the inflated layout, so every use checks it for null.
		 */
		Button nextButton;
		ImageView imageView;
		View footerLayout;
		Button positiveButton;
		Button negativeButton;
	}

    /**
     * Adapter for handling listview of instructions
     */
	private class ActivationInstructionAdapter extends BaseAdapter {
    	LayoutInflater inflater;
    	List<ActivationDisplay> displays;
    	/**
    	 * Loaded once per adapter and reused as the background of the current step's indicator in
    	 * every row.
    	 */
    	Drawable circleDrawable;
    	int hyperlinkColor;
    	int mediumTextColor;

    	ActivationInstructionAdapter(Context context, List<ActivationDisplay> displays){
    		inflater = LayoutInflater.from(context);
    		this.displays = displays;
    		circleDrawable = ContextCompat.getDrawable(context, R.drawable.white_circle);
    		hyperlinkColor = ContextCompat.getColor(context, R.color.default_hyperlink_color);
    		mediumTextColor = ContextCompat.getColor(context, R.color.medium_text_color);
    	}
    	
    	@Override
    	public int getCount() {
    		return displays.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		return displays.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}

    	@Override
    	public View getView(int position, View convView, ViewGroup parent) {
    		ViewHolder holder = null;

    		// A row is inflated only when no recycled view is offered. View lookups and listeners
    		// are set once and cached in the holder stored as the view's tag.
    		if(convView == null){
    			convView = inflater.inflate(
    					R.layout.sparkle_activation_list_item, parent, false);
    			holder = new ViewHolder();
				holder.stepText = (TextView) convView
						.findViewById(R.id.step_text);
				holder.step1Text = (TextView) convView.findViewById(R.id.step1);
				holder.step2Text = (TextView) convView.findViewById(R.id.step2);
				holder.step3Text = (TextView) convView.findViewById(R.id.step3);
				holder.step4Text = (TextView) convView.findViewById(R.id.step4);
				holder.step5Text = (TextView) convView.findViewById(R.id.step5);
				holder.actionTextView = (TextView) convView
						.findViewById(R.id.activation_action);
				holder.actionSubtextView = (TextView) convView
						.findViewById(R.id.activation_action_subtext);
				holder.bottomTextView = (TextView) convView.findViewById(R.id.activation_bottom_text);
				// LinkMovementMethod lets a ClickableSpan such as the Resend link receive taps;
				// plain text views do not forward them.
				holder.actionTextView.setMovementMethod(LinkMovementMethod.getInstance());
				holder.bottomTextView.setMovementMethod(LinkMovementMethod.getInstance());
				holder.nextButton = (Button) convView.findViewById(R.id.next_button);
				if (holder.nextButton != null) {
					// All three buttons share clickListener, which dispatches on the view id.
					holder.nextButton.setOnClickListener(clickListener);
				}
				holder.footerLayout = convView
						.findViewById(R.id.footer_layout);
				holder.positiveButton = (Button) convView
						.findViewById(R.id.positive_button);
				holder.negativeButton = (Button) convView
						.findViewById(R.id.negative_button);
				holder.positiveButton.setOnClickListener(clickListener);
				holder.negativeButton.setOnClickListener(clickListener);
				holder.imageView = (ImageView) convView
						.findViewById(R.id.activation_image);
				convView.setTag(holder);
			} else {
				holder = (ViewHolder) convView.getTag();
			}
    		// Recycled rows carry the previous row's state, so each optional view below is
    		// explicitly shown or hidden.
    		ActivationDisplay display = displays.get(position);
    		holder.imageView.setImageDrawable(display.image);
    		if(holder.nextButton != null){
    			// The next button is hidden on every bind in this list.
    			holder.nextButton.setVisibility(View.GONE);
			}
    		if(display.showFooter && holder.footerLayout != null){
    			holder.footerLayout.setVisibility(View.VISIBLE);
    		} else if(holder.footerLayout != null){
    			holder.footerLayout.setVisibility(View.GONE);
    		}
    		if(display.text != null && holder.stepText != null){
    			holder.stepText.setText(display.text);
    		}
    		// All five indicators are reset first because a recycled row may still have another
    		// step ringed. The null check on step1Text alone assumes the other four come with it.
    		if(holder.step1Text != null){
    			//Clear all the drawable backgrounds and set to mediumTextColor
				ViewUtil.setBackground(holder.step1Text, null);
				holder.step1Text.setTextColor(mediumTextColor);
				ViewUtil.setBackground(holder.step2Text, null);
				holder.step2Text.setTextColor(mediumTextColor);
				ViewUtil.setBackground(holder.step3Text, null);
				holder.step3Text.setTextColor(mediumTextColor);
				ViewUtil.setBackground(holder.step4Text, null);
				holder.step4Text.setTextColor(mediumTextColor);
				ViewUtil.setBackground(holder.step5Text, null);
				holder.step5Text.setTextColor(mediumTextColor);
    			// Position 0 rings step 1, position 1 rings step 2, and so on; positions past 4
    			// leave all indicators plain.
    			switch(position){
				case 0:
					ViewUtil.setBackground(holder.step1Text, circleDrawable);
					holder.step1Text.setTextColor(hyperlinkColor);
					break;
				case 1:
					ViewUtil.setBackground(holder.step2Text, circleDrawable);
					holder.step2Text.setTextColor(hyperlinkColor);
					break;
				case 2:
					ViewUtil.setBackground(holder.step3Text, circleDrawable);
					holder.step3Text.setTextColor(hyperlinkColor);
					break;
				case 3:
					ViewUtil.setBackground(holder.step4Text, circleDrawable);
					holder.step4Text.setTextColor(hyperlinkColor);
					break;
				case 4:
					ViewUtil.setBackground(holder.step5Text, circleDrawable);
					holder.step5Text.setTextColor(hyperlinkColor);
					break;
				}
    		}
    		if(display.actionText != null && holder.actionTextView != null){
    			holder.actionTextView.setVisibility(View.VISIBLE);
    			holder.actionTextView.setText(display.actionText);
    		} else if(holder.actionTextView != null){
    			holder.actionTextView.setVisibility(View.GONE);
    		}
    		if(display.subtext != null && holder.actionSubtextView != null){
    			holder.actionSubtextView.setVisibility(View.VISIBLE);
    			holder.actionSubtextView.setText(display.subtext);
    		} else if(holder.actionSubtextView != null){
    			holder.actionSubtextView.setVisibility(View.GONE);
    		}
    		if(display.bottomText != null && holder.bottomTextView != null){
    			holder.bottomTextView.setVisibility(View.VISIBLE);
    			holder.bottomTextView.setText(display.bottomText);
    		} else if(holder.bottomTextView != null){
    			holder.bottomTextView.setVisibility(View.GONE);
    		}
    		
    		return convView;
    	}
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener(){
    	@Override
    	public void onClick(View v){
    		switch(v.getId()){
    		case R.id.positive_button:
    			ChildProfile profile = ChildStateController.getChildProfile(
						ActivationInstructionActivity.this, childId);
    			// Marks the child as activating, fetches it, records the activation timestamp, and
    			// replaces any pending timeout with a newly scheduled check. It then restarts
    			// through NavigatorWithAuth with the child id and the ACTIVATE menu item and
    			// closes this screen.
    			ChildStateController.setChildState(profile, ChildState.STATE_ACTIVATING);
    			ChildStateController.fetchChild(ActivationInstructionActivity.this, childId);
    			ActivatingIntentService.setActivatingTimestamp(childId);
    			ActivatingIntentService.removePendingTimeout(childId);
    			ActivatingIntentService.scheduleNextTimeoutCheck(ActivationInstructionActivity.this);
    			Intent activateActionIntent = NavigatorWithAuth.createIntent(ActivationInstructionActivity.this, "STARTUP_FRESH");
    			startActivity(IntentFactory.putMenuItemType(IntentFactory.putAssetId(activateActionIntent, childId), MenuItemType.ITEM_TYPE.ACTIVATE));
    			finish();
    			break;
    		case R.id.negative_button:
    			// Opens MoreHelp for the same child and passes on the BREW flag; this screen stays
    			// open underneath.
    			Intent i = IntentFactory.intentForClass(ActivationInstructionActivity.this, MoreHelp.class, childId);
    			i.putExtra("BREW", isBrew);
    			startActivity(i);
    			break;
    		case R.id.next_button: //Scrolls down to next item
    			// The target row comes from the button's tag; if there is no tag, the click does
    			// nothing.
    			Integer nextStepNumber = (Integer) v.getTag();
				if (nextStepNumber != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						try {
							// smoothScrollToPosition is invoked by reflection. Any exception falls
							// back to an immediate setSelection, which is also used below FROYO.
							ListView.class
									.getMethod("smoothScrollToPosition",
											new Class[] { int.class })
									.invoke(listView,
											new Object[] { nextStepNumber});
						} catch (Exception e) {
							listView.setSelection(nextStepNumber);
						}
					} else {
						listView.setSelection(nextStepNumber);
					}
				}
    			break;
    		}
    	}
    };

	@Override
	public void finish(){
		// Cleanup runs after super.finish, and onBackPressed routes here, so closing by the back
		// key or by the positive button frees the step bitmaps.
		super.finish();
		if(listView != null){
			//Detach the images from the visible rows before their bitmaps are recycled
			for(int c = 0; c < listView.getChildCount(); c++){
				View iv = listView.getChildAt(c).findViewById(R.id.activation_image);
				if(iv instanceof ImageView){
					((ImageView) iv).setImageDrawable(null);
				}
			}
		}
		// Cleared so later code cannot reach the list whose rows were just detached.
		listView = null;
		//Recycle the bitmaps and drop the references so the images can be cleaned up
		if(adapter != null){
			// Each image is recycled and its reference dropped. Rows must not be bound again
			// afterwards, since the adapter would hand out null images.
			for(ActivationDisplay ad : adapter.displays){
				if(ad.image != null){
					((BitmapDrawable) ad.image).getBitmap().recycle();
				}
				ad.image = null;
			}
			adapter = null;
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onBackPressed() {
		// Back presses go through this class's finish so that the bitmap cleanup runs.
		finish();
	}

}
