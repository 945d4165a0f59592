package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import retrieval.ViewModelRetriever
import kotlin.reflect.KClass

/**
 * Same lookup as the ComponentCallbacks version, but the Koin scope is found from this
 * Fragment as receiver.
 */
@OptIn(KoinInternalApi::class)
internal inline fun <T : ViewModel> Fragment.resolveViewModel(
    qualifier: Qualifier?,
    clazz: KClass<T>,
    noinline owner: () -> ViewModelOwner?,
    noinline parameters: (() -> ParametersHolder)?
): T {
    val scope = getKoinScope()
    return ViewModelRetriever.retrieve(scope, qualifier, owner, clazz, parameters = parameters)
}
