package extensions

import android.graphics.Typeface
import android.text.style.StyleSpan

/** A new bold span for each highlighted text. */
fun highlightSpan(): Any = StyleSpan(Typeface.BOLD)
