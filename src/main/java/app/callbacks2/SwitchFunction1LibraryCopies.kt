// Library copies moved out of SwitchFunction1 (cases 2, 5, 6, 9 and 10): decompiled internal code
// of kotlin-reflect (type reference), kotlinx-serialization (descriptor element text, class
// descriptor builders) and androidx.sqlite (binding statement arguments). No code constructs
// SwitchFunction1 with these cases. This file stays out of the build.
package app.callbacks2

import Te.x_2
import kotlin.jvm.internal.TypeReference
import lf.p_2
import nf.D_2
import nf.H_2

private class SwitchFunction1LibraryCopies {
    private fun libraryCopies(kind: Int) {
        when (kind) {
        2 -> {
            TypeReference.a(name as TypeReference, p1 as x_2)
        }

        5 -> {
            name as p_2
            val type = p1 as Int
            // Builds "label: value" for one index. If e[2] is "Size" and f[2].a() is "4", the
            // result is "Size: 4".
            val d = name.e[type] + ": " + name.f[type].a()
            d
        }

        6 -> {
            name as Array<Any?>

            val connection = p1 as s3.b_2
            connection.u(name)
            Unit
        }

        9 -> {
            name as D_2
            p1 as lf.a_2
            // The argument is only cast, never used.
            Unit
        }

        10 -> {
            name as H_2
            val type = p1 as Int
            // Same format as branch 5, but f is called as a function rather than indexed.
            val d = name.e[type] + ": " + name.f(type).a()
            d
        }

        }
    }
}
