/*
 * Binds WelcomeActivity's views. bind looks up the required next_button in the given source,
 * attaches a listener that calls onContinueClicked, and returns an InnerUnbinder that owns this
 * wiring. Calling unbind detaches the listener and drops the held references.
 */
package com.fenlazo.finder.cni.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
        protected T activity;
        private View nextButton;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.activity = target;
            // findRequiredView fails when the id is absent from the source, and this text
            // describes the binding in that failure.
            this.nextButton = finder.findRequiredView(source, R.id.next_button, "method 'onContinueClicked'");
            this.nextButton.setOnClickListener(new WelcomeActivity$$ViewBinder$InnerUnbinder$1(this, target));
        }

        public void unbind() {
            // After the first unbind, activity is null, so a second call throws and each unbinder
            // can be cleared only once.
            if (this.activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.nextButton.setOnClickListener(null);
            this.nextButton = null;
            this.activity = null;
        }
    }
}
