/*
 * Gets a view model from the owner's store and lets Koin's factory create it when the store has
 * none. The owner supplier must return non-null, or !! throws.
 */
package retrieval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The view model of clazz in the owner's store, made by the scope's definition. */
@OptIn(KoinInternalApi::class)
object ViewModelRetriever {
    fun <T : ViewModel> retrieve(
        scope: Scope,
        qualifier: Qualifier?,
        owner: () -> ViewModelOwner?,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?
    ): T {
        val viewModelOwner = owner()!!
        val parameter = ViewModelParameter(clazz, qualifier, null, parameters, viewModelOwner.storeOwner, viewModelOwner.stateRegistry)
        // ViewModelProvider returns the stored instance of this class when one exists; the factory
        // runs only otherwise.
        return ViewModelProvider(viewModelOwner.storeOwner, scope.pickFactory(parameter)).get(clazz.java)
    }
}
