/*
 * Base for download entries: any two DownloadItems with equal titles count as the same item, and
 * customName falls back to the download type's capitalized label.
 */
package downloads

import diff.DiffItem
import diff.DiffListItem
import app.extractor.mapper.toCapitalizedLabel
import media.DownloadType

abstract class DownloadItem(val title: String,
                          private val downloadType: DownloadType,
                          private val rawCustomName: String?): DiffListItem {
    val customName
        get() = rawCustomName ?: downloadType.toCapitalizedLabel()

    override fun areItemsTheSame(item: DiffItem): Boolean {
        return item is DownloadItem && title == item.title
    }
}
