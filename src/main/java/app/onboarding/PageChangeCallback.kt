package app.onboarding

import androidx.viewpager2.widget.ViewPager2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet

/**
 * The page listener BoardingSheet registers on its pager and removes again when dismissed. Paging
 * itself is driven by the next button, so no page event needs handling here.
 */
class PageChangeCallback(private val sheet: BoardingSheet) : ViewPager2.OnPageChangeCallback()
