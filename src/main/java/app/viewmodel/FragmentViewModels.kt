package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import callback.Callback
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import retrieval.ViewModelRetriever
import scope.OwnerResolver
import types.ViewModelClass

/**
 * Same lookup as the ComponentCallbacks version, but the owner resolver is built from this
 * Fragment as receiver.
 */
internal inline fun <T : ViewModel> Fragment.resolveViewModel(
    qualifier: Qualifier?,
    clazz: ViewModelClass<T>,
    noinline owner: Callback<ViewModelOwner?>,
    noinline parameters: Callback<ParametersHolder>?
): T {
    val ownerResolver = OwnerResolver.resolve(this)
    return ViewModelRetriever.retrieve(ownerResolver, qualifier, owner, clazz, parameters = parameters)
}
