/*
 * Exposes decimal arithmetic to React Native JavaScript as a native module. Each @ReactMethod
 * parses its string arguments into BigDecimal and computes the result. It can then round half-up
 * to scaleNum decimals, and it passes the value through stripTrailingZeros. The promise resolves
 * with a plain string that has no exponent, and any NumberFormatException resolves "" instead of
 * rejecting. The three total methods first parse a JSON array of item objects into Goods
 * instances, then sum one or two of their fields.
 */
package com.evviza.reactnative.calculate;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calculate extends ReactContextBaseJavaModule {

    private ReactApplicationContext context;

    public Calculate(ReactApplicationContext context){
        super(context);
        this.context = context;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, for example NativeModules.Calculate.
        return "Calculate";
    }

    @ReactMethod
    public void add(String A,String B,String scaleNum,String trimEndZero,Promise promise){
        try {
            // Empty operands count as zero, so add("", "2.5", null, "1") resolves "2.5". A
            // non-numeric operand or a non-integer scaleNum throws NumberFormatException and
            // resolves "".
            if (A.equals("")){
                A = "0";
            }
            if (B.equals("")){
                B = "0";
            }
            BigDecimal bignumA = new BigDecimal(A);
            BigDecimal bignumB = new BigDecimal(B);
            String retStr = "";
            // A null scaleNum keeps the exact scale of the sum: "1.10" + "2.205" gives 3.305,
            // while scaleNum "2" rounds half-up to 3.31.
            if (scaleNum == null){
                retStr = stripTrailingZeros(bignumA.add(bignumB),trimEndZero).toPlainString();
            }else {
                retStr = stripTrailingZeros(bignumA.add(bignumB).setScale(Integer.valueOf(scaleNum), BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
            }
            promise.resolve(retStr);
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }


    /**
     * Uses the same zero defaulting, rounding and trimming as add, applied to A minus B; for
     * example, sub("5", "", null, "1") resolves "5".
     */
    @ReactMethod
    public void sub(String A,String B,String scaleNum,String trimEndZero,Promise promise){
        try {
            if (A.equals("")){
                A = "0";
            }
            if (B.equals("")){
                B = "0";
            }
            BigDecimal bignumA = new BigDecimal(A);
            BigDecimal bignumB = new BigDecimal(B);
            String retStr = "";
            if (scaleNum == null){
                retStr = stripTrailingZeros(bignumA.subtract(bignumB),trimEndZero).toPlainString();
            }else {
                retStr = stripTrailingZeros(bignumA.subtract(bignumB).setScale(Integer.valueOf(scaleNum), BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
            }
            promise.resolve(retStr);
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }


    @ReactMethod
    public void mul(String A,String B,String scaleNum,String trimEndZero,Promise promise){
        try {
            if (A.equals("")){
                A = "0";
            }
            if (B.equals("")){
                B = "0";
            }
            BigDecimal bignumA = new BigDecimal(A);
            BigDecimal bignumB = new BigDecimal(B);
            String retStr = "";
            // With no scaleNum, the product's scale is the sum of the operand scales, so 1.25 ×
            // 0.4 is 0.500. Trimming turns that into 0.5 unless trimEndZero is "0".
            if (scaleNum == null){
                retStr = stripTrailingZeros(bignumA.multiply(bignumB),trimEndZero).toPlainString();
            }else {
                retStr = stripTrailingZeros(bignumA.multiply(bignumB).setScale(Integer.valueOf(scaleNum), BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
            }

            promise.resolve(retStr);
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }


    @ReactMethod
    public void div(String A,String B,String scaleNum,String trimEndZero,Promise promise){
        try {
            if (A.equals("")){
                A = "0";
            }
            // Only the dividend is defaulted to zero, so an empty divisor fails BigDecimal parsing
            // and resolves "".
            BigDecimal bignumA = new BigDecimal(A);
            BigDecimal bignumB = new BigDecimal(B);
            String retStr = "";
            if (scaleNum == null){
                // Without scaleNum the quotient is fixed at 15 decimals, e.g. 1/3 gives
                // 0.333333333333333 before trimming; a zero divisor throws ArithmeticException,
                // which resolves "".
                retStr = stripTrailingZeros(bignumA.divide(bignumB,15, BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
            }else {
                // scaleNum sets the number of quotient decimals directly; for example, 2/3 with
                // scaleNum "4" gives 0.6667.
                retStr = stripTrailingZeros(bignumA.divide(bignumB,Integer.valueOf(scaleNum), BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
            }
            promise.resolve(retStr);
        }catch (NumberFormatException | ArithmeticException e){
            promise.resolve("");
        }
    }


    @ReactMethod
    public void compareTo(String A,String B,Promise promise){
        try {
            if (A.equals("")){
                A = "0";
            }
            if (B.equals("")){
                B = "0";
            }
            BigDecimal bignumA = new BigDecimal(A);
            BigDecimal bignumB = new BigDecimal(B);
            // BigDecimal.compareTo ignores scale, so "1.0" against "1" resolves "0"; the other
            // outcomes are "-1" and "1".
            String retStr = String.valueOf(bignumA.compareTo(bignumB));
            promise.resolve(retStr);
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }


    @ReactMethod
    public void scale(String A,String scaleNum,String trimEndZero,Promise promise){
        try {
            String retStr = "";
            // Here an empty A is not defaulted, so it throws NumberFormatException and resolves
            // "".
            BigDecimal bignumA = new BigDecimal(A);
            if (scaleNum == null){
                retStr = stripTrailingZeros(bignumA,trimEndZero).toPlainString();
            }else {
                // For example, scale("2.345", "2", "1") rounds to 2.35, and scaleNum "0" gives 2.
                retStr = stripTrailingZeros(bignumA.setScale(Integer.valueOf(scaleNum), BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
            }
            promise.resolve(retStr);
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }

    @ReactMethod
    public void getTotalCount(String itemsString,String scaleNum,String trimEndZero,Promise promise){
        try {
            String retStr = "0";
            ArrayList<Goods> goodsArray = new ArrayList<>();
            JSONArray itemsArray = null;
            try {
                // A non-object element makes getJSONObject throw, so no later elements are read.
                itemsArray = new JSONArray(itemsString);
                if( itemsArray.length() > 0){
                    for (int i = 0; i<itemsArray.length(); i++){
                        Goods goods = new Goods();
                        JSONObject itemsDic = itemsArray.getJSONObject(i);
                        // optString yields "" for a missing key, which is taken as zero, so an
                        // item with no SPSL adds nothing to the total.
                        goods.HSDJ = itemsDic.optString("HSDJ").equals("") ? "0":itemsDic.optString("HSDJ");
                        goods.SPSL = itemsDic.optString("SPSL").equals("") ? "0":itemsDic.optString("SPSL");
                        goodsArray.add(goods);
                    }
                }
            } catch (JSONException e) {
                // malformed input: keep whatever items were parsed so far
            }
            // An empty or wholly unparsable array resolves "" rather than "0".
            if (goodsArray.size() > 0){
                BigDecimal bignumHSJE = new BigDecimal("0");
                for (int i = 0; i<goodsArray.size(); i++){
                    // Each item adds its price times its quantity. Trace:
                    // [{"HSDJ":"1.5","SPSL":"3"},{"HSDJ":"2"}] sums 4.5 + 0 = 4.5, which becomes
                    // 4.50 at the default scale and 4.5 after trimming.
                    bignumHSJE = bignumHSJE.add(new BigDecimal(goodsArray.get(i).HSDJ).multiply(new BigDecimal(goodsArray.get(i).SPSL)));
                }
                // A zero total skips rounding and resolves "0", whatever scaleNum or trimEndZero
                // say.
                if (bignumHSJE.compareTo(BigDecimal.ZERO) == 0) {
                    retStr = "0";
                }else {
                    if (scaleNum == null){
                        // Without scaleNum the total rounds half-up to 2 decimals, unlike add,
                        // which keeps the exact scale.
                        retStr = stripTrailingZeros(bignumHSJE.setScale(2,BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
                    }else {
                        retStr = stripTrailingZeros(bignumHSJE.setScale(Integer.valueOf(scaleNum),BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
                    }
                }
                promise.resolve(retStr);
            }else {
                retStr = "";
                promise.resolve(retStr);
            }
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }


    /**
     * Sums each item's HSJE value directly instead of multiplying two fields. Parsing, the empty
     * result and the rounding rules match getTotalCount; for example, HSJE values "10.005" and ""
     * total 10.005, which rounds to 10.01.
     */
    @ReactMethod
    public void getHSJETotalCount(String itemsString,String scaleNum,String trimEndZero,Promise promise){
        try {
            String retStr = "0";
            ArrayList<Goods> goodsArray = new ArrayList<>();
            JSONArray itemsArray = null;
            try {
                itemsArray = new JSONArray(itemsString);
                if( itemsArray.length() > 0){
                    for (int i = 0; i<itemsArray.length(); i++){
                        Goods goods = new Goods();
                        JSONObject itemsDic = itemsArray.getJSONObject(i);
                        goods.HSJE = itemsDic.optString("HSJE").equals("") ? "0":itemsDic.optString("HSJE");
                        goodsArray.add(goods);
                    }
                }
            } catch (JSONException e) {
                // malformed input: keep whatever items were parsed so far
            }
            if (goodsArray.size() > 0){

                BigDecimal bignumHSJE = new BigDecimal("0");
                for (int i = 0; i<goodsArray.size(); i++){
                    bignumHSJE = bignumHSJE.add(new BigDecimal(goodsArray.get(i).HSJE));
                }
                if (bignumHSJE.compareTo(BigDecimal.ZERO) == 0) {
                    retStr = "0";
                }else {
                    if (scaleNum == null){
                        retStr = stripTrailingZeros(bignumHSJE.setScale(2,BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
                    }else {
                        retStr = stripTrailingZeros(bignumHSJE.setScale(Integer.valueOf(scaleNum),BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
                    }
                }
                promise.resolve(retStr);
            }else {
                retStr = "";
                promise.resolve(retStr);
            }
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }

    /**
     * Follows the same path as getHSJETotalCount but totals XMJE values, with a missing XMJE
     * counted as zero.
     */
    @ReactMethod
    public void getXMJETotalCount(String itemsString,String scaleNum,String trimEndZero,Promise promise){
        try {
            String retStr = "0";
            ArrayList<Goods> goodsArray = new ArrayList<>();
            JSONArray itemsArray = null;
            try {
                itemsArray = new JSONArray(itemsString);
                if( itemsArray.length() > 0){
                    for (int i = 0; i<itemsArray.length(); i++){
                        Goods goods = new Goods();
                        JSONObject itemsDic = itemsArray.getJSONObject(i);
                        goods.XMJE = itemsDic.optString("XMJE").equals("") ? "0":itemsDic.optString("XMJE");
                        goodsArray.add(goods);
                    }
                }
            } catch (JSONException e) {
                // malformed input: keep whatever items were parsed so far
            }
            if (goodsArray.size() > 0){

                BigDecimal bignumXMJE = new BigDecimal("0");
                for (int i = 0; i<goodsArray.size(); i++){
                    bignumXMJE = bignumXMJE.add(new BigDecimal(goodsArray.get(i).XMJE));
                }
                if (bignumXMJE.compareTo(BigDecimal.ZERO) == 0) {
                    retStr = "0";
                }else {
                    if (scaleNum == null){
                        retStr = stripTrailingZeros(bignumXMJE.setScale(2,BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
                    }else {
                        retStr = stripTrailingZeros(bignumXMJE.setScale(Integer.valueOf(scaleNum),BigDecimal.ROUND_HALF_UP),trimEndZero).toPlainString();
                    }
                }
                promise.resolve(retStr);
            }else {
                retStr = "";
                promise.resolve(retStr);
            }
        }catch (NumberFormatException e){
            promise.resolve("");
        }
    }


    /**
     * A trimEndZero of "0" returns the value untouched, so a fixed scale such as 4.50 still shows.
     * Any other string strips zeros, and the callers' toPlainString keeps whole numbers readable:
     * 1200.00 strips to 1.2E+3 yet prints "1200".
     */
    private BigDecimal stripTrailingZeros(BigDecimal decimal,String trimEndZero){
        if (trimEndZero.equals("0")){
            return decimal;
        }
        decimal = decimal.stripTrailingZeros();
        // Any zero value is replaced by a fresh "0", so it prints as "0" rather than as "0.00".
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? new BigDecimal("0"):decimal;
    }

}
