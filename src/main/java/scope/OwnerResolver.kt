package scope

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The component's own Koin scope, or the root scope. */
@OptIn(KoinInternalApi::class)
object OwnerResolver {
    fun resolve(component: ComponentCallbacks): Scope = component.getKoinScope()
}
