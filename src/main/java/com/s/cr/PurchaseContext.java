package com.s.cr;

import com.s.restrictioncontext.UsageControl;

/** What the usage checks of a purchase read: the card's usage control and whether card and terminal share a country. */
public final class PurchaseContext {
    public final UsageControl usageControl;
    public final boolean domestic;

    public PurchaseContext(UsageControl usageControl, boolean domestic) {
        this.usageControl = usageControl;
        this.domestic = domestic;
    }
}
