/*
 * Collects dependency-injection factories: plain BeanFactory objects go into an insertion-ordered
 * set, and InstanceCreator objects go into a map keyed by type, qualifier and scope. Each registry
 * gets a random key when it is built. Equality and hashing use only that key, so two registries
 * with identical contents are still unequal.
 */
package app.inject

import definition.BeanDefinition
import instance.BeanFactory
import instance.InstanceCreator
import org.koin.core.qualifier.Qualifier
import app.reflect.ClassNames
import util.uuid.UuidUtils
import types.AuthResponseType

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

public class ComponentRegistry(val allowOverride: Boolean = false) {
    val key: String = UuidUtils.randomUuid()
    val factories: LinkedHashSet<BeanFactory<*>> = LinkedHashSet()
    val instanceFactories: LinkedHashMap<String, InstanceCreator<*>> = LinkedHashMap()
    val initializers: LinkedHashSet<Any> = LinkedHashSet()
    val items: ArrayList<Any> = ArrayList()

    // Registers the factory under "<class name>:<qualifier value>:<scope qualifier>".
    fun putInstanceFactory(instanceFactory: InstanceCreator<*>) {
        val definition: BeanDefinition = instanceFactory.beanDefinition
        val primaryType: AuthResponseType = definition.primaryType
        val qualifier: Qualifier? = definition.qualifier
        val scopeQualifier: Qualifier = definition.scopeQualifier
        // A null qualifier leaves the middle part empty, so if getClassName gives Foo and the
        // scope qualifier prints as S, the name is "Foo::S". A later creator with the same name
        // replaces the earlier entry.
        val name: String = ClassNames.getClassName(primaryType) + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier
        instanceFactories[name] = instanceFactory
    }

    fun addFactory(instanceFactory: BeanFactory<*>) {
        factories.add(instanceFactory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentRegistry) return false
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
