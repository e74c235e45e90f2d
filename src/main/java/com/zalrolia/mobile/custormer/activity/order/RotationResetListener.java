/*
 * Animation listener that sets the animated view's Y-axis rotation back to 0 when an animation
 * ends, so a flip leaves the view unrotated.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class RotationResetListener extends AnimatorListenerAdapter {
    final SelecterPayPersonActivity activity;
    RotationResetListener(SelecterPayPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast needs the listener to be attached to an ObjectAnimator whose target is a View,
        // or the end callback throws.
        ObjectAnimator animator = (ObjectAnimator) animation;
        View v = (View) animator.getTarget();
        v.setRotationY(0);
    }
}
