package app.database

import kotlin.coroutines.CoroutineContext as Context
import kotlin.coroutines.AbstractCoroutineContextKey as ContextKey
import kotlinx.coroutines.CoroutineDispatcher as BaseContextElement
import java.io.Closeable

/**
 * Closeable context element; its companion is the key that finds it in a Context.
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class AppDatabase : BaseContextElement(), Closeable {

    // Key that narrows a context element down to this type, or null when it is another element
    companion object : ContextKey<BaseContextElement, AppDatabase>(
        BaseContextElement.Key,
        { element: Context.Element -> element as? AppDatabase }
    )
}
