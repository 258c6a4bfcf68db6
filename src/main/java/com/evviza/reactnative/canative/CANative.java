package com.evviza.reactnative.canative;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.meltavan.cersmanagement.core.MeltavanCerCore;
import com.meltavan.updatelib.Utils.JsonUtil;
import com.evviza.MainActivity;
import com.evviza.MainApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.annotation.Nonnull;

public class CANative extends ReactContextBaseJavaModule {
  public static MeltavanCerCore meltavanCerCore;

  public CANative(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return "CANative";
  }

  @ReactMethod
  public void initCert(final Promise promise) {
    try {
      if (null == meltavanCerCore) {
        meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
      }

      boolean res = FileControl.initConfigFiles(MainActivity.instance.getApplicationContext());
      if (res) {
        meltavanCerCore.setAppPath(FileControl.cerAppPath + "/");
        meltavanCerCore.setFilePath(FileControl.cerFilePath + "/");
        boolean csuccscs = initCore(meltavanCerCore);
        if (csuccscs) {
          promise.resolve("copyed");
        } else {
          promise.resolve("");
        }
      } else {
        promise.resolve("");
      }
    } catch (Exception e) {
      e.printStackTrace();

      promise.resolve("");
    }
  }

  public boolean initCore(MeltavanCerCore meltavanCerCore) {
    int i = meltavanCerCore.InitSDK();
    int j = meltavanCerCore.RunTest();
    if (i == 0 && j == 0) {
      return true;
    } else {
      return false;
    }
  }

  @ReactMethod
  public void keyEncript(String data, String key, Promise promise) {
  }

  @ReactMethod
  public void keyDecript(String data, String key, Promise promise) {
  }

  @ReactMethod
  public void getDeviceId(String device, int algId, String data, String pass, final Promise promise) {
    String tempData = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);

    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }

    long reslut = meltavanCerCore.verifyKeyPair(device, algId, tempData, pass);
    promise.resolve("" + reslut);
  }


  @ReactMethod
  public void getP10(String commonName, String idNo, final Promise promise) {
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }


    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String psUserName = "CN=" + commonName + ",T=" + idNo;
          boolean isSuccess = initCore(meltavanCerCore);
          if (isSuccess) {
            Log.e("11111111111 getP10 ", "--------------- initCore csuccscs = ");

            String psPass = "";
            String jkeyPin = meltavanCerCore.digestDataByAlg(42, psPass);
            Log.e("11111111111 getP10 ", "--------------- jkeyPin = ");
            ResultFormat jkeyPinRes = JsonUtil.fromStr2Obj(jkeyPin, ResultFormat.class);
            if (jkeyPinRes.getRetCode() == 0) {

              Log.e("11111111111 getP10 ", "--------------- jkeyPin 成功 ");
              String keyPin = jkeyPinRes.getMsg();
              String psCspName = "td201910241325shuikongSFA";
              int piKeyType = 22;
              int piAlgType = 256;

              String ksyBundle = meltavanCerCore.GenCloudKeyPair(piKeyType, piAlgType, keyPin, psUserName, psCspName);
              Log.e("11111111111 getP10 ", "--------------- ksyBundle = ");

              ResultFormat ksyBundleRes = JsonUtil.fromStr2Obj(ksyBundle, ResultFormat.class);
              if (ksyBundleRes.getRetCode() == 0) {
                String keyBundle = ksyBundleRes.getMsg();
                String result = meltavanCerCore.GenCloudCertRequest(psUserName, keyBundle, keyPin);

                ResultFormat jResult = JsonUtil.fromStr2Obj(result, ResultFormat.class);
                Log.e("11111111111 getP10 ", "--------------- result = " + result);

                if (jResult.getRetCode() == 0) {
                  String p10 = jResult.getMsg();
                  Log.e("11111111111 getP10 sss", "--------------- result = " + p10);

                  promise.resolve(p10);
                } else {
                  Log.e("11111111111 getP10 ", "--------------- jkeyPin 失败 ");

                  promise.resolve("");
                }
              } else {
                promise.resolve("");
              }
            } else {
              Log.e("11111111111 getP10 ", "--------------- jkeyPin 失败 ");

              promise.resolve("");
            }
          } else {
            promise.resolve("");
          }
        } catch (Exception e) {
          promise.resolve("");
        }
      }
    }).start();
  }

  @ReactMethod
  public void importCert(String sCert, final Promise promise) {
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }
    //扫描主机中的云证书
    String rult = meltavanCerCore.CloudCertEnum(null);
    //如果存在，则删除云证书
    if (rult != null && rult.equals("") == false) {
      try {
        //解析返回值，获取所有证书信息
        EnumResponse pEnumResponse = JsonUtil.fromStr2Obj(rult, EnumResponse.class);
        List<Cert> certs = pEnumResponse.getCerts();

        //删除所有证书
        for (int i = 0; i < certs.size(); i++) {
          Cert cert = certs.get(i);
          deleteCA(meltavanCerCore, cert.getHandle());
        }
      } catch (Exception e) {

      }
    }

    //导入服务器下发的证书
    String result = meltavanCerCore.ImportCloudCert(sCert, 2);

    promise.resolve(result);
  }


  public long deleteCA(MeltavanCerCore meltavanCerCore, String sCertHandle) {
    return meltavanCerCore.deleteCert(sCertHandle, 1);
  }


  @ReactMethod
  public void getCA(final Promise promise) {
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }
    String rult = meltavanCerCore.CloudCertEnum(null);
    String[] hcertAndkey = getHandle();
    String caResult = "";
    if (hcertAndkey[0] != null) {
      String sKeyhandle = meltavanCerCore.getKeyPairByCert(hcertAndkey[0]);
      caResult =  "{\"hcert\":"+"\""+hcertAndkey[0]+"\""+",\"hkey\":"+"\""+sKeyhandle+"\""+",\"endtTime\":"+"\""+hcertAndkey[1]+"\""+"}" ;
    }
    promise.resolve(caResult);
  }


  public String[] getHandle() {
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }
    String rult = meltavanCerCore.CloudCertEnum(null);
    String[] result = new String[2];
    if (rult != null && rult.equals("") == false) {
      try {

        EnumResponse pEnumResponse = JsonUtil.fromStr2Obj(rult, EnumResponse.class);
        List<Cert> certs = pEnumResponse.getCerts();

        if (certs.iterator().hasNext()) {
          Cert cert = certs.iterator().next();
          result[0] = cert.getHandle();
          result[1] = cert.getEndtime();
        }
      } catch (Exception e) {

      }
    }
    return result;
  }


  @ReactMethod
  public void signCert(String sCertUniqueld, String data, final Promise promise) {
    String tempData = data;
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }
    String psPass = "";
    String aaaa = meltavanCerCore.digestDataByAlg(42, psPass);
    Log.e("11111111 aaaa", "--------------- aaaa = ");

    ResultFormat jaaa = JsonUtil.fromStr2Obj(aaaa, ResultFormat.class);
    if (jaaa.getRetCode() == 0) {
      Log.e("11111111111 getP10 ", "--------------- jkeyPin 成功 ");
      String sPass = jaaa.getMsg();
      Log.e("11111111 aaaa ss", "--------------- aaaa = ");
      tempData = Base64.encodeToString(tempData.getBytes(), Base64.NO_WRAP);
      Log.e("1111111111 signCert", "--------------- tempData = " + tempData);

      String asdfsadf = meltavanCerCore.CloudKeyPairSign(sCertUniqueld, sPass, 22, tempData);
      Log.e("1111111111 signCert", "--------------- signString = " + asdfsadf);
      promise.resolve(asdfsadf);
    }else{
      promise.resolve("");
    }
  }


  @ReactMethod
  public void exCertEncript(String data, final Promise promise) {
    BufferedReader reader = null;
    try {
      Context pmContext = MainApplication.getContext();
      reader = new BufferedReader(new InputStreamReader(pmContext.getAssets().open("51yun.cer")));
      String mLine = "";
      StringBuilder sb = new StringBuilder();
      while ((mLine = reader.readLine()) != null) {
        sb.append(mLine);
      }
      if (null == meltavanCerCore) {
        meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
      }
      mLine = sb.toString().replaceAll("\n", "");

      String result = meltavanCerCore.ExCertEncrypt(
        Base64.encodeToString(mLine.getBytes(), Base64.DEFAULT),
        Base64.encodeToString(data.getBytes(), Base64.DEFAULT));

      promise.resolve(result);
    } catch (IOException e) {
      e.printStackTrace();
      promise.resolve("");
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
        }
      }
    }
  }


  @ReactMethod
  public void makeSm4(String SM4_KEY, String SM4IV, final Promise promise) {
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }

    char[] SM4_KEY_ALL_CHAR = SM4_KEY.toCharArray();
    char[] SM4IV_ALL_CHAR = SM4IV.toCharArray();
    StringBuilder SM4KEY = new StringBuilder();
    StringBuilder SM4IV_ = new StringBuilder();
    for (int i = 0; i < SM4_KEY_ALL_CHAR.length; i++) {
      char SM4_KEY_ALL_CHAR_CHAR = SM4_KEY_ALL_CHAR[i];
      char SM4IV_ALL_CHAR_CHAR = SM4IV_ALL_CHAR[i];
      SM4KEY.append(SM4_KEY_ALL_CHAR_CHAR);
      SM4KEY.append(SM4IV_ALL_CHAR_CHAR);
      SM4IV_.append(SM4IV_ALL_CHAR_CHAR);
      SM4IV_.append(SM4_KEY_ALL_CHAR_CHAR);
    }
    String resultToString = "";
    try {
      String KEY_MAKE = SM4KEY.toString();
      String IV_MAKE = SM4IV_.toString();
      String KEY_MDe_6 = getMD5Str(KEY_MAKE);
      String IV_MDe_6 = getMD5Str(IV_MAKE);


      String KEY_6_index_0 = "" + SM4_KEY_ALL_CHAR[0];
      String IV_6_index_7 = "" + SM4_KEY_ALL_CHAR[7];

      KEY_MDe_6 = KEY_MDe_6.substring(Integer.parseInt(KEY_6_index_0), Integer.parseInt(KEY_6_index_0) + 16);

      IV_MDe_6 = IV_MDe_6.substring(Integer.parseInt(IV_6_index_7), Integer.parseInt(IV_6_index_7) + 16);
      KEY_6_index_0 = Base64.encodeToString(KEY_MDe_6.getBytes(), Base64.NO_WRAP);
      String importSymKeyRet = meltavanCerCore.importSymKey(28, KEY_6_index_0);

      resultToString = "{\"SM4KEY\":" + "\"" + importSymKeyRet + "\"" + ",\"SM4IV\":" + "\"" + IV_MDe_6 + "\"" + "}";
    } catch (Exception e) {

    }
    promise.resolve(resultToString);
  }

  public static String getMD5Str(String str) {
    MessageDigest messageDigest = null;

    try {
      messageDigest = MessageDigest.getInstance("MD5");

      messageDigest.reset();

      messageDigest.update(str.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    }

    byte[] byteArray = messageDigest.digest();

    StringBuffer md5StrBuff = new StringBuffer();

    for (int i = 0; i < byteArray.length; i++) {
      if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
        md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
      else
        md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
    }

    return md5StrBuff.toString().toUpperCase();
  }

  /**
   * SM4 运算（exSymEncDec）。type 为 "1" 时 IV 先做 Base64 编码，结果直接返回；
   * 否则结果做 Base64 解码后返回。
   *
   * @param data     报文
   * @param keys     密钥
   * @param type     运算类型
   * @param IVString IV
   * @param promise  返回结果
   */
  @ReactMethod
  public void sm4EncDes(String data, String keys, String type, String IVString, final Promise promise) {
    if (data == null || "".equals(data) || keys == null ||
      "".equals(keys) || IVString == null || "".equals(IVString)) {
      promise.resolve("");
    } else {
      if (null == meltavanCerCore) {
        meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
      }
      String data_b = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
      String keys_b = Base64.encodeToString(keys.getBytes(), Base64.DEFAULT);
      String resultToString = "";
      if ("1".equals(type)) {
        String IVStringb64 = Base64.encodeToString(IVString.getBytes(), Base64.DEFAULT);
        int SGD_SM4_CBC = Integer.parseInt(type);
        int ALGTYPE = 31;
        resultToString = meltavanCerCore.exSymEncDec(data_b, SGD_SM4_CBC, ALGTYPE, keys_b, IVStringb64);
      } else {
        int SGD_SM4_CBC = Integer.parseInt(type);
        int ALGTYPE = 31;
        String resultToString_ = meltavanCerCore.exSymEncDec(data_b, SGD_SM4_CBC, ALGTYPE, keys_b, IVString);
        byte[] decode = Base64.decode(resultToString_.getBytes(), Base64.DEFAULT);
        resultToString = new String(decode);
      }
      promise.resolve(resultToString);
    }
  }

  /**
   * SM4 运算（symEncDec），data 原样传入。type 为 "1" 时 IV 先做 Base64 编码，结果直接返回；
   * 否则结果做 Base64 解码后返回。
   *
   * @param data     报文
   * @param keys     密钥
   * @param type     运算类型
   * @param IVString IV
   * @param promise  返回结果
   */
  @ReactMethod
  public void sm4HandleEncDes(String data, String keys, String type, String IVString,
                              final Promise promise) {
    if (data == null || "".equals(data) || keys == null ||
      "".equals(keys) || IVString == null || "".equals(IVString)) {
      promise.resolve("");
    } else {
      if (null == meltavanCerCore) {
        meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
      }
      String data_b = data;
      String keys_b = Base64.encodeToString(keys.getBytes(), Base64.DEFAULT);
      String resultToString = "";
      if ("1".equals(type)) {
        String IVStringb64 = Base64.encodeToString(IVString.getBytes(), Base64.DEFAULT);
        int SGD_SM4_CBC = Integer.parseInt(type);
        int ALGTYPE = 2;
        resultToString = meltavanCerCore.symEncDec(data_b, SGD_SM4_CBC, ALGTYPE, keys_b, IVStringb64);

      } else {
        int SGD_SM4_CBC = Integer.parseInt(type);
        int ALGTYPE = 2;
        String resultToString_ = meltavanCerCore.symEncDec(data_b, SGD_SM4_CBC, ALGTYPE, keys_b, IVString);
        byte[] decode = Base64.decode(resultToString_.getBytes(), Base64.DEFAULT);
        resultToString = new String(decode);
      }
      promise.resolve(resultToString);
    }
  }

  @ReactMethod
  public void getKeyPairHandle(String hCert, final Promise promise) {
  }


  @ReactMethod
  public void deleteCert(final Promise promise) {
    if (null == meltavanCerCore) {
      meltavanCerCore = new MeltavanCerCore(MainActivity.instance);
    }

    boolean psuccscs = initCore(meltavanCerCore);
    if (psuccscs == true) {
      String handle[] = getHandle();
      Log.e("handle", "handle = ------------------" + handle[0]);


      if (handle.length > 0) {
        long result = meltavanCerCore.deleteCert("" + handle[0], 1);
        promise.resolve("" + result);
      } else {
        promise.resolve(0);
      }
    } else {
      promise.resolve(0);
    }
  }


}
