package com.s.select

import com.gardatia.selectparse.SelectBaseParser
import com.gardatia.selectparse.SelectStepParser
import com.lorrerex.parser.TemplateParser
import com.s.responseparser.SelectProcessor
import com.s.t.ProprietaryTemplateDataSelect

/** The SELECT response's parser, as the card commands compose it: SelectProcessor over the FCI template parsers. */
class SelectApplicationResponseParser {
    private val processor = SelectProcessor(TemplateParser<ProprietaryTemplateDataSelect>(SelectStepParser(SelectBaseParser())))

    fun parse(bytes: ByteArray) = processor.selectApplication(bytes)
}
