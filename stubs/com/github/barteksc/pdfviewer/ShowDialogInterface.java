// Stand-in for the ShowDialogInterface of the PDF viewer build the app was made with (the served fork of the
// PDF viewer lacks it): what the scroll handle tells when its page dialog would show or hide.
package com.github.barteksc.pdfviewer;

public interface ShowDialogInterface {
    void ShowDialog(Boolean status);
}
