package app.dispatcher

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable

/**
 * Closeable context element; its companion is the key that finds it in a Context.
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {

    // Key that narrows a context element down to this type, or null when it is another element
    companion object : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(
        CoroutineDispatcher.Key,
        { element: CoroutineContext.Element -> element as? CloseableDispatcher }
    )
}
