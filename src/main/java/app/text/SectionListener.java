/*
 * Declares two callbacks: one when a section is added, one pairing a value callback with an
 * object.
 */
package app.text;

import app.animation2.LottieValueCallback;

import java.util.ArrayList;

public interface SectionListener {
    void onSectionAdded(Section section, int i, ArrayList arrayList, Section section2);

    void onValueChanged(LottieValueCallback lottieValueCallback, Object obj);
}
