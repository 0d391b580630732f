/*
 * Makes a Rank from each item element, taking its id as rank_number and keeping the entity's own
 * weight and version when those attributes are empty.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.Rank
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class RankParser constructor(input: InputSource) : EntityListParser<Rank>(input) {

    override fun parseItem(element: Element): Rank {
        val rank = Rank()
        rank.rank_number = element.getAttribute("id").toInt()
        rank.short_name = element.getAttribute("short_name")
        rank.weight = parseInt(element, "weight", rank.weight)
        rank.version = parseInt(element, "version", rank.version)
        return rank
    }
}
