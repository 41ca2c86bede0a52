// Stand-in for the ShowDialogInterface of the PDF viewer build the app was made with (the served fork of the
// PDF viewer lacks it). The code only implements it; it declares nothing.
package com.github.barteksc.pdfviewer;

public interface ShowDialogInterface {
}
