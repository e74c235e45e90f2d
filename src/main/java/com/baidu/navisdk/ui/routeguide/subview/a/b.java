/*
 * Animation listener whose only reaction is at animation end, where it calls a_2.a.a(); start and
 * repeat events are ignored.
 */
package com.baidu.navisdk.ui.routeguide.subview.a;

import android.view.animation.Animation;

class b implements Animation.AnimationListener {
	final a_2.d owner;

	b(a_2.d owner) {
		this.owner = owner;
	}

	@Override
    public void onAnimationStart(Animation animation) {
	}

	@Override
    public void onAnimationRepeat(Animation animation) {
	}

	@Override
    public void onAnimationEnd(Animation animation) {
		a_2.a.a();
		
	}
}
