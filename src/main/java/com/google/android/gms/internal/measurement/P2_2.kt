/*
 * Holds small static helpers: joining strings and appending to builders, inflating a layout with a
 * parent's context, a linear interpolation, registering a Koin definition as a factory, and a
 * null-checked lookup of a Kotlin class. Each works only on its arguments and keeps no state.
 * Joining null strings in C writes "null" in their place, as Kotlin's nullable plus does. For b,
 * the arguments (10, 4, 0.5, 4) give (10 - 4) * 0.5 + 4 = 7.
 */
package com.google.android.gms.internal.measurement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * App helpers that the shrinker placed under this name: string building, layout inflation, the
 * Koin factory registration and view-model parameter lookup of the app's modules, and a dot-width
 * interpolation of the page indicator.
 */
object P2_2 {

    /** [prefix] followed by [value]: k(3, "Error:") gives "Error:3". */
    @JvmStatic
    fun k(value: Int, prefix: String): String = prefix + value

    /** Appends [value] and [end] to [builder] and returns the text. */
    @JvmStatic
    fun o(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()

    /** A builder holding [value] followed by [separator]. */
    @JvmStatic
    fun s(value: Any?, separator: Char): StringBuilder =
        StringBuilder().append(value).append(separator)

    /** The three strings joined. */
    @JvmStatic
    fun C(first: String?, second: String?, third: String?): String = first + second + third

    /** Inflates [layoutId] from [parent]'s context into [root]. */
    @JvmStatic
    fun i(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** (a - b) * c + d: the width of a dot growing or shrinking while a page scrolls. */
    @JvmStatic
    fun b(a: Float, b: Float, c: Float, d: Float): Float = (a - b) * c + d

    /** Registers [definition] in [module] as a factory (a new instance each time). */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T> g(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        // Each call builds a new FactoryInstanceFactory, so registering one definition twice gives
        // two factories.
        val factory = FactoryInstanceFactory(definition)
        // Puts the factory into the module's mappings under the definition's primary type, which
        // is how Koin finds it for that type; no secondary types are indexed here.
        module.indexPrimaryType(factory)
        return factory
    }

    /**
     * The class a view-model factory looks up with the definition's parameters; [scope] and
     * [params] must not be null.
     */
    @JvmStatic
    fun h(
        scope: Any?,
        scopeName: String,
        params: Any?,
        paramsName: String,
        type: Class<*>,
    ): KClass<*> {
        // scope is checked first, so when both are null the message names scopeName.
        if (scope == null) {
            throw NullPointerException("Parameter specified as non-null is null: $scopeName")
        }
        if (params == null) {
            throw NullPointerException("Parameter specified as non-null is null: $paramsName")
        }
        // Only type decides the result, and the checked values are not used further; for example,
        // passing String::class.java gives String::class.
        return Reflection.getOrCreateKotlinClass(type)
    }
}
