package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import callback.Callback
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import retrieval.ViewModelRetriever
import scope.OwnerResolver
import types.ViewModelClass

/**
 * noinline lets the owner and parameter callbacks be passed on to ViewModelRetriever as values,
 * not inlined into the caller.
 */
internal inline fun <T : ViewModel> ComponentCallbacks.resolveViewModel(
    qualifier: Qualifier?,
    clazz: ViewModelClass<T>,
    noinline owner: Callback<ViewModelOwner?>,
    noinline parameters: Callback<ParametersHolder>?
): T {
    val ownerResolver = OwnerResolver.resolve(this)
    return ViewModelRetriever.retrieve(ownerResolver, qualifier, owner, clazz, parameters = parameters)
}
