package com.bumptech.glide

import android.view.View

/** Hides this view (GONE), as d_2.d does. */
fun View.d() = d_2.d(this)

/** Shows this view (VISIBLE), as d_2.e does. */
fun View.e() = d_2.e(this)
