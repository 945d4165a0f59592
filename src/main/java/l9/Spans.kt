package l9

import android.graphics.Typeface
import android.text.style.StyleSpan

/** A new bold span for each highlighted text. */
fun highlightSpan(): Any = StyleSpan(Typeface.BOLD)
