/*
 * Carries a header TLV, a trailer TLV and a list of further TLVs. Objects are compared by these
 * three values and printed as JSON.
 */
package com.s.t

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Json
import com.s.ds.Clearable

class FciIssuerDataSelect(var header: Tlv, var trailer: Tlv, val tlvs: List<Tlv>) : Clearable {

    val records get() = tlvs

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires exactly the same runtime class, so a subclass instance never equals
        // one of this class.
        if (javaClass != other?.javaClass) return false

        other as FciIssuerDataSelect

        if (header != other.header) return false
        if (trailer != other.trailer) return false
        return tlvs == other.tlvs
    }

    /**
     * Uses header, trailer and tlvs with the 31 multiplier, so objects that equals treats as equal
     * also hash alike.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + trailer.hashCode()
        result = 31 * result + tlvs.hashCode()
        return result
    }

    override fun toString() = Json.toJson2(this)

    /**
     * The fields are not nulled afterwards: the list stays, and only its TLVs are wiped.
     */
    override fun clear() {
        header.clear()
        trailer.clear()
        tlvs.forEach {
            it.clear()
        }
    }
}
