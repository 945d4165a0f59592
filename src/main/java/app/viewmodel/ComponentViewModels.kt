/*
 * Resolves a ViewModel of the requested class for any ComponentCallbacks receiver, using the Koin
 * scope found from that receiver.
 */
package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import retrieval.ViewModelRetriever
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
internal inline fun <T : ViewModel> ComponentCallbacks.resolveViewModel(
    qualifier: Qualifier?,
    clazz: KClass<T>,
    noinline owner: () -> ViewModelOwner?,
    noinline parameters: (() -> ParametersHolder)?
): T {
    val scope = getKoinScope()
    // The qualifier, the owner provider and the optional parameters are passed unchanged to
    // ViewModelRetriever together with the scope.
    return ViewModelRetriever.retrieve(scope, qualifier, owner, clazz, parameters = parameters)
}
