/*
 * Stand-in for com.marshalchen.ultimaterecyclerview.animators.FadeInAnimator. The served
 * ultimaterecyclerview 0.3.11 has it, but built against RecyclerView 22's ItemAnimator: with the
 * support library 28 in this build, the first item animation ends in AbstractMethodError
 * (animatePersistence), and later versions of the library have no animators package. This one
 * (compiled over the AAR's class) fades added items in and removed items out, as the original did,
 * through the support library's own animator.
 */
package com.marshalchen.ultimaterecyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class FadeInAnimator extends DefaultItemAnimator {
}
