/*
 * Stateless class whose only constructor ignores its marker argument, so callers just pass one,
 * null included.
 */
package app.home3;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The home screen's shared navigation holder (one instance, in HomeConstants2). It has no state;
 * the marker only tells this constructor apart.
 */
public final class HomeConstants {
    public HomeConstants(DefaultConstructorMarker marker) {
    }
}
