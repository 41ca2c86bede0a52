// Lines moved out of AudioActivity.updateSongInfo: they copy Glide's internal building of
// RequestOptions.circleCropTransform() (a cached, locked circle-crop options object, through
// members the library keeps private). AudioActivity now calls circleCropTransform() itself.
// This file stays out of the build.
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions as g_2
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

private fun libraryCopies() {
            // The options object is built only once. While the static field t on RequestOptions is
            // non-null, later calls do nothing.
            if (g_2.t == null) {
                val options = g_2().t(DownsampleStrategy.b, CircleCrop()) as g_2
                // When o is already true and q is false, this throws before either flag changes.
                // Otherwise both become true and the object is stored in t for reuse.
                if (options.o && !options.q) {
                    throw IllegalStateException("You cannot auto lock an already locked options object, try clone() first")
                }
                options.q = true
                options.o = true
                g_2.t = options
            }
}
