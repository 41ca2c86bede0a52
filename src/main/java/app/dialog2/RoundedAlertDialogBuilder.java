/*
 * Builds dialogs whose window background is a rounded surface inset by margins read from the
 * theme, and whose touches outside that inset content reach the dialog through
 * OutsideTouchListener. The constructor resolves the theme, reads four inset sizes and a surface
 * color from one styled-attribute set, and prepares the background once. create() then wraps that
 * background in an InsetDrawable on the built dialog's window and installs the touch listener with
 * the same insets.
 */
package app.dialog2;

import app.media.callbacks.DialogClickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import lb.s_2;

import p1.N_2;

import r0.d_2;

import ub.i_2;

public class RoundedAlertDialogBuilder extends c_2 {
    /**
     * Resolves the theme attribute. When its data is a nonzero resource id, the context from
     * Bb.a_2.a is wrapped in d_2 with that id; otherwise that context is returned as is, for
     * example when the attribute does not resolve and overlay stays 0.
     */
    private static Context wrapWithOverlay(Context context) {
        TypedValue tv = qb.c_2.a(context, 2130969445);
        int overlay = tv == null ? 0 : tv.data;
        Context localContext = Bb.a_2.a(context, null, 2130968642, 2132083432);
        if (overlay != 0) localContext = new d_2(localContext, overlay);
        return localContext;
    }

    public RoundedAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * A nonzero themeResId passes through unchanged; zero is replaced by the same attribute's
     * data, and stays 0 if the attribute does not resolve.
     */
    private static int resolveThemeResId(Context context, int themeResId) {
        if (themeResId == 0) {
            // Without an explicit theme, the theme attribute's value is used.
            TypedValue tv = qb.c_2.a(context, 2130969445);
            themeResId = tv == null ? 0 : tv.data;
        }
        return themeResId;
    }

    /**
     * Pixel insets shared by the window background in create() and the content bounds in
     * OutsideTouchListener, with left and right already swapped for right-to-left layouts.
     */
    public final Rect insets;
    public final i_2 backgroundDrawable;

    public RoundedAlertDialogBuilder(Context context, int themeResId) {
        super(wrapWithOverlay(context),
                resolveThemeResId(context, themeResId));
        Context dialogContext = getContext();
        Resources.Theme theme = dialogContext.getTheme();

        int[] attrs = new int[0];
        s_2.c(dialogContext, null, 2130968642,
                2132083432);
        s_2.d(dialogContext, null, Qa.a_2.w, 2130968642,
                2132083432, attrs);

        TypedArray a =
                dialogContext.obtainStyledAttributes(null, Qa.a_2.w,
                        2130968642, 2132083432);
        // Each of the four reads falls back to a dimension resource when the styled attribute at
        // that index is not set.
        int innerTop = a.getDimensionPixelSize(
                2,
                dialogContext.getResources().getDimensionPixelSize(2131166622));
        int innerTopEnd = a.getDimensionPixelSize(
                3,
                dialogContext.getResources().getDimensionPixelSize(2131166623));
        int innerEnd = a.getDimensionPixelSize(
                1,
                dialogContext.getResources().getDimensionPixelSize(2131166621));
        int innerBottom = a.getDimensionPixelSize(
                0,
                dialogContext.getResources().getDimensionPixelSize(2131166620));
        // Recycled before the same variable is reused for the second read below, since a recycled
        // TypedArray must not be read again.
        a.recycle();

        // Account for LTR/RTL
        int innerStart = innerEnd;
        // innerStart now holds the index-1 value and innerEnd the index-2 value, and right-to-left
        // layouts swap them: with 24 and 16, the Rect gets left 16 and right 24 left-to-right, but
        // left 24 and right 16 right-to-left.
        innerEnd = innerTop;
        if (dialogContext.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL) {
            int swap = innerEnd;
            innerEnd = innerStart;
            innerStart = swap;
        }
        insets = new Rect(innerEnd, innerTopEnd, innerStart, innerBottom);

        // Fallback color used when index 4 of the style is not set.
        int defaultElevationOverlay = C3.a_2.s(dialogContext,
                2130968902,
                getClass().getCanonicalName());

        a =
                dialogContext.obtainStyledAttributes(null, Qa.a_2.w,
                        2130968642, 2132083432);
        int surfaceColor =
                a.getColor(4, defaultElevationOverlay);
        a.recycle();

        i_2 material = new i_2(dialogContext, null,
                2130968642, 2132083432);
        material.k(dialogContext);
        material.m(ColorStateList.valueOf(surfaceColor));
        // The corner radius is applied only on API 28 and up, and only when dialogCornerRadius
        // resolves to a dimension of zero or more; 8dp at density 2.0 gives 16 pixels. Otherwise
        // the shape stays as built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            float dialogCornerRadius = 0;
            if (value.type == TypedValue.TYPE_DIMENSION) {
                dialogCornerRadius = value.getDimension(getContext().getResources().getDisplayMetrics());
            }
            if (value.type == TypedValue.TYPE_DIMENSION && dialogCornerRadius >= 0) {
                material.setShapeAppearanceModel(material.a.a.f(dialogCornerRadius));
            }
        }
        backgroundDrawable = material;
    }

    @Override
    public final c_2 setTitle(CharSequence title) {
        // Each of these overrides keeps the parent's declared return type, and the cast only
        // succeeds when the parent returns this builder.
        return (RoundedAlertDialogBuilder) super.setTitle(title);
    }

    @Override
    public final c_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return (RoundedAlertDialogBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    public final c_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return (RoundedAlertDialogBuilder) super.setPositiveButton(textId, listener);
    }

    @Override
    public final c_2 setView(View view) {
        return (RoundedAlertDialogBuilder) super.setView(view);
    }

    @Override
    public final c_2 a(int textId, DialogInterface.OnClickListener listener) {
        super.a(
                2132017512, listener);
        return this;
    }

    /**
     * Writes the message and listener straight into the parent's a and returns nothing, so it
     * cannot be chained.
     */
    public final void setMessage(String message, DialogInterface.OnClickListener onNegativeClick) {
        AlertController.a_2 mAlert = this.a;
        mAlert.i = message;
        mAlert.j = onNegativeClick;
    }

    public final void addNeutralButton(DialogClickListener neutral) {
        super.a(
                2132017513, neutral);
    }

    @Override
    public final n0.c_2 create() {
        // The window background and touch listener can only be installed after the parent has
        // built the dialog and its decor view.
        n0.c_2 dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();

        i_2 background = backgroundDrawable;
        if (background != null) {
            background
                    .l(N_2.e(decorView));
        }
        // Set the background drawable directly on the Window, so the default is not being used.
        window.setBackgroundDrawable(new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom));

        // Touches outside the content are passed on to the dialog.
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, insets));
        return dialog;
    }


    public final RoundedAlertDialogBuilder setDefaultButton() {
        return (RoundedAlertDialogBuilder) super.setPositiveButton(2132017510, null);
    }

    public final RoundedAlertDialogBuilder setTitleText(String title) {
        return (RoundedAlertDialogBuilder) super.setTitle(title);
    }

    public final RoundedAlertDialogBuilder setLayout(ConstraintLayout constraintLayout) {
        return (RoundedAlertDialogBuilder) super.setView(constraintLayout);
    }
}
