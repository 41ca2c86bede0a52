// Stand-in for DefaultScrollHandle.setHandler of the PDF viewer build the app was made with: the served
// fork's scroll handle has no page dialog, so the handler is never told of one.
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.ShowDialogInterface

@Suppress("UNUSED_PARAMETER")
fun DefaultScrollHandle.setHandler(handler: ShowDialogInterface) {
}
