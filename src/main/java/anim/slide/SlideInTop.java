/*
 * Enter animation: the view drops from 250 dp above into place while alpha climbs from 0.2 to 1.
 */
package anim.slide;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideInTop extends BaseAnimatorSet {
    @Override
    public void setAnimation(View target) {
        float density = target.getContext().getResources().getDisplayMetrics().density;
        // A negative translationY starts the view above its place, and both animators run at the
        // same time.
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "translationY", -250 * density, 0f),ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1f));
    }
}
