package com.evviza.reactnative.calculate;

/**
 * A plain holder with public fields and no logic. Calculate fills only HSDJ, SPSL, HSJE and XMJE,
 * storing them as decimal text read from JSON.
 */
public class Goods {

    public int SPID;
    public String ZXBM;
    public String GGXH;
    public String SPMC;
    public String SPBM;
    public String SPDW;
    public String HSJE;
    public String HSDJ;
    public String HSBZ;
    public String SL;
    public String SCBZ;
    public String SPSL;
    public String DELBZ;
    public String XMMC;
    public String XMDW;
    public String XMDJ;
    public String XMJE;
    public String YHZCBS;
}
