package edu.bravinix.securitylib.keystore.manager;

import android.content.Context;

import edu.bravinix.securitylib.keystore.helper.KeyStoreHelper;
import edu.bravinix.securitylib.keystore.mode.BaseKey;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseKeyManager<T extends BaseKey> {

    protected static final int SAVE_TYPE_ALL = 0;
    protected static final int SAVE_TYPE_NOT_TEMPORARY = 1;

    private KeyStoreHelper mHelper;
    public BaseKeyManager(Context context){
        mHelper = KeyStoreHelper.getInstant(context);
    }

    /**
     * 生成该ID的密钥实体并加入密钥表
     * @param keyId 密钥ID
     * @return 成功/失败（ID已存在时失败）
     */
    public boolean  generateKey(String keyId ){
        if (!mHelper.getKeyIdSet().contains(keyId)){
            T key = generate(keyId);
            addKey(key);
            return true;
        }else{
            return false;
        }
        
    }

    /**
     * 校验该密钥是否已存在
     * @param keyId
     * @return
     */
    public boolean containKeyId(String keyId) {
        return mHelper.getKeyIdSet().contains(keyId);
    }

    /**
     * 根据类型保存有所不同
     * @param saveType 保存的密钥类型范围
     * @return
     */
    protected boolean save(int saveType) {
        ConcurrentHashMap<String, BaseKey> temMap = null;
        switch (saveType) {
            case SAVE_TYPE_ALL:
                return mHelper.commit(mHelper.getAllKeys());
            case SAVE_TYPE_NOT_TEMPORARY:
                temMap = new ConcurrentHashMap<>();
                ConcurrentHashMap<String, BaseKey> allKeys = mHelper.getAllKeys();
                Set<Map.Entry<String, BaseKey>> entrySet = allKeys.entrySet();
                for (Map.Entry<String, BaseKey> entry : entrySet) {
                    BaseKey baseKey = entry.getValue();
                    int type = baseKey.getType();
                    // 类型0为临时密钥
                    if (type != 0) {
                        temMap.put(baseKey.getKeyId(), baseKey);
                    }
                }
                return mHelper.commit(temMap);
        }
        return false;
    }

    /**
     * 创建密钥实体
     * @param keyId
     * @return
     */
    protected abstract T generate(String keyId);

    /**
     * 需要有相应的保存行为
     * @return
     */
    public abstract boolean save();

    protected boolean deleteKey(String keyId){
        return mHelper.deleteKey(keyId);
    }

    protected boolean upDateKey(T key){
        return mHelper.updateKey(key);
    }

    protected T getKey(String keyId){
        return (T) mHelper.getKey(keyId);
    }

    protected void addKey(T key){
        mHelper.addKey(key);
    }

    /**
     * 应在各管理内导入密钥的前提条件下进行
     * @return
     */
    public abstract byte[] getExecuteKeyValue(String keyId);

    /**
     * 应在各管理内导入密钥的前提条件下进行
     * @return
     */
    public abstract byte[] getExecuteKeyValue(byte[] keyId);

    public abstract boolean importKey(T key);


}
