/*
 * Combines five roles behind a type code set by each constructor, and owner, source, state and
 * closed are reinterpreted per role. Type 0 edits a Section of an InsertTrashUseCase, 2 edits a
 * CacheEntry of a DiskCache, 1 resolves Firebase Messaging auto-init, 3 pairs a ConfigSource with
 * a CacheDirectory, and 4 wraps a Spatializer. For the editor roles, state is an array of per-slot
 * written flags while the entry is not yet readable, and commit or abort ends the edit once. Each
 * method casts the fields for its own role, so callers must match methods to the instance's type.
 */
package app.cache

import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import androidx.media3.common.b_2
import app.cache.disk.CacheEntry
import app.cache.disk.CacheSink
import app.cache.disk.DiskCache
import app.cache.holder.CacheHolder
import app.callbacks.ScheduledTask
import app.compat.AndroidCompat
import app.config.ConfigSource
import app.io.EditorSink
import app.io.EmptySink
import app.io.FileSink
import app.io.IoUtils
import app.io.Timeout
import app.messaging.DataCollectionListener
import app.player.AudioAttributesConfig
import app.receiver.ListenerHolder
import app.storage.CacheDirectory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CacheEditor private constructor(
	val type: Int,
	var owner: Any? = null,
	val source: Any,
	var state: Any? = null
) {
	/**
	 * Set once the edit or the initialization is done; for a spatializer,
	 * whether immersive audio is available.
	 */
	var closed = false

	/**
	 * An entry that is not yet readable gets one written flag per cache value, so newSink can mark
	 * which values were supplied.
	 */
	constructor(
		cache: DiskCache,
		entry: CacheEntry
	) : this(
		2,
		cache,
		entry,
		if (entry.readable) null else BooleanArray(cache.valueCount)
	)

	/**
	 * The same layout for a Section, with the flags array sized by the use case's count.
	 */
	constructor(
		cache: InsertTrashUseCase,
		section: Section
	) : this(
		0,
		cache,
		section,
		if (section.readable) null else BooleanArray(cache.count)
	)

	constructor(
		firebaseMessaging: FirebaseMessaging,
		cacheHolder: CacheHolder
	) : this(1, firebaseMessaging, cacheHolder, null) {

	}

	constructor(
		configSource: ConfigSource,
		cacheDirectory: CacheDirectory
	) : this(3, null, cacheDirectory, configSource) {
		// The owner slot holds a ListenerHolder created around this instance, while state keeps
		// the ConfigSource.
		owner = ListenerHolder(1, this)
	}

	constructor(spatializer: Spatializer) : this(4, null, spatializer, null) {
		closed = spatializer.immersiveAudioLevel != 0
	}

	fun abort() {
		when (type) {
			// Type 0 hands a failed edit to InsertTrashUseCase; every other type is handled as a
			// DiskCache editor.
			0 -> InsertTrashUseCase.complete(
				owner as InsertTrashUseCase,
				this,
				false
			)

			else -> synchronized(owner as DiskCache) {
				// A second abort or commit throws. The entry is completed only if it still names
				// this editor, but closed is set either way.
				if (closed) throw IllegalStateException()
				if ((source as CacheEntry).editor == this) {
					(owner as DiskCache).complete(this, false)
				}
				closed = true
			}
		}
	}

	fun commit() {
		if (type == 0) {
			InsertTrashUseCase.complete(
				owner as InsertTrashUseCase,
				this,
				true
			)
			return
		}
		// The same lock and checks as abort, but the entry is completed as a success.
		synchronized(owner as DiskCache) {
			if (closed) throw IllegalStateException()
			if ((source as CacheEntry).editor == this) {
				(owner as DiskCache).complete(this, true)
			}
			closed = true
		}
	}

	/**
	 * Check if given format can be spatialized.
	 *
	 * @return True if can be spatialized, false otherwise.
	 */
	fun canSpatialize(
		configuration: AudioAttributesConfig,
		mediaFormat: b_2
	): Boolean {
		// E-AC3 JOC with 16 channels is checked as 12 channels
		val mimeType = mediaFormat.l
		// For 16-channel E-AC3 JOC, 12 channels are used to build the mask; every other format
		// keeps its own channel count.
		val channelCount =
			if ("audio/eac3-joc" == mimeType && mediaFormat.y == 16) {
				12
			} else {
				mediaFormat.y
			}

		val sampleRate: Int = mediaFormat.z

		val audioFormatBuilder =
			AudioFormat.Builder()
				.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
				.setChannelMask(AndroidCompat.channelMask(channelCount))

		// -1 means the sample rate is not set
		if (sampleRate != -1) {
			audioFormatBuilder.setSampleRate(mediaFormat.z)
		}

		// Only type 4 reaches this cast. The platform check gets 16-bit PCM encoding, the channel
		// mask and, when set, the sample rate.
		return (source as Spatializer).canBeSpatialized(
			configuration.audioAttributes().platformAttributes as AudioAttributes,
			audioFormatBuilder.build()
		)
	}

	fun discardFiles() {
		val section = source as CacheEntry
		// Does nothing unless this editor still owns the entry. Otherwise each value file is
		// deleted, with IO failures ignored, and clearing the editor releases the entry. No lock
		// is taken here.
		if (section.editor != this) return
		for (index in 0..<((owner as DiskCache).valueCount)) {
			try {
				(owner as DiskCache).fileSystem.delete(
					section.files[
						index
					]
				)
			} catch (ignorable: IOException) {
			}
		}
		section.editor = null
	}

	fun getFile(): File {
		// Type 0 only. Under the use case's lock, slot 0 is marked written for a new section and
		// the directory is created before the file is returned.
		synchronized(owner as InsertTrashUseCase) {
			val entry = source as Section
			if (entry.editor != this) throw IllegalStateException()
			if (!entry.readable) {
				(state as BooleanArray)[0] = true
			}
			val file = entry.files[0]
			(owner as InsertTrashUseCase).directory.mkdirs()

			return file
		}
	}

	@Synchronized
	fun ensureInitialized() {
		// For type 1, closed means initialized, so the lookup runs once per instance.
		if (closed) return
		state = readAutoInitEnabled()
		// When neither a stored nor a manifest setting exists, a DataCollectionListener is
		// scheduled through the holder's task. state stays null, so isDataCollectionEnabled falls
		// back to the app default.
		if (state == null) {
			val listener = DataCollectionListener(this)
			val cacheHolder = (source as CacheHolder)

			val any = cacheHolder as ScheduledTask

			any.schedule(any.task, listener)
		}

		closed = true
	}

	@Synchronized
	fun isDataCollectionEnabled(): Boolean {
		ensureInitialized()
		// A stored or manifest value wins; otherwise isDataCollectionDefaultEnabled is read
		// from the app.
		val isEnabled = state as Boolean?
		return if (isEnabled != null) {
			(isEnabled)
		} else (owner as FirebaseMessaging).let {
			FirebaseApp.getInstance()
		}.isDataCollectionDefaultEnabled
	}

	/**
	 * Returns a sink that writes the value at `index`, or an empty sink if this
	 * editor no longer owns the entry or the file can't be opened.
	 *
	 * @param index index
	 * @return sink
	 */
	fun newSink(index: Int): EditorSink {
		synchronized(owner as DiskCache) {
			if (closed) throw IllegalStateException()
			val section = source as CacheEntry
			if (section.editor != this) {
				return EmptySink()
			}
			// For a new entry the slot is flagged as written. index must be below valueCount or
			// the array access throws.
			if (!section.readable) {
				(state as BooleanArray)[index] = true
			}
			val dirtyFile = section.files[
				index
			]
			val outputStream: FileSink
			try {
				(owner as DiskCache).fileSystem.javaClass
				outputStream =
					try {
						IoUtils.logger
						// The file is opened without append, so an earlier dirty file is
						// truncated. If the open fails, the parent directories are created and the
						// open is tried once more.
						FileSink(FileOutputStream(dirtyFile, false), Timeout())
					} catch (_: FileNotFoundException) {
						dirtyFile.parentFile.mkdirs()
						IoUtils.logger
						FileSink(FileOutputStream(dirtyFile, false), Timeout())
					}
			} catch (_: FileNotFoundException) {
				return EmptySink()
			}
			return CacheSink(
				this,
				outputStream,1
			)
		}
	}

	fun readAutoInitEnabled(): Boolean? {
		val context = (owner as FirebaseMessaging).let {
			FirebaseApp.getInstance()
		}.applicationContext

		val sharedPrefs =
			context.getSharedPreferences("com.google.firebase.messaging", 0)

		// The stored preference wins, and its value is returned only when the key exists.
		if (false != sharedPrefs.contains("auto_init")) {
			return sharedPrefs.getBoolean("auto_init", false)
		}

		try {
			val info =
				context.packageManager?.getApplicationInfo(
					context.packageName, PackageManager.GET_META_DATA
				)
			// Next the manifest meta-data flag is read. A missing package is ignored, and null
			// means neither source sets a value.
			if (info?.metaData != null
				&& false != info.metaData.containsKey("firebase_messaging_auto_init_enabled")
			) {
				return info.metaData.getBoolean("firebase_messaging_auto_init_enabled")
			}
		} catch (ignored: PackageManager.NameNotFoundException) {
		}
		return null
	}
}
