/*
 * The intent comes back unchanged, paired with true when no activity resolves it.
 */
package intents

import android.content.Context
import android.content.Intent

object ShareIntents {
    /**
     * The chooser and whether no installed app can handle it.
     */
    fun chooserPair(context: Context, intent: Intent): Pair<Intent, Boolean> =
        intent to (intent.resolveActivity(context.packageManager) == null)
}
