/*
 * Dispatches a single-argument callback by the integer action chosen at construction, so one class
 * serves as many separate lambdas. Some actions wrap SQLite statement calls, map every row of
 * tbl_connection into ConnectionEntity objects, or restart the music service's sleep timer. Others
 * add view model, database, DAO, repository and singleton definitions to a Koin module. Actions 11
 * and 14 seed Firebase Remote Config defaults, parse a JSON value into a shared holder, then start
 * a fetch whose success creates action 12 or 15; those fetch again and chain to 13 or 16, which,
 * like many actions, just return Unit. Each cast on the input assumes the caller pairs the right
 * action with the right input type.
 */
package app.bootstrap

import android.util.Log
import androidx.room.util.getColumnIndexOrThrow
import callbacks.ConfigResultListener
import app.ui.listeners2.FileExploreViewModel as ClientViewModel
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.core.helper.CountingInputStream
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.data.local.FTPClientDatabase
import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionViewModel
import com.melvalio.example.ftp_client.ui.fragment.connections.ConnectionViewModel as ConnectionsViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigValues
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.ShowPremiumResponse
import com.google.android.gms.internal.measurement.P2_2
import com.google.gson.Gson
import ads.config.remoteConfig as remoteConfigValues
import configtasks.ConfigCallable
import connection.ConnectionDaoImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition as DefinitionBinding
import handlers.FailureHandler
import org.koin.core.instance.SingleInstanceFactory as SingletonFactory
import kotlin.Function1 as SingleArgFunction
import logging.LogHelper
import org.koin.core.module.Module as DefinitionModule
import app.di.definitions.ServiceDefinitions as DefinitionFactory
import org.koin.core.definition.Kind
import app.playback.SleepTimer
import app.music.binding.MusicServiceManager as MusicServiceHolder
import org.koin.core.qualifier._q
import remoteconfig.ConfigContinuation
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as ConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as ConfigSettingsBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import repository.ConnectionRepository
import kotlin.Unit as EmptyResult
import kotlinx.coroutines.CoroutineScope as SharedComponent
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement as DbStatement
import com.google.android.gms.tasks.Tasks as TaskRunner
import app.image.showToast
import viewmodel.AddConnectionViewModelDefinition
import viewmodel.ClientViewModelDefinition
import viewmodel.ConnectionsViewModelDefinition

// Several single-argument callbacks in one class; `action` selects which one runs.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ActionFunction(val action: Int) : SingleArgFunction<Any?, Any?> {

    /**
     * Secondary constructor that always yields the row-mapping callback, action 18.
     */
    constructor(connectionDao: ConnectionDaoImpl) : this(18)

    /**
     * The result is whatever the chosen action produces: the result of
     * CountingInputStream.onCount, a statement result, a list of entities, null for action 6, or
     * Unit otherwise. Passing an input of the wrong type for the action throws ClassCastException
     * at the cast.
     */
    override fun invoke(input: Any?): Any? {
        val emptyResult = EmptyResult
        return when (action) {
            // The input must be a boxed Int, and the counter callback's return value is passed
            // straight back to the caller.
            0 -> CountingInputStream.onCount(input as Int)
            1 -> emptyResult
            2 -> emptyResult
            3 -> emptyResult
            4 -> emptyResult
            5 -> emptyResult
            // Action 6 is the only branch that returns a literal null rather than Unit.
            6 -> null
            // Returns the number of rows the UPDATE or DELETE statement changed, boxed as Any?.
            7 -> (input as DbStatement).executeUpdateDelete()
            // Returns the row id reported for the insert, boxed as a Long.
            8 -> (input as DbStatement).executeInsert()
            // Runs a statement that yields no value and reports Unit instead.
            9 -> {
                (input as DbStatement).execute()
                emptyResult
            }
            10 -> emptyResult
            11 -> {
                Log.d("iap_at_start", "FIS token success.")
                try {
                    val remoteConfig = RemoteConfig.getInstance()
                    Log.d("RemoteConfigLogs", "initializeRemoteConfig: $remoteConfig")
                    val settingsBuilder = ConfigSettingsBuilder()
                    // Sets a minimum fetch interval of one hour, that is 3600 seconds. The built
                    // settings go to ConfigCallable on the Remote Config executor through
                    // Tasks.call, which returns a Task at once rather than waiting for it.
                    settingsBuilder.fetchIntervalSeconds = 3600L
                    val settings = ConfigSettings(settingsBuilder)
                    TaskRunner.call(remoteConfig.executor, ConfigCallable(1, remoteConfig, settings))
                    // The defaults are the JSON of a freshly built RemoteConfigValues stored under
                    // one key. While no fetched value is active, getString returns that JSON, and
                    // parsing it gives default values back.
                    val defaults = Gson().toJson(RemoteConfigValues())
                    remoteConfig.setDefaults(mapOf(Pair("fm_release_version_32", defaults)))
                    val response = remoteConfig.getString("fm_release_version_32")
                    Log.d("RemoteConfigLogs", "Remote config Response: $response")
                    // If parsing yields null, a fresh RemoteConfigValues is stored, so
                    // remoteConfigValues is never left null by this branch.
                    val values = Gson().fromJson(response, RemoteConfigValues::class.java) as RemoteConfigValues?
                    remoteConfigValues = values ?: RemoteConfigValues()
                    Log.d("RemoteConfigLogs", "initializeRemoteConfig: " + remoteConfigValues)
                    // When the fetch succeeds, control passes to action 12, which fetches again,
                    // runs ConfigContinuation and ends at action 13, a no-op. The values parsed
                    // above are those available before this fetch, not the ones it brings.
                    val onFetched = ActionFunction(12)
                    val fetchConfig = RemoteConfig.getInstance()
                    fetchConfig.fetch()
                        .addOnSuccessListener(ConfigResultListener(24, fetchConfig, onFetched))
                        .addOnFailureListener(FailureHandler(18))
                } catch (e: Exception) {
                    // Any exception thrown while setting up, reading or parsing, such as Gson
                    // rejecting malformed JSON, leaves remoteConfigValues as a default instance.
                    Log.d("RemoteConfigLogs", "initializeRemoteConfig catch: " + e.message)
                    e.printStackTrace()
                    remoteConfigValues = RemoteConfigValues()
                }
                emptyResult
            }
            12 -> {
                // Runs after action 11's fetch succeeds. It makes a second fetch whose success
                // task runs ConfigContinuation on the config executor, and action 13 receives the
                // result only if that task succeeds. Failures go to FailureHandler(19).
                val onActivated = ActionFunction(13)
                val remoteConfig = RemoteConfig.getInstance()
                remoteConfig.fetch()
                    .onSuccessTask(remoteConfig.executor, ConfigContinuation(remoteConfig))
                    .addOnSuccessListener(ConfigResultListener(25, remoteConfig, onActivated))
                    .addOnFailureListener(FailureHandler(19))
                emptyResult
            }
            13 -> emptyResult
            14 -> {
                // Follows the same steps as action 11 but for the iap_at_start key. It stores a
                // ShowPremiumResponse in RemoteConfigSplashPremium and chains to actions 15 and
                // 16.
                Log.d("iap_at_start", "FIS token success.")
                try {
                    val remoteConfig = RemoteConfig.getInstance()
                    val settingsBuilder = ConfigSettingsBuilder()
                    settingsBuilder.fetchIntervalSeconds = 3600L
                    val settings = ConfigSettings(settingsBuilder)
                    TaskRunner.call(remoteConfig.executor, ConfigCallable(1, remoteConfig, settings))
                    val defaults = Gson().toJson(ShowPremiumResponse())
                    remoteConfig.setDefaults(mapOf(Pair("iap_at_start", defaults)))
                    val json = remoteConfig.getString("iap_at_start")
                    Log.d("iap_at_start", "RemoteConfigSplashPremium: $json")
                    val response = Gson().fromJson(json, ShowPremiumResponse::class.java) as ShowPremiumResponse?
                    RemoteConfigSplashPremium.premiumResponse = response ?: ShowPremiumResponse()
                    Log.d("iap_at_start", "RemoteConfigSplashPremium: " + RemoteConfigSplashPremium.premiumResponse)
                    val onFetched = ActionFunction(15)
                    val fetchConfig = RemoteConfig.getInstance()
                    fetchConfig.fetch()
                        .addOnSuccessListener(ConfigResultListener(26, fetchConfig, onFetched))
                        .addOnFailureListener(FailureHandler(20))
                } catch (e: Exception) {
                    e.message
                    LogHelper.log("iap_at_start")
                    // On any failure, RemoteConfigSplashPremium.premiumResponse falls back to a default
                    // ShowPremiumResponse, never null.
                    RemoteConfigSplashPremium.premiumResponse = ShowPremiumResponse()
                }
                emptyResult
            }
            15 -> {
                // Second stage of the iap_at_start chain, built like action 12 but ending at the
                // no-op action 16, with failures going to FailureHandler(21).
                val onActivated = ActionFunction(16)
                val remoteConfig = RemoteConfig.getInstance()
                remoteConfig.fetch()
                    .onSuccessTask(remoteConfig.executor, ConfigContinuation(remoteConfig))
                    .addOnSuccessListener(ConfigResultListener(27, remoteConfig, onActivated))
                    .addOnFailureListener(FailureHandler(21))
                emptyResult
            }
            16 -> emptyResult
            17 -> emptyResult
            18 -> {
                // The input is an open SQLiteConnection. The query has no WHERE or ORDER BY, so
                // every row is read in whatever order SQLite returns them.
                val connection = input as SQLiteConnection
                val _sql: String = "SELECT * FROM tbl_connection"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // Each column index is looked up by name once, before any stepping. A missing
                    // column throws before a row is read, and the finally block still closes the
                    // statement.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfServer: Int = getColumnIndexOrThrow(_stmt, "server")
                    val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
                    val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                    val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_stmt, "privateKey")
                    val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfImplicit: Int = getColumnIndexOrThrow(_stmt, "implicit")
                    val _columnIndexOfUtf8: Int = getColumnIndexOrThrow(_stmt, "utf8")
                    val _columnIndexOfPassive: Int = getColumnIndexOrThrow(_stmt, "passive")
                    val _columnIndexOfPrivateData: Int = getColumnIndexOrThrow(_stmt, "privateData")
                    val _columnIndexOfStartDirectory: Int = getColumnIndexOrThrow(_stmt, "startDirectory")
                    val _columnIndexOfSafIntegration: Int = getColumnIndexOrThrow(_stmt, "safIntegration")
                    val _columnIndexOfAskPassword: Int = getColumnIndexOrThrow(_stmt, "askPassword")
                    val _result: MutableList<ConnectionEntity> = ArrayList<ConnectionEntity>()
                    // step() returns false after the last row, so an empty table yields an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: ConnectionEntity
                        val _tmpId: Int
                        // The 64-bit value is narrowed with toInt, which keeps only the low 32
                        // bits: a stored id of 4294967297 becomes 1.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpServer: String
                        _tmpServer = _stmt.getText(_columnIndexOfServer)
                        val _tmpPort: Int
                        _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
                        val _tmpUsername: String
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                        val _tmpPrivateKey: Boolean
                        // Booleans are stored as integers and narrowed before the test, so any
                        // non-zero Int reads as true. A stored 4294967296 narrows to 0 and
                        // therefore reads as false.
                        _tmpPrivateKey = _stmt.getLong(_columnIndexOfPrivateKey).toInt() != 0
                        val _tmpPassword: String
                        _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                        val _tmpType: Provider
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfType)
                        // The stored provider text is converted to a Provider by
                        // ConnectionDaoImpl.toProvider.
                        _tmpType = ConnectionDaoImpl.toProvider(_tmp)
                        val _tmpImplicit: Boolean
                        _tmpImplicit = _stmt.getLong(_columnIndexOfImplicit).toInt() != 0
                        val _tmpUTF8: Boolean
                        _tmpUTF8 = _stmt.getLong(_columnIndexOfUtf8).toInt() != 0
                        val _tmpPassive: Boolean
                        _tmpPassive = _stmt.getLong(_columnIndexOfPassive).toInt() != 0
                        val _tmpPrivateData: Boolean
                        _tmpPrivateData = _stmt.getLong(_columnIndexOfPrivateData).toInt() != 0
                        val _tmpStartDirectory: String
                        _tmpStartDirectory = _stmt.getText(_columnIndexOfStartDirectory)
                        val _tmpSafIntegration: Boolean
                        _tmpSafIntegration = _stmt.getLong(_columnIndexOfSafIntegration).toInt() != 0
                        val _tmpAskPassword: Boolean
                        _tmpAskPassword = _stmt.getLong(_columnIndexOfAskPassword).toInt() != 0
                        // Arguments are positional and must follow ConnectionEntity's parameter
                        // order. Swapping two Boolean or two String values would still compile but
                        // would map columns to the wrong fields.
                        _item = ConnectionEntity(_tmpId, _tmpTitle, _tmpServer, _tmpPort, _tmpUsername,
                        _tmpPrivateKey, _tmpPassword, _tmpType, _tmpImplicit, _tmpUTF8, _tmpPassive,
                        _tmpPrivateData, _tmpStartDirectory, _tmpSafIntegration, _tmpAskPassword)
                        _result.add(_item)
                    }
                    // The list is the branch's value. The finally block closes the statement after
                    // the list is built, and also when any exception is thrown.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            19 -> {
                // Minutes are widened to Long so that 60000 * minutes is computed in Long
                // arithmetic: 15 minutes gives a 900000 ms timer.
                val minutes = (input as Int).toLong()
                val service = MusicServiceHolder.service
                // When no service is bound, nothing is scheduled and no toast is shown, but the
                // branch still returns Unit.
                if (service != null) {
                    val timer = service.sleepTimer
                    if (timer != null) {
                        // The old timer is cancelled and cleared before the new one is made, so
                        // the service never keeps more than one timer.
                        timer.cancel()
                        service.sleepTimer = null
                    }
                    val newTimer = SleepTimer(service, 60000 * minutes)
                    service.sleepTimer = newTimer
                    newTimer.start()
                    // The formatted string receives the minute count as its only format argument.
                    val text = service.getString(2132018745, minutes)
                    service.showToast(text)
                }
                emptyResult
            }
            20 -> emptyResult
            21 -> emptyResult
            22 -> {
                // Adds three factory-kind view model definitions to the given module. They sit in
                // the root scope with no named qualifier and no secondary types.
                val module = input as DefinitionModule
                val addConnectionDefinition = AddConnectionViewModelDefinition()
                val rootQualifier = _q("_root_")
                val kind = Kind.Factory
                // Each bean goes with the module to P2_2.g, and the result is wrapped in a
                // KoinDefinition whose value is discarded.
                val addConnectionFactory = P2_2.g(BeanDefinition(rootQualifier,
                        AddConnectionViewModel::class, null, addConnectionDefinition, kind, emptyList()), module)
                DefinitionBinding(module, addConnectionFactory)
                val connectionsDefinition = ConnectionsViewModelDefinition()
                val connectionsFactory = P2_2.g(BeanDefinition(rootQualifier,
                        ConnectionsViewModel::class, null, connectionsDefinition, kind, emptyList()), module)
                DefinitionBinding(module, connectionsFactory)
                val clientDefinition = ClientViewModelDefinition()
                val clientFactory = P2_2.g(BeanDefinition(rootQualifier, ClientViewModel::class, null,
                        clientDefinition, kind, emptyList()), module)
                DefinitionBinding(module, clientFactory)
                emptyResult
            }
            23 -> {
                val module = input as DefinitionModule
                // The database is a singleton: its SingleInstanceFactory is indexed under
                // FTPClientDatabase. If the module is flagged as created at start, the factory is
                // also queued for eager creation.
                val databaseDefinition = DefinitionFactory(10)
                val rootQualifier = _q("_root_")
                val kind = Kind.Singleton
                val databaseBean = BeanDefinition(rootQualifier, FTPClientDatabase::class, null,
                        databaseDefinition, kind, emptyList())
                val databaseFactory = SingletonFactory(databaseBean)
                module.indexPrimaryType(databaseFactory)
                if (@Suppress("INVISIBLE_REFERENCE") module._createdAtStart) {
                    module.prepareForCreationAtStart(databaseFactory)
                }
                DefinitionBinding(module, databaseFactory)
                // The DAO is declared with Kind.Factory and registered through P2_2.g, unlike the
                // singleton path used for the database above.
                val daoDefinition = DefinitionFactory(6)
                val factoryKind = Kind.Factory
                val daoFactory = P2_2.g(BeanDefinition(rootQualifier, ConnectionDao::class, null,
                        daoDefinition, factoryKind, emptyList()), module)
                DefinitionBinding(module, daoFactory)
                emptyResult
            }
            24 -> {
                val module = input as DefinitionModule
                // Adds a single factory-kind definition for ConnectionRepository in the root
                // scope.
                val repositoryDefinition = DefinitionFactory(9)
                val rootQualifier = _q("_root_")
                val kind = Kind.Factory
                val repositoryFactory = P2_2.g(BeanDefinition(rootQualifier, ConnectionRepository::class, null,
                        repositoryDefinition, kind, emptyList()), module)
                DefinitionBinding(module, repositoryFactory)
                emptyResult
            }
            25 -> {
                val module = input as DefinitionModule
                // Registers two singletons, the CoroutineScope and the SortingFilter, with the
                // same index-then-maybe-eager steps as the database in action 23. The
                // _createdAtStart flag is read once and reused for both.
                val sharedDefinition = DefinitionFactory(7)
                val rootQualifier = _q("_root_")
                val kind = Kind.Singleton
                val sharedBean = BeanDefinition(rootQualifier, SharedComponent::class, null, sharedDefinition,
                        kind, emptyList())
                val sharedFactory = SingletonFactory(sharedBean)
                module.indexPrimaryType(sharedFactory)
                val createdAtStart = @Suppress("INVISIBLE_REFERENCE") module._createdAtStart
                if (createdAtStart) {
                    module.prepareForCreationAtStart(sharedFactory)
                }
                DefinitionBinding(module, sharedFactory)
                val sortingDefinition = DefinitionFactory(8)
                val sortingBean = BeanDefinition(rootQualifier, SortingFilter::class, null, sortingDefinition,
                        kind, emptyList())
                val sortingFactory = SingletonFactory(sortingBean)
                module.indexPrimaryType(sortingFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(sortingFactory)
                }
                DefinitionBinding(module, sortingFactory)
                emptyResult
            }
            26 -> emptyResult
            27 -> emptyResult
            28 -> {
                (input as File).isUnknown()
                emptyResult
            }
            else -> {
                (input as File).isUnknown()
                // Any action number outside 0 to 28 behaves like action 28, so the input must
                // still be a File.
                emptyResult
            }
        }
    }
}
