/*
 * Shows the activation timeout screen with an indicator image and a try-again button. The hosting
 * context must implement SparkleSetupConnector; onAttach stores it as the connector, and a tap on
 * the button asks that connector to stop its shake detector.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.FontedButton;

public class ActivatingTimeoutFragment extends CNIFragment {
	
	private ImageView indicatorImage;
	
	public interface ActivatingTimeoutFragmentListener {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		ViewGroup view = (ViewGroup)inflater.inflate(R.layout.sparkle_timeout_fragment, container, false);
		

        tryAgainButton = (FontedButton)view.findViewById(R.id.btnTryAgain);
        tryAgainButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				// Skips the call while no connector has been stored, so a click without an
				// attached host does nothing.
				if (connector != null)
				{
					connector.stopShakeDetector();
				}
			}
        	
        });
        
        
        indicatorImage = (ImageView) view.findViewById(R.id.activating_image);
        // Sets the indicator as the image source; unlike the activating screen, no animation is
        // started here.
        indicatorImage.setImageResource(R.drawable.activation_indicator_10);
        
        return view;
    }
	
	private FontedButton tryAgainButton;
	
	SparkleSetupConnector connector;
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		
		try {
			// A host that lacks SparkleSetupConnector fails the attach with a ClassCastException
			// that names the context, instead of failing later on a click.
			connector = (SparkleSetupConnector)activity;
		} catch(ClassCastException e) {
			throw new ClassCastException(activity + " must implement SparkleSetupConnector");
		}
	}

}
