// Library copies moved out of AnimatorUpdateHandler (modes 0 and 1): decompiled internal code of
// Material Components (AppBarLayout's lift-on-scroll elevation animation, and a view animation that
// invalidates the animated view's parent). No code constructs AnimatorUpdateHandler with these modes.
// This file stays out of the build.
package app.animation

import android.view.View
import android.view.ViewParent
import com.google.android.gms.internal.measurement.H2_2
import com.google.android.material.appbar.AppBarLayout
import d3.StringBuilderHelper
import n0.DownloadRequest
import ub.i_2

private class AnimatorUpdateHandlerLibraryCopies {
    private fun libraryCopies(mode: Int) {
        // mode picks one branch; any other mode does nothing.
        when (mode) {
            0 -> {
                // Branch 0 passes one animated float through l to the i_2 in other, and also to
                // the bar's v when v is an i_2.
                val appBarLayout = target as AppBarLayout
                val materialShapeDrawable = other as i_2
                // The animator must produce Float values, because every mode casts animatedValue
                // to Float.
                val floatValue = valueAnimator.animatedValue as Float
                materialShapeDrawable.l(floatValue)
                val drawable = appBarLayout.v
                // The type check skips v when it holds any other drawable or null.
                if (drawable is i_2) {
                    drawable.l(floatValue)
                }
                // The list is expected to be empty; any element fails here
                val iterator = appBarLayout.r.iterator()
                if (iterator.hasNext()) {
                    throw StringBuilderHelper.failOnNext(iterator)
                }
            }
            1 -> {
                // Branch 1 reaches a view through source.b and invalidates that view's parent, so
                // the parent redraws and not just the view.
                val source = target as H2_2
                val downloadRequest = source.b as DownloadRequest
                val view = downloadRequest.view
                // The parent is cast to View, so a non-View parent throws here.
                val parent1: ViewParent = view.parent

                (parent1 as View).invalidate()
            }
        }
    }
}
