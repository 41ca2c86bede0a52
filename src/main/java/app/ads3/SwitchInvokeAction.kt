/*
 * Acts as a one-argument callback whose mode decides what the argument is. In mode 0 it is a
 * loaded InterstitialAd, which is stored in ActivityHelper. In any other mode it is a Koin module,
 * and the given context is registered into it as a root-scope singleton. An Application context is
 * declared under Application and also bound as Context; any other context is declared as Context
 * only. Every call returns Unit, and an argument of the wrong kind for the mode throws
 * ClassCastException.
 */
package app.ads3

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.activity.showMessage
import org.koin.core.qualifier.Qualifier
import helper.ActivityHelper
import kotlin.Function1 as Callback
import org.koin.core.module.Module as ComponentRegistry
import org.koin.core.qualifier._q
import org.koin.ext.getFullName
import org.koin.core.definition.Kind
import app.core2.ContextFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition as DefinitionBuilder
import org.koin.core.instance.InstanceFactory as InstanceCreator
import org.koin.core.instance.SingleInstanceFactory as BeanFactory

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SwitchInvokeAction(
    private val mode: Int,
    private val context: Context
) : Callback<Any, Any> {

    override fun invoke(p1: Any): Any {

        when (mode) {

            0 -> {

                ActivityHelper.interstitialAd = p1 as InterstitialAd

                context.showMessage("Category int loaded")
            }

            else -> {

                val registry = p1 as ComponentRegistry

                val ctx = context

                if (ctx is Application) {

                    val beanFactory =
                        BeanFactory(
                            BeanDefinition(
                                _q("_root_"),
                                Application::class,
                                null,
                                ContextFactory(ctx, 0),
                                Kind.Singleton,
                                emptyList()
                            )
                        )

                    // Registers the factory under its primary type, so unqualified root-scope
                    // lookups for Application find it.
                    registry.indexPrimaryType(beanFactory)

                    // The factory is also queued for eager creation only when the module is created at start.
                    if (@Suppress("INVISIBLE_REFERENCE") registry._createdAtStart) registry.prepareForCreationAtStart(beanFactory)

                    val builder = DefinitionBuilder(registry, beanFactory)

                    // The Application definition is also bound as a Context
                    val clazz = Context::class

                    val factory: InstanceCreator<*> = builder.factory

                    val definition = factory.beanDefinition

                    // Adding Context to the secondary types records the extra binding on the
                    // definition itself.
                    definition.secondaryTypes = definition.secondaryTypes + clazz

                    val qualifier: Qualifier? = factory.beanDefinition.qualifier

                    val scopeQualifier = factory.beanDefinition.scopeQualifier

                    // The key is the type name, the qualifier value and the scope qualifier joined
                    // by colons. With no qualifier and the root scope this gives
                    // android.content.Context::_root_.
                    val key = clazz.getFullName() + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier

                    // The same factory is mapped under the Context key, so both types resolve to
                    // one singleton instance.
                    builder.module.mappings[key] = factory

                } else {

                    // Without an Application, the context is offered only as Context, so no
                    // secondary binding is added.
                    val beanFactory =
                        BeanFactory(
                            BeanDefinition(
                                _q("_root_"),
                                Context::class,
                                null,
                                ContextFactory(ctx, 1),
                                Kind.Singleton,
                                emptyList()
                            )
                        )

                    registry.indexPrimaryType(beanFactory)

                    if (@Suppress("INVISIBLE_REFERENCE") registry._createdAtStart) registry.prepareForCreationAtStart(beanFactory)

                    DefinitionBuilder(registry, beanFactory)
                }
            }
        }

        return Unit
    }
}
