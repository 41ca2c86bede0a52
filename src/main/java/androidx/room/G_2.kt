/*
 * Abstract base that stores a schema version and two identity hashes; subclasses supply seven
 * SQLiteConnection hooks, the last returning an a_2 that pairs a Boolean with an optional String.
 */
package androidx.room

import sqlite.SQLiteConnection

abstract class G_2(version: Int, identityHash: String, legacyIdentityHash: String) : H_2 {

    @JvmField
    val a: Int = version

    @JvmField
    val b: String = identityHash

    @JvmField
    val c: String = legacyIdentityHash

    abstract fun a(connection: SQLiteConnection)

    abstract fun b(connection: SQLiteConnection)

    abstract fun c(connection: SQLiteConnection)

    abstract fun d(connection: SQLiteConnection)

    abstract fun e(connection: SQLiteConnection)

    abstract fun f(connection: SQLiteConnection)

    abstract fun g(connection: SQLiteConnection): a_2

    class a_2(@JvmField val a: Boolean, @JvmField val b: String?)
}
