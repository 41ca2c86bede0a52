/*
 * Options type with no fields, exposed through a static instance.
 */
package app.signin;

import app.api.ApiOptions;

import com.google.android.gms.common.internal.J_2;

import java.util.Arrays;

public final class EmptyOptions implements ApiOptions {
    public static final EmptyOptions instance = new EmptyOptions();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        ((EmptyOptions) obj).getClass();
        // With no fields to compare, two EmptyOptions are equal only if all five J_2.l(null, null)
        // checks return true.
        return J_2.l(null, null) && J_2.l(null, null) && J_2.l(null, null) && J_2.l(null, null) && J_2.l(null, null);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes a fixed array of false and null values, so every instance has the same hash code.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
