/*
 * Runnable that makes a TextView INVISIBLE, which keeps its layout space, but leaves a view that
 * is already GONE untouched.
 */
package com.fenlazo.finder.cni.util;

import android.view.View;
import android.widget.TextView;

/**
 *  Hide a TextView Runnable
 */
public class HideTextRunnable implements Runnable {

	final Dialogs dialogs;
	final TextView view;
	
	public HideTextRunnable(Dialogs dialogs, TextView view) {
		this.dialogs = dialogs;
		this.view = view;
	}
	
	@Override
	public void run() {
		if (view.getVisibility() != View.GONE){
			view.setVisibility(View.INVISIBLE);
		}
	}

}
