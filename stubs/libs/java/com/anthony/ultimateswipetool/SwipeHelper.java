// Stand-in for ultimateswipetool's SwipeHelper (com.anthony.ultimateswipetool), written for this
// project because no registry serves the library. Only its animator listener is used: an
// AnimatorListener whose callbacks do nothing until overridden (callers override onAnimationEnd).
package com.anthony.ultimateswipetool;

import android.animation.AnimatorListenerAdapter;

public class SwipeHelper {

    public static class AnimationEndListener extends AnimatorListenerAdapter {
    }
}
