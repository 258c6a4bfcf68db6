package com.s.select

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable
import com.s.t.ProprietaryTemplateDataSelect
import com.s.template.TlvTemplate

/**
 * Content of a SELECT APPLICATION response whose TLVs can be looked up by tag.
 */
class SelectApplicationResponse(

    @JvmField
    val content: TlvTemplate<ProprietaryTemplateDataSelect>?
)
    :Clearable
{
    /** The content under the name the SDK's handlers read. */
    @JvmField
    val template = content

    fun getTemplate() = content



    override fun toString(): String {

        return "SelectApplicationResponseContent(content=$content)"
    }

    override fun clear() {
        content?.let {
            it.tlv.clear()
            it.data?.clear()

        }
    }

    /**
     * Return the tlv with the given tag inside the container of this instance,
     * if the tag does not exist, null will be returned.
     * Return null in case the container is null
     * @param tag the tag to be found
     * @return the tlv found for the given tag, null if the tag not found
     */
    fun findTlv(tag : String): Tlv?{
        // Checks the container tag first, then the proprietary data fields, then file control
        // info, then record data; the first match wins.
        val container = this.content?: return null
        if (container.tlv.tag == tag)
            return container.tlv
        // Without proprietary data only the container tag can match.
        val data = container.data?: return null

        if(data.dedicatedFileName?.tag == tag)
            return data.dedicatedFileName
        if(data.issuerData?.tag == tag)
            return data.issuerData
        if(data.applicationTemplate?.tag == tag)
            return data.applicationTemplate
        if(data.applicationLabel?.tag == tag)
            return data.applicationLabel

        // File control info and record data are optional, so each lookup is null-safe and a
        // missing part just skips its tags.
        val controlInfo = data.fileControlInfo
        if(controlInfo?.sfi?.tag ==tag)
            return controlInfo.sfi
        if(controlInfo?.pdol?.tag == tag)
            return controlInfo.pdol
        val recordData = data.recordData
        if(recordData?.header?.tag == tag)
            return recordData?.header
        if(recordData?.trailer?.tag == tag)
            return recordData?.trailer
        // With duplicate tags among the records, the first matching record is returned.
        if(recordData?.records?.any { it.tag == tag} == true)
            return recordData.records.first { it.tag == tag }

        return null

    }
}
