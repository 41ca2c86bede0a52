// Library copies moved out of SwitchFunction1 (cases 2, 5, 6, 9, 10 and 1): decompiled internal code
// of kotlin-reflect (type reference), kotlinx-serialization (descriptor element text, class
// descriptor builders, the polymorphic descriptor's elements (1)) and androidx.sqlite (binding
// statement arguments). No code constructs SwitchFunction1 with these cases, except case 1 in
// C_2LibraryCopies.kt (C_2 case 8), which stays out of the build. This file stays out of the build.
package app.callbacks2

import Te.x_2
import kotlin.jvm.internal.TypeReference
import lf.p_2
import nf.D_2
import nf.H_2
import androidx.datastore.preferences.protobuf.k0_2
import lf.o_2
import lf.t_2
import nf.O_2
import app.bootstrap.ActionFunction

private class SwitchFunction1LibraryCopies {
    private fun libraryCopies(kind: Int) {
        // kind picks one branch. Each branch first casts name and p1 to the types it needs, so a
        // value of the wrong type throws ClassCastException before the branch does any work.
        when (kind) {
        2 -> {
            // Branch 2 passes both cast values straight to TypeReference.a and adds nothing of its
            // own.
            TypeReference.a(name as TypeReference, p1 as x_2)
        }

        5 -> {
            name as p_2
            // p1 is the element index, and an index outside e throws before any text is built.
            val type = p1 as Int
            // Builds "label: value" for one index. If e[2] is "Size" and f[2].a() is "4", the
            // result is "Size: 4".
            val d = name.e[type] + ": " + name.f[type].a()
            d
        }

        6 -> {
            name as Array<Any?>

            // Branch 6 hands the whole array in name to u on the b_2 in p1, then yields Unit.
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

        1 -> {
            name as kf.c_2
            // w receives two calls in order, first with "type" and then with "value". For a base
            // class named Shape, the second call's text is
            // kotlinx.serialization.Polymorphic<Shape>.
            val w = p1 as lf.a_2

            lf.a_2.a(w, "type", O_2.b)

            // The "value" element's serial name includes the base class's simple name, so each
            // polymorphic base gets its own descriptor name.
            lf.a_2.a(
                w,
                "value",
                k0_2.f(
                    "kotlinx.serialization.Polymorphic<${name.a.simpleName}>",
                    t_2.a,
                    arrayOf<o_2>(),
                    ActionFunction(5)
                )
            )
            Unit
        }

        }
    }
}
