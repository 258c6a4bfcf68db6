package com.sdk.card

/** The card's feature descriptor under the name the tearing recovery log gives it. */
typealias CardFeatureDescriptor = com.lorlatec.feature.FeatureDescriptor
