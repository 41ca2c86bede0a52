package app.di

import com.file.manager.file.organizer.file.explorer.manage.files.appModule
import com.file.manager.file.organizer.file.explorer.manage.files.repoModule
import com.file.manager.file.organizer.file.explorer.manage.files.viewModelModule
import org.koin.core.module.Module

/**
 * The app's own Koin modules, in the order AppClass starts them.
 */
val appModules: List<Module> = listOf(appModule, repoModule, viewModelModule)
