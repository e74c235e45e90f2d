/*
 * Animation listener that sets the target view's X and Y scale back to 1 when an animation ends,
 * restoring its normal size after a scale effect.
 */
package com.zalrolia.mobile.custormer.activity.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class ScaleResetListener extends AnimatorListenerAdapter {
    final SelecterPayPersonActivity activity;
    ScaleResetListener(SelecterPayPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Works only for an ObjectAnimator whose target is a View; both casts fail otherwise.
        ObjectAnimator animator = (ObjectAnimator) animation;
        View v = (View) animator.getTarget();
        v.setScaleX(1);
        v.setScaleY(1);
    }
}
