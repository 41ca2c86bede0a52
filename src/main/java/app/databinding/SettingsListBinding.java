/*
 * Binds a settings layout whose root is a LinearLayoutCompat: a container, a header, thirteen
 * MaterialButtons and two dividers. bind makes sixteen lookups in a fixed order, each nested
 * inside the success of the one before, so the first missing view ends the chain. The failure path
 * turns the last attempted id into its resource name and throws a NullPointerException. On
 * success, every found view goes to the constructor in a fixed argument order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class SettingsListBinding
    implements ViewBinding {

  public final LinearLayoutCompat root;
  /**
   * A separate child found by id inside the root; it is not the root itself.
   */
  public final LinearLayoutCompat containerLayout;

  /**
   * Numbered in the order bind finds them, which follows ascending ids: button1 is 2131362019 and
   * button13 is 2131362102.
   */
  public final MaterialButton button1;
  public final MaterialButton button10;
  public final MaterialButton button11;
  public final MaterialButton button12;
  public final MaterialButton button13;
  public final MaterialButton button2;
  public final MaterialButton button3;
  public final MaterialButton button4;
  public final MaterialButton button5;
  public final MaterialButton button6;
  public final MaterialButton button7;
  public final MaterialButton button8;
  public final MaterialButton button9;
  public final MaterialDivider divider1;
  public final MaterialDivider divider2;
  /**
   * Declared last among the child views but looked up between divider1 and divider2.
   */
  public final LinearLayoutCompat headerLayout;

  /**
   * Argument order is not field order: divider1 comes before headerLayout and divider2 comes last,
   * matching the lookup order in bind. Swapping two arguments of the same type still compiles but
   * attaches views to the wrong fields.
   */
  public SettingsListBinding(final LinearLayoutCompat root, final LinearLayoutCompat containerLayout,
      final MaterialButton button1, final MaterialButton button2, final MaterialButton button3,
      final MaterialButton button4, final MaterialButton button5, final MaterialButton button6,
      final MaterialButton button7, final MaterialButton button8, final MaterialButton button9,
      final MaterialButton button10, final MaterialButton button11, final MaterialButton button12,
      final MaterialButton button13, final MaterialDivider divider1, final LinearLayoutCompat headerLayout,
      final MaterialDivider divider2) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.divider1 = divider1;
    this.headerLayout = headerLayout;
    this.divider2 = divider2;
  }

  /**
   * Needs an already inflated view; nothing is attached or inflated here.
   */
  public static SettingsListBinding bind(final View view) {
    // id tracks the lookup in progress. Each level sets it before searching, so the shared failure
    // code reports the right view; if only button7 is missing, id is 2131362045 at the throw.
    int id = 2131361954;
    final LinearLayoutCompat containerLayout = (LinearLayoutCompat) ViewFinder.findChildView(2131361954, view);
    if (containerLayout != null) {
      id = 2131362019;
      final MaterialButton button1 = (MaterialButton) ViewFinder.findChildView(2131362019, view);
      if (button1 != null) {
        id = 2131362029;
        final MaterialButton button2 = (MaterialButton) ViewFinder.findChildView(2131362029, view);
        if (button2 != null) {
          id = 2131362031;
          final MaterialButton button3 = (MaterialButton) ViewFinder.findChildView(2131362031, view);
          if (button3 != null) {
            id = 2131362037;
            final MaterialButton button4 = (MaterialButton) ViewFinder.findChildView(2131362037, view);
            // Every button lookup casts to MaterialButton, so a different class at one of these
            // ids throws ClassCastException instead of the missing-view exception.
            if (button4 != null) {
              id = 2131362038;
              final MaterialButton button5 = (MaterialButton) ViewFinder.findChildView(2131362038, view);
              if (button5 != null) {
                id = 2131362044;
                final MaterialButton button6 = (MaterialButton) ViewFinder.findChildView(2131362044, view);
                if (button6 != null) {
                  id = 2131362045;
                  final MaterialButton button7 = (MaterialButton) ViewFinder.findChildView(2131362045, view);
                  if (button7 != null) {
                    id = 2131362047;
                    final MaterialButton button8 = (MaterialButton) ViewFinder.findChildView(2131362047, view);
                    if (button8 != null) {
                      id = 2131362059;
                      final MaterialButton button9 = (MaterialButton) ViewFinder.findChildView(2131362059, view);
                      if (button9 != null) {
                        id = 2131362064;
                        final MaterialButton button10 = (MaterialButton) ViewFinder.findChildView(2131362064, view);
                        if (button10 != null) {
                          id = 2131362075;
                          final MaterialButton button11 = (MaterialButton) ViewFinder.findChildView(2131362075, view);
                          if (button11 != null) {
                            id = 2131362086;
                            final MaterialButton button12 = (MaterialButton) ViewFinder.findChildView(2131362086, view);
                            if (button12 != null) {
                              id = 2131362102;
                              final MaterialButton button13 = (MaterialButton) ViewFinder.findChildView(2131362102, view);
                              if (button13 != null) {
                                id = 2131362263;
                                // The dividers are cast to MaterialDivider, under the same
                                // ClassCastException rule as the buttons.
                                final MaterialDivider divider1 = (MaterialDivider) ViewFinder.findChildView(2131362263, view);
                                if (divider1 != null) {
                                  id = 2131362488;
                                  // The header is a LinearLayoutCompat child found by id, typed
                                  // the same as the root but a different view.
                                  final LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewFinder.findChildView(2131362488, view);
                                  if (headerLayout != null) {
                                    id = 2131362810;
                                    final MaterialDivider divider2 = (MaterialDivider) ViewFinder.findChildView(2131362810, view);
                                    if (divider2 != null) {
                                      // The root itself is cast to LinearLayoutCompat only here,
                                      // after all sixteen children have been found.
                                      return new SettingsListBinding((LinearLayoutCompat) view,
                                          containerLayout, button1, button2, button3,
                                          button4, button5, button6, button7,
                                          button8, button9, button10, button11,
                                          button12, button13, divider1, headerLayout,
                                          divider2);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed level; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns the object passed in as root, typed as View to fit the ViewBinding interface.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
