/*
 * Implements a Callback whose case number [a] picks one of three actions on the held RoomDatabase
 * [b], each taking the single invoke argument as its input.
 */
package androidx.room

import base.UnitValue
import functions.Callback
import supportdb.SupportDatabase

class D_2(database: RoomDatabase, i: Int) : Callback {
    @JvmField
    val a: Int = i

    @JvmField
    val b: RoomDatabase = database

    override fun invoke(value: Any?): Any? {
        return when (a) {
            0 -> {
                val db = value as SupportDatabase
                val companion = RoomDatabase.Companion
                b.openHelper.A().F()
                // The invalidationTracker call is made only when the database is not inside a
                // transaction.
                if (!b.inTransaction()) {
                    val invalidationTracker = b.invalidationTracker
                    invalidationTracker.e.e(invalidationTracker.i, invalidationTracker.j)
                }
                UnitValue.INSTANCE
            }
            1 -> {
                val it = value as c_2
                val companion = RoomDatabase.Companion
                b.createOpenHelper(it)
            }
            else -> {
                // Any case other than 0 and 1 lands here: the value is cast to SupportDatabase and
                // b.a() is called.
                val connection = value as SupportDatabase
                val companion = RoomDatabase.Companion
                b.a()
                UnitValue.INSTANCE
            }
        }
    }
}
