/*
 * Data for a site's how-to tab; GuideStep supports list diffing.
 */
package model

import androidx.annotation.StringRes
import diff.DiffItem
import diff.DiffListItem

/**
 * The how-to of one site tab: its label, the input hint and the steps.
 */
class SiteGuide(val info: String, val inputUrl: String, val items: List<GuideStep>)

/**
 * One step: id is the order label shown beside the text.
 */
data class GuideStep(val id: String, @StringRes val titleId: Int) : DiffListItem {
    /**
     * id and titleId are all of GuideStep's fields, so this test gives the same answer as the
     * content test.
     */
    override fun areItemsTheSame(item: DiffItem) = item is GuideStep && id == item.id && titleId == item.titleId
    override fun areContentsTheSame(item: DiffItem) = this == item
}
