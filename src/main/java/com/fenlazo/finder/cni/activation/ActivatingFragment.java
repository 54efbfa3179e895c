/*
 * Shows the activation screen and plays the frame animation that is set as the image view's
 * background. The animation is started from a posted runnable rather than directly in
 * onCreateView, so it runs later from the UI thread's message queue, after the view has been
 * returned.
 */
package com.fenlazo.finder.cni.activation;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.CNIFragment;

public class ActivatingFragment extends CNIFragment
{
	
	private ImageView activatingImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.sparkle_activating_fragment, container, false);
		
        activatingImage = (ImageView) view.findViewById(R.id.activating_image);

        activatingImage.setBackgroundResource(R.drawable.activation_state);
        // The cast expects activation_state to inflate to an AnimationDrawable, and the field must
        // be set before animationStarter runs; assigning it before the post ensures this.
        animation = (AnimationDrawable) activatingImage.getBackground();
        activatingImage.post(animationStarter);
        
        return view;
    }
	
	
	@Override
    public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	
	AnimationDrawable  animation;
	Runnable animationStarter = new Runnable()
    {
        public void run()
        {
        	animation.start();
        }
    };
}
