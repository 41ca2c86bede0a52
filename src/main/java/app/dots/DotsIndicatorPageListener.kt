/*
 * Drives a DotsIndicator as its pager moves. On each scroll step it resizes the current dot and
 * the next one, blends their colours by the scroll offset, and redraws the indicator. On a page
 * selection it resets the chosen dot's width and passes the position to indicator.c. Both
 * callbacks index indicator.a directly, so position must lie inside it.
 */
package app.dots

import com.google.android.gms.internal.measurement.P2_2
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class DotsIndicatorPageListener(val indicator: DotsIndicator) : PageChangeHelper() {

    override fun getCount(): Int {
        return indicator.a.size
    }

    override fun onPageScrolled(positionOffset: Float, position: Int, nextPosition: Int) {
        val topLeftDot = indicator.a[position]
        DotsViewUtils.setWidth(P2_2.b(1f, positionOffset, (indicator.j - 1) * indicator.dotsSize, indicator.dotsSize).toInt(), topLeftDot)

        val dots = indicator.a
        // When there is no next page, for example at the last one, only the current dot is resized
        // and the view is redrawn.
        if (nextPosition < 0 || nextPosition >= dots.size) {
            indicator.invalidate()
            return
        }

        val bottomRightDot = indicator.a[nextPosition]
        // The next dot grows from dotsSize at offset 0 to dotsSize times indicator.j at offset 1.
        // With dotsSize 16 and j 3, offset 0.5 gives 16 + 16*2*0.5 = 32.
        DotsViewUtils.setWidth(((indicator.dotsSize + indicator.dotsSize * (indicator.j - 1) * positionOffset)).toInt(), bottomRightDot)

        val topLeftDrawable = topLeftDot.background as DotsGradientDrawable
        val bottomRightDrawable = bottomRightDot.background as DotsGradientDrawable
        // Colours are only blended when the selected and unselected colours differ. Equal colours
        // leave both drawables untouched.
        if (indicator.selectedDotColor != indicator.dotsColor) {
            val colorOnLeft = indicator.n.evaluate(
                positionOffset, indicator.selectedDotColor, indicator.dotsColor
            ) as Int
            val colorOnRight = indicator.n.evaluate(
                positionOffset, indicator.dotsColor, indicator.selectedDotColor
            ) as Int

            bottomRightDrawable.setColor(colorOnRight)
            // With indicator.k set, a current dot at or before the pager's current item keeps the
            // full selected colour instead of fading.
            if (indicator.k) {
                if (position <= indicator.pager!!.currentItem) {
                    topLeftDrawable.setColor(indicator.selectedDotColor)
                } else topLeftDrawable.setColor(colorOnLeft)
            } else topLeftDrawable.setColor(colorOnLeft)
        }

        indicator.invalidate()
    }

    override fun onPageSelected(position: Int) {
        val selectedDot =
            indicator.a[position]
        DotsViewUtils.setWidth(indicator.dotsSize.toInt(), selectedDot)
        indicator.c(position)
    }
}
