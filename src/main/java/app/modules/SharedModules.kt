package app.modules

import com.file.manager.file.organizer.file.explorer.manage.files.ftpClientModule
import org.koin.core.module.Module

/**
 * The Koin modules of the bundled FTP client.
 */
val sharedModules: List<Module> = listOf(ftpClientModule)
