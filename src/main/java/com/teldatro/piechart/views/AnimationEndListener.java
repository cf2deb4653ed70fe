/*
 * Callback that FloatAnimator calls once its animation duration has passed.
 */
package com.teldatro.piechart.views;

public interface AnimationEndListener {
    public void onAnimationEnd();
}
