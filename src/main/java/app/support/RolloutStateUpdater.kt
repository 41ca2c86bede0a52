/*
 * Copies each rollout assignment from the incoming state into a list of rc.b_2, cutting the group
 * value to 256 characters. The list is then handed to userMetadata.f under a lock on f. When f.b
 * returns true, an object built from f.a() is passed to userMetadata.b.b.a. A log message follows
 * in every case.
 */
package app.support

import rc.p_2

class RolloutStateUpdater(
    val userMetadata: p_2,
) {

    fun updateRollouts(rolloutsState: Yc.d_2) {
        val userMetadata = userMetadata
        val assignments = rolloutsState.a
        val normalizedAssignments = ArrayList<rc.b_2>(
            assignments.size,
        )
        for (assignment in assignments) {
            val id = assignment.c()
            val name = assignment.a()
            val group = assignment.b()
            val startTime = assignment.e()
            val variantId = assignment.d()
            // A 300-character group keeps its first 256 characters, while 256 or fewer pass
            // unchanged.
            val normalizedGroup = if (group.length > 256) {
                group.substring(
                    0,
                    256,
                )
            } else {
                group
            }
            normalizedAssignments.add(
                rc.b_2(
                    id,
                    name,
                    normalizedGroup,
                    startTime,
                    variantId,
                ),
            )
        }
        // Holding f's lock keeps the f.b check and the f.a() read together, so other code that
        // locks f cannot change it in between.
        synchronized(userMetadata.f) {
            if (userMetadata.f.b(normalizedAssignments)) {
                userMetadata.b.b.a(
                    com.evtavo.office.ss.control.f_2(
                        20,
                        userMetadata,
                        userMetadata.f.a(),
                    ),
                )
            }
        }
        mc.g_2.b.b(
            "Updated Crashlytics Rollout State",
            null,
        )
    }
}
