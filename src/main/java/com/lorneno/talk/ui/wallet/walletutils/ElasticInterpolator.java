/*
 * Animation interpolator whose output follows a decaying sine that overshoots and settles at 1.
 */
package com.lorneno.talk.ui.wallet.walletutils;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    private float period;

    public ElasticInterpolator(float period){
        this.period =period;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is -1 and the factor is 1, so the output is 0.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }

}
