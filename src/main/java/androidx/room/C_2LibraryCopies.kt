// Library copies moved out of C_2 (cases 2, 6, 9, 11, 19, 25, 8 and 24): decompiled internal code of
// Room (statement compile, driver connection), androidx.sqlite's FrameworkSQLiteOpenHelper,
// kotlinx-serialization's descriptor hash and PolymorphicSerializer descriptor (8), and Koin's
// lifecycle/fragment-scope creation and activity-retained scope (24). No code constructs C_2 with
// these cases, except case 8 in app/event/PolymorphicSerializer.kt and case 24 in
// app/scope/ScopedActivity.kt, themselves copies of kotlinx-serialization and Koin that stay out of
// the build. This file stays out of the build.
package androidx.room

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.sqlite.driver.AndroidSQLiteConnection
import component.ComponentExtensions
import connector.DriverConnector
import descriptors.TypeDescriptorImpl
import hashing.DescriptorUtils
import lifecycleowner.LifecycleHost
import lifecycleowner.LifecycleHostObserver
import app.biometric.FragmentDestroyObserver as DestroyObserver
import scope.FragmentScopeCallback
import scope.ScopeArchetypes
import scopeowner.ActivityScopeOwner
import org.koin.core.scope.Scope as Scope2
import java.io.File
import org.koin.androidx.scope.ScopeFragment
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.ViewModelLazy
import descriptors.ContextualTypeDescriptor
import descriptors.OpenKind
import descriptors.TypeDescriptor
import org.koin.core.qualifier.TypeQualifier
import app.scope.ScopeViewModel
import app.scope.ScopedActivity
import serialization.PolymorphicTypeSerializer
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.androidx.scope.ActivityRetainedScopeArchetype
import app.callbacks2.SwitchFunction1 as ActivityNavigate

/**
 * Each branch casts the shared b to the type it needs and ends with its result expression. A kind
 * not listed matches no branch, so nothing runs.
 */
private class C_2LibraryCopies {
    private fun libraryCopies(kind: Int) {
        when (kind) {
            2 -> {
                val query = b as K_2
                // The SQL text comes from the query and is compiled on the query's own a.
                val sql = query.b()
                // The statement is compiled from the query's text each time this runs; nothing is
                // cached between calls.
                query.a.compileStatement(sql)
            }
            6 -> {
                val connector = b as DriverConnector
                // This opens a new connection on each call. The cast throws if the driver returns
                // anything other than an AndroidSQLiteConnection.
                val connection = connector.driver.open(connector.fileName)
                androidx.room.coroutines.a_2(connection as AndroidSQLiteConnection)
            }
            9 -> {
                val list = b as TypeDescriptorImpl
                // The hash covers the descriptor together with its type parameters.
                DescriptorUtils.hashCodeOf(list, list.typeParameters)
            }
            11 -> {
                val _this = b as LifecycleHost
                // A new LifecycleHostObserver around the host is made on every call and handed to
                // the host's own lifecycle through a.
                _this.getLifecycle().a(LifecycleHostObserver(_this))
                UnitValue
            }
            19 -> {
                val _this = b as FrameworkSQLiteOpenHelper
                // With no name, or with d false, the name is passed through unchanged. A null name
                // gives an in-memory database. Otherwise the file is resolved under the no-backup
                // files directory as an absolute path.
                val helper = if (_this.b == null || !_this.d) {
                    // This branch keeps b as given, so with d false a name of app.db stays
                    // relative. With d true, the else branch turns it into an absolute path ending
                    // in app.db under getNoBackupFilesDir().
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        _this.a, _this.b, FrameworkSQLiteOpenHelper.b_2(null),
                        _this.c, _this.e
                    )
                } else FrameworkSQLiteOpenHelper.OpenHelper(
                    _this.a,
                    File(_this.a.getNoBackupFilesDir(), _this.b).absolutePath,
                    FrameworkSQLiteOpenHelper.b_2(null),
                    _this.c,
                    _this.e
                )
                // Write-ahead logging follows g and is set after the helper is built, for both
                // paths.
                helper.setWriteAheadLoggingEnabled(_this.g)
                helper
            }
            25 -> {
                // ComponentExtensions gives both the container and the scope id from the fragment.
                // The creation call below reads them again instead of reusing these values.
                val _this = b as ScopeFragment
                val container = ComponentExtensions.getContainer(_this)
                val scopeId = ComponentExtensions.getScopeId(_this)
                // The scope is looked up by the fragment's scope id first. The lifecycle observer
                // and scope callback are added only when it is created here, so repeated calls
                // don't register them twice.
                var scope = container.registry.scopes[scopeId] as Scope2?
                if (scope == null) {
                    val archetype = ScopeArchetypes.FRAGMENT
                    scope = ComponentExtensions.getContainer(_this)
                        .createScope(ComponentExtensions.getScopeId(_this), TypeQualifier(_this.javaClass.kotlin), _this, archetype)
                    // The callback and the observer are attached right after creation, before the
                    // parent link. A new scope therefore keeps them even when linking below
                    // throws.
                    scope.callbacks.add(FragmentScopeCallback(_this))
                    _this.getLifecycle().a(DestroyObserver(scope))
                }
                // Logging below goes through the container of whichever scope was found or
                // created.
                val scopeContainer = scope.container
                val activity = _this.getActivity()
                // The parent link is made only when the host activity is an ActivityScopeOwner
                // with a non-null scope. Otherwise the fragment scope stays unlinked and only a
                // debug line is logged.
                val parentScope = (activity as? ActivityScopeOwner)?.getActivityScope()
                if (parentScope != null) {
                    // This is logged before the root check, so the line appears even when linking
                    // then fails.
                    scopeContainer.logger.debug("Link to parent activity scope: '" + parentScope.id + "'")
                    // scopes holds just the activity scope. Adding it at index 0 turns existing
                    // links [x] into [activity scope, x].
                    val scopes = arrayOf(parentScope)
                    // A root scope can't take links, so this throws IllegalStateException rather
                    // than adding the activity scope.
                    if (scope.isRoot) {
                        throw IllegalStateException("Can't add scope link to a root scope")
                    }
                    // Index 0 puts the activity scope ahead of any links the scope already has.
                    scope.linkedScopes.addAll(0, scopes.toList())
                } else {
                    scopeContainer.logger.debug(
                        "Fragment '" + _this + "' can't be linked to parent activity scope. No Parent Activity Scope found."
                    )
                }
                // Returned whether or not a parent link was made.
                scope
            }
            8 -> {
                val serializer = b as PolymorphicTypeSerializer
                // The polymorphic descriptor has no element descriptors of its own. It is wrapped
                // with the serializer's base class so the concrete type is chosen per value.
                val descriptor = k0_2.f(
                    "kotlinx.serialization.Polymorphic",
                    OpenKind.INSTANCE,
                    arrayOf<TypeDescriptor>(),
                    ActivityNavigate(1, serializer)
                )
                val derivedType = ContextualTypeDescriptor(descriptor, serializer.baseClass)
                // A new descriptor is built each time this branch runs; nothing here caches it.
                derivedType
            }
            24 -> {
                // ViewModelLazy is read once here, so every call for the same activity gets the
                // same ScopeViewModel.
                val _this = b as ScopedActivity
                // The scope is kept in a view model so it survives configuration changes.
                val value = ViewModelLazy(
                    ScopeViewModel::class,
                    { _this.viewModelStore },
                    { _this.defaultViewModelProviderFactory },
                    { _this.defaultViewModelCreationExtras }
                ).value
                // The scope is created only while the view model holds none. Later calls,
                // including after a configuration change, return the stored scope, which the
                // non-null assertion below relies on.
                if (value.scope == null) {
                    // The Koin container and the scope id both come from the activity, so the
                    // scope is keyed to that activity's id.
                    val container = _this.getKoin()
                    val scopeId = _this.getScopeId()
                    // This call passes null where the fragment branch passes the fragment itself,
                    // and it uses the activity-retained archetype instead of the fragment one.
                    value.scope = container.createScope(
                        scopeId,
                        TypeQualifier(_this.javaClass.kotlin),
                        null,
                        ActivityRetainedScopeArchetype
                    )
                }
                value.scope!!
            }
        }
    }
}
