/*
 * Koin module for the app's dependencies: five singletons created lazily on first request and
 * three view models. MediaPlayback gets its argument from the same graph, and the stores and
 * downloaders receive the application context.
 */
package di

import app.media.AppActions
import app.media.AppActionsImpl
import app.media.AudioPlayer
import app.media.MediaPlayback
import com.garbedor.snap.data.MapPrefsStore
import com.garbedor.snap.data.SnapRecordStore
import com.garbedor.snap.nav.download.DownloadController
import com.garbedor.snap.nav.download.DownloadFileManager
import com.garbedor.snap.nav.download.DownloadRepository
import com.garbedor.snap.nav.download.SystemDownloader
import com.garbedor.snap.ui.home.board.TaskViewModel
import com.garbedor.snap.ui.home.fetch.FetchViewModel
import com.garbedor.snap.ui.main.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Singles: the pages attach the activity to the shared instances, and the player's listener is set
 * by one page and used by another.
 */
val konfModule = module {
    single<SnapRecordStore> { MapPrefsStore(androidContext()) }
    single<AppActions> { AppActionsImpl() }
    single<AudioPlayer> { MediaPlayback(get()) }
    single<DownloadRepository> { DownloadFileManager(androidContext()) }
    single<DownloadController> { SystemDownloader(androidContext()) }
    viewModel { MainViewModel() }
    viewModel { FetchViewModel() }
    // Each viewModel entry gives one instance per ViewModelStoreOwner, so two owners that each ask
    // in their own scope get separate copies.
    viewModel { TaskViewModel() }
}
