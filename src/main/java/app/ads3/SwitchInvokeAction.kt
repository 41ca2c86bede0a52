package app.ads3

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.core.ui.showMessage
import app.auth.types.Qualifier
import app.core2.ActivityHelper
import app.core2.Callback
import app.inject.ComponentRegistry
import di.koin.ScopeRegistry
import app.reflect.ClassNames
import org.koin.core.definition.Kind
import app.core2.ContextFactory
import app.core2.BeanDefinition
import app.core2.DefinitionBuilder
import app.core2.InstanceCreator
import app.core2.BeanFactory

/**
 * Callback whose effect depends on mode: 0 stores a loaded interstitial, and any other value
 * registers the context as a singleton in the registry.
 */
class SwitchInvokeAction(
    private val mode: Int,
    private val context: Context
) : Callback {

    override fun invoke(p1: Any): Any {

        when (mode) {

            0 -> {

                // In mode 0, p1 must be an InterstitialAd, or the cast throws ClassCastException.
                ActivityHelper.interstitialAd = p1 as InterstitialAd

                context.showMessage("Category int loaded")
            }

            else -> {

                // Every mode other than 0 expects p1 to be a ComponentRegistry.
                val registry = p1 as ComponentRegistry

                val ctx = context

                // An Application is registered under Application with Context added as a secondary
                // type; any other context is registered directly under Context.
                if (ctx is Application) {

                    val beanFactory =
                        BeanFactory(
                            BeanDefinition(
                                ScopeRegistry.rootQualifier,
                                Application::class,
                                null,
                                ContextFactory(ctx, 0),
                                Kind.Singleton,
                                emptyList()
                            )
                        )

                    registry.putInstanceFactory(beanFactory)

                    // The factory is added a second time only when the registry allows overriding.
                    if (registry.allowOverride) registry.addFactory(beanFactory)

                    val builder = DefinitionBuilder(registry, beanFactory)

                    // The Application definition is also bound as a Context
                    val clazz = Context::class

                    val factory: InstanceCreator = builder.factory

                    val definition = factory.beanDefinition

                    definition.secondaryTypes = definition.secondaryTypes + clazz

                    val qualifier: Qualifier? = factory.beanDefinition.qualifier

                    val scopeQualifier = factory.beanDefinition.scopeQualifier

                    // Key format is "<full class name>:<qualifier value>:<scope qualifier>"; a
                    // null qualifier leaves the middle segment empty.
                    val key = ClassNames.fullName(clazz) + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier

                    // Mapping the Context key to the same factory lets lookups by Context resolve
                    // to the Application singleton.
                    builder.registry.mappings[key] = factory

                } else {

                    val beanFactory =
                        BeanFactory(
                            BeanDefinition(
                                ScopeRegistry.rootQualifier,
                                Context::class,
                                null,
                                ContextFactory(ctx, 1),
                                Kind.Singleton,
                                emptyList()
                            )
                        )

                    registry.putInstanceFactory(beanFactory)

                    if (registry.allowOverride) registry.addFactory(beanFactory)

                    DefinitionBuilder(registry, beanFactory)
                }
            }
        }

        // Every mode returns Unit.
        return Unit
    }
}
