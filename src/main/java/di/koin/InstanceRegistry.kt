package di.koin

import org.koin.core.error.MissingScopeValueException
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of instances
 */
class InstanceRegistry(val _koin: yi.a_2) {
    // instance factories keyed by "class:qualifier:scopeQualifier"
    val instances: MutableMap<String, Di.b_2> = ConcurrentHashMap()

    val scopedValues: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Resolves an instance from the factory registered for the class, qualifier and scope qualifier.
     */
    @Throws(MissingScopeValueException::class)
    fun findInstance(qualifier: Hi.a_2?, clazz: Te.c_2, scopeQualifier: Hi.a_2, instanceContext: Di.d_2): Any? {
        // The key must match the format used when filling instances. A null qualifier leaves an
        // empty middle part, so the key holds two adjacent colons.
        val indexKey: String = StringBuilder().append(Mi.a_2.a(clazz)).append(':')
            .append(qualifier?.value ?: "").append(':').append(scopeQualifier).toString()
        // If no factory is registered for the key, the result is null rather than an exception.
        val instanceCreator = instances[indexKey]
        return instanceCreator?.b(instanceContext)
    }
}
