package com.meltavan.updatelib.entry;

/**
 * 版本检测接口的返回：code 为返回码，result 为版本信息（Version 的 json，全量更新时为 "json|下载路径"）
 */
public class Result {

    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
