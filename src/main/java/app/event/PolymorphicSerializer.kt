/*
 * Holds a serializer's base class, an optional list of class annotations and a descriptor that is
 * created lazily on first use.
 */
package app.event

import androidx.room.C_2
import descriptors.Loader
import kotlin.LazyThreadSafetyMode
import reflection.AuthResponseType
import serializers.AbstractSerializer

class PolymorphicSerializer<T : Any>(override val baseClass: AuthResponseType<T>) : AbstractSerializer<T>() {
    var _annotations: List<Annotation> = emptyList()

    constructor(baseClass: AuthResponseType<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        _annotations = classAnnotations.asList()
    }

    /**
     * PUBLICATION mode lets racing threads each build the descriptor, but every reader sees the
     * first stored value.
     */
    @Suppress("UNCHECKED_CAST")
    override val descriptor: Loader by (lazy(LazyThreadSafetyMode.PUBLICATION, C_2(8, this)) as Lazy<Loader>)

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
