/*
 * Builds the EmvDataSet used by the selection checks from the select application response in the
 * processing data. When that response or its FCI template is missing, it returns an empty
 * EmvDataSet. Otherwise it passes five values: the FCI TLV, the proprietary template, the TLV of
 * the template data inside it, the proprietary template's own TLV and the online cryptogram flag.
 */
package com.gardatia.selectdata;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointIndicators;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ea.Resolver;
import com.gardatia.flow.StepContext;
import com.s.select.SelectApplicationResponse;
import com.gardatia.template.FciTemplate;
import com.s.t.ProprietaryTemplateDataSelect;
import com.gardatia.template.TemplateData;
import com.gardatia.tags.EmvDataSet;

public final class EmvDataSetResolver implements Resolver {
    @Override
    public final Object resolve(StepContext context) {
        Tlv proprietaryTlv = null;
        SelectApplicationResponse selectResponse = context.processingData().selectResponse;
        if (selectResponse != null) {
            FciTemplate template = selectResponse.template;
            if (template != null) {
                Tlv fciTlv = template.tlv;
                ProprietaryTemplateDataSelect proprietary = (ProprietaryTemplateDataSelect) template.proprietaryTemplate;
                ProprietaryTemplateDataSelect dataSource = (ProprietaryTemplateDataSelect) template.proprietaryTemplate;
                // Any level may be null, so a missing proprietary template or missing template
                // data yields null parts rather than the empty set.
                TemplateData templateData = dataSource != null ? dataSource.templateData : null;
                Tlv dataTlv = templateData != null ? templateData.tlv : null;
                ProprietaryTemplateDataSelect tlvSource = (ProprietaryTemplateDataSelect) template.proprietaryTemplate;
                if (tlvSource != null) {
                    proprietaryTlv = tlvSource.tlv;
                }
                EntryPointIndicators indicators = context.processingData().getEntryPoint().indicators;
                // With no entry point indicators, the online cryptogram flag defaults to false.
                return new EmvDataSet(fciTlv, proprietary, dataTlv, proprietaryTlv, indicators != null ? indicators.isOnlineCryptogramRequired() : false);
            }
        }
        return new EmvDataSet();
    }
}
