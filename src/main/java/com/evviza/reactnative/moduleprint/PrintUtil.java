/*
 * Measures and splits text by its GBK byte length so that fields fit fixed-width print columns,
 * and formats amounts as Chinese capital-number strings. getByteStringLen is the base measure.
 * getFixedByteString takes the longest prefix within a byte limit, getRestString drops that
 * prefix, and getStringTimes repeats both to count how many lines a string needs. getLinesInvoice
 * and getLinesAll add those counts over the goods rows and the remark, using the column widths
 * held in a PrintBean.
 */
package com.evviza.reactnative.moduleprint;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class PrintUtil {

    /**
     * Every byte measure in this class goes through this charset; in GBK an ASCII character takes
     * one byte and a Chinese character two.
     */
    public static final String CHARACTER_EGB = "GBK";//默认使用中文编码

    /*
     * 功能：截固定长度字符串
     * str:输入字符串
     * maxByteLen:字符串最大长度
     * */
    public static String getFixedByteString(String str, int maxByteLen) {

        StringBuilder stringBuilder = new StringBuilder();
        char[] strChar = str.toCharArray();

        int byteSum = 0;

        // Characters are added one at a time until the running byte total would pass maxByteLen.
        // With limit 3, "ab中" gives sums 1, 2, 4, so the result is "ab".
        for (int nIndex = 0; nIndex < strChar.length; ++nIndex) {

            if (getByteStringLen(String.valueOf(strChar[nIndex])) == -1) {

                // A -1 from getByteStringLen means GBK is unavailable, and null is returned
                // instead of a prefix.
                return null;
            }

            byteSum += getByteStringLen(String.valueOf(strChar[nIndex]));

            if (byteSum > maxByteLen) {    //返回 已经超过 最大长度的 截取长度

                return stringBuilder.toString();
            } else {

                stringBuilder.append(strChar[nIndex]);
            }
        }

        return stringBuilder.toString();
    }

    /*
     * 功能：去掉已经打印的固定长度字符串
     * src:输入源字符串
     * maxByteLen:字符串最大长度
     * */
    public static String getRestString(String src, int maxByteLen) {

        String result = getFixedByteString(src, maxByteLen);
        // The fixed part is a prefix of src, so its char length marks where the rest starts.
        String restString = src.substring(result.length());

        return restString;
    }

    /**
     * Returns 0 for null, -1 when GBK is not supported, and otherwise the number of bytes str
     * takes in GBK.
     */
    public static int getByteStringLen(String str) {
        int nLenByte = 0;

        if (str == null) {
            return 0;
        }

        try {
            nLenByte = str.getBytes(PrintUtil.CHARACTER_EGB).length;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }

        return nLenByte;
    }

    /*
     * 功能：获取字符串在固定长度的情况下，要打印的次数。
     * param:
     * str -- 输入字符串
     * maxByteLen -- 字符串最大长度
     * */
    public static int getStringTimes(String str, int maxByteLen) {

        int byteLen = getByteStringLen(str);
        int nCount = 0;

        // Null, empty or unmeasurable strings need no lines.
        if (str == null || byteLen <= 0) {
            return nCount;
        }

        while (true) {

            nCount++;
            int usedLen = getByteStringLen(PrintUtil.getFixedByteString(str, maxByteLen));
            byteLen -= usedLen;
            // usedLen is 0 when the first remaining character is wider than maxByteLen, and
            // stopping then keeps the loop from repeating on the same text. Example: "ab中" at
            // width 3 takes "ab" (2 bytes), then "中" (2 bytes), so the count is 2.
            if (byteLen <= 0 || usedLen <= 0) {
                break;
            }

            str = PrintUtil.getRestString(str, maxByteLen);
        }

        return nCount;
    }

    //获取打印金额 大写数字
    public static String valuesToStrings(double digit) {

        // Builds the result from right to left: first the jiao and fen digits, then groups of four
        // integer digits under the yuan, wan and yi units, then regexes clean up the runs of
        // zeros. Example: 12.5 gives "伍角" (the zero fen is dropped), then "零仟零佰壹拾贰圆伍角". Removing
        // the leading zeros and adding a trailing 整 gives "壹拾贰圆伍角整".
        String[] arrRmb = {"角", "分"};
        String[] arrNumber = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[][] arrUnit = {{"圆", "万", "亿"}, {"", "拾", "佰", "仟"}};
        String positive = "";
        String ret = "";
        String sign = "";
        if (digit < 0) {
            sign = "负";
        }
        digit = Math.abs(digit);
        //按两位小数向下取整
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        //处理小数部分
        for (int i = 0; i < arrRmb.length; i++) {
            // Scaling by 10, then by 100, and flooring to two decimals puts the jiao digit, then
            // the fen digit, in the units place. A zero digit is removed together with its unit.
            positive = Double.valueOf(df.format(digit * 10 * Math.pow(10, i))).doubleValue() + "";
            ret += (arrNumber[(int) (Math.floor(Double.parseDouble(positive)) % 10)] + arrRmb[i]).replaceAll("(零.)+", "");
        }
        //角分都是零就显示"整"
        if (ret.length() < 1) {
            // An amount with no jiao or fen gets 整 here; 0 ends up as just "整", which becomes
            // "零圆整" below.
            ret = "整";
        }
        //处理圆之前的部分
        int integ = (int) Math.floor(digit);
        // Each outer pass takes up to four digits off integ and puts them in front with the next
        // unit, so a value above 9999 gets a 万 group.
        for (int i = 0; i < arrUnit[0].length && integ > 0; i++) {
            String p = "";
            for (int j = 0; j < arrUnit[1].length && digit > 0; j++) {
                p = arrNumber[integ % 10] + arrUnit[1][j] + p;
                integ = integ / 10;
            }
            // Trailing zeros inside a group are dropped, and an all-zero group becomes a single 零.
            ret = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + arrUnit[0][i] + ret;
        }

        // The sign goes first. Zero runs before 圆 vanish, the leading zero run is removed, and
        // zero runs inside shrink to one 零.
        ret = sign + ret.replaceAll("(零.)*零圆", "圆")
                .replaceFirst("(零.)+", "")
                .replaceAll("(零.)+", "零")
                .replaceAll("^整$", "零圆整");
        //处理只有角分的情况
        if (ret.endsWith("角")) {
            ret = ret + "整";
        }
        return ret;
    }

    public static int getLinesAll(List<InvoiceBean> invoiceBean, String bz, PrintBean printBean) {

        // Total lines are the remark wrapped at the nodeMax width plus the lines of all goods
        // rows.
        return getStringTimes(bz, printBean.getNodeMax()) + getLinesInvoice(invoiceBean, printBean);
    }

    public static boolean getAlphabet(String text) {
        // True when text holds at least one ASCII letter of either case.
        Pattern pattern = Pattern.compile("(?i)[a-z]");

        return pattern.matcher(text).find();
    }

    public static int getLinesInvoice(List<InvoiceBean> invoiceBean, PrintBean printBean) {
        int result = 0;
        int temp;
        // Kept so the goods width can be put back after the change made for each item below.
        int goodsLen = printBean.getLengoods();
        // Quantities and unit prices are measured in their three-decimal form and amounts in their
        // two-decimal form, both rounded half up.
        DecimalFormat df = new DecimalFormat("0.000");
        DecimalFormat df2 = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        df2.setRoundingMode(RoundingMode.HALF_UP);
        if (invoiceBean == null || invoiceBean.size() <= 0) {
            return result;
        }

        for (Iterator<InvoiceBean> it = invoiceBean.iterator(); it.hasNext(); ) {

            InvoiceBean data = it.next();

            // Names containing Latin letters use the otherlen width instead. The original goods
            // width is restored for each item and after the loop.
            printBean.setLengoods(goodsLen);
            if (printBean.getOtherlen() != -1 && getAlphabet(data.getName())) {
                printBean.setLengoods(printBean.getOtherlen());
            }

            // An item takes as many lines as its tallest column: name, quantity, unit price or
            // amount, each wrapped at its own width. Null or empty fields are skipped, and a
            // non-numeric value throws NumberFormatException from Double.parseDouble.
            temp = getStringTimes(data.getName(), printBean.getLengoods());

            if (data.getNumber() != null && !data.getNumber().equals("")) {
                temp = getStringTimes(df.format(Double.parseDouble(data.getNumber())), printBean.getLennum()) > temp ?
                        getStringTimes(df.format(Double.parseDouble(data.getNumber())), printBean.getLennum()) : temp;
            }

            if (data.getHsdj() != null && !data.getHsdj().equals("")) {
                temp = getStringTimes(df.format(Double.parseDouble(data.getHsdj())), printBean.getLenunitprice()) > temp ?
                        getStringTimes(df.format(Double.parseDouble(data.getHsdj())), printBean.getLenunitprice()) : temp;
            }
            if (data.getHsje() != null && !data.getHsje().equals("")) {
                temp = getStringTimes(df2.format(Double.parseDouble(data.getHsje())), printBean.getLenamount()) > temp ?
                        getStringTimes(df2.format(Double.parseDouble(data.getHsje())), printBean.getLenamount()) : temp;
            }

            result += temp;
        }

        printBean.setLengoods(goodsLen);
        return result;
    }
}
