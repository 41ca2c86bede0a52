/*
 * Produces a random UUID string through Kotlin's experimental Uuid API.
 */
package util.uuid

import kotlin.uuid.Uuid

fun randomUuid(): String {
    @OptIn(kotlin.uuid.ExperimentalUuidApi::class)
    return Uuid.Companion
        .random()
        .toString()
}
