/*
 * Stores a drop shadow's blur radius (a), x and y offsets (b, c) and ARGB color (d), and applies
 * them to a paint. Constructors build an empty, explicit or copied shadow, and a copy starts with
 * no scratch buffer of its own. b scales the stored alpha by an opacity. c maps the offsets and
 * radius through a matrix in place. a then writes the shadow into the paint, or clears the paint's
 * shadow layer when the combined alpha is zero.
 */
package com.airbnb.lottie.utils;

import android.graphics.Color;
import android.graphics.Matrix;

import s4.h_2;
import s4.j;

public class a_2 {
    // shadow color (ARGB)
    public int d;
    // horizontal offset
    public float b;
    // vertical offset
    public float c;
    // blur radius
    public float a;
    // scratch buffer for mapping the offset vector
    public float[] e;

    public a_2() {
        this.a = 0.0f;
        this.b = 0.0f;
        this.c = 0.0f;
        this.d = 0;
    }

    public a_2(float radius, float dx, float dy, int color) {
        this.a = radius;
        this.b = dx;
        this.c = dy;
        this.d = color;
        this.e = null;
    }

    public a_2(a_2 dropShadow) {
        this.a = 0.0f;
        this.b = 0.0f;
        this.c = 0.0f;
        this.d = 0;
        this.a = dropShadow.a;
        this.b = dropShadow.b;
        this.c = dropShadow.c;
        this.d = dropShadow.d;
        this.e = null;
    }

    public final void a(int parentAlpha, g4.a_2 paint) {
        int color = Color.alpha(this.d);
        int clampedAlpha = h_2.c(parentAlpha);
        Matrix matrix = j.a;
        // Multiplies the shadow's own alpha by the other alpha as fractions of 255. For example,
        // alpha 128 with clampedAlpha 128 gives 128*128/255 ≈ 64.25, which truncates to 64.
        int shadowAlpha = (int) ((((((float) color) / 255.0f) * ((float) clampedAlpha)) / 255.0f) * 255.0f);
        if (shadowAlpha > 0) {
            // Android removes the shadow layer when the radius is 0, so the radius is raised to at
            // least Float.MIN_VALUE to keep a sharp, unblurred shadow.
            paint.setShadowLayer(Math.max(this.a, Float.MIN_VALUE), this.b, this.c, Color.argb(shadowAlpha, Color.red(this.d), Color.green(this.d), Color.blue(this.d)));
        } else {
            paint.clearShadowLayer();
        }
    }

    public final void b(int opacity) {
        this.d = Color.argb(Math.round(((((float) Color.alpha(this.d)) * h_2.c(opacity)) / 255.0f) / 1.0f), Color.red(this.d), Color.green(this.d), Color.blue(this.d));
    }

    public final void c(Matrix matrix) {
        // The two-element buffer is made on first use and reused on later calls.
        if (this.e == null) {
            this.e = new float[2];
        }
        float[] points = this.e;
        points[0] = this.b;
        points[1] = this.c;
        // mapVectors ignores translation, so the offsets are scaled and rotated but not shifted.
        matrix.mapVectors(points);
        float[] mapped = this.e;
        this.b = mapped[0];
        this.c = mapped[1];
        this.a = matrix.mapRadius(this.a);
    }
}
