/*
 * Key manager for application keys kept in the shared KeyStoreHelper map. Keys are either
 * generated with only an ID or imported with an ID and value; execute values are handed out with
 * no PIN check, and save writes every non-temporary key in the shared map, including ones added by
 * other managers. The final overrides widen the inherited protected accessors to public and stop
 * further overriding.
 */
package edu.bravinix.securitylib.keystore.manager;

import android.content.Context;

import edu.bravinix.securitylib.keystore.mode.AppKey;

/**
 * 拥有这个管理者即拥有注册、删除、修改、获取密钥的api
 */
public class AppKeyManager extends BaseKeyManager<AppKey> {
    public AppKeyManager(Context context){
        super(context);
    }

    @Override
    protected AppKey generate(String keyId) {
        AppKey appKey = new AppKey();
        appKey.setKeyId(keyId);
        return appKey;
    }

    @Override
    public boolean importKey(AppKey key) {
        if (null == key || null == key.getKeyId() || null == key.getKeyValue()){
            return false;
        }else {
            addKey(key);
            return true;
        }
    }

    @Override
    public boolean save() {
        return super.save(SAVE_TYPE_NOT_TEMPORARY);
    }

    @Override
    public byte[] getExecuteKeyValue(String keyId) {
            AppKey appKey = super.getKey(keyId);
            // An unknown ID gives null, as does a key whose value string is empty.
            return (null == appKey || appKey.getKeyValue().isEmpty()) ? null : appKey.getKeyValueByByte();
    }

    @Override
    public byte[] getExecuteKeyValue(byte[] keyId) {
        // The ID bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return getExecuteKeyValue(new String(keyId));
    }

    @Override
    public final boolean upDateKey(AppKey key) {
        return super.upDateKey(key);
    }

    @Override
    public final AppKey getKey(String keyID) {
        return super.getKey(keyID);
    }

    @Override
    public final boolean deleteKey(String keyID) {
        return super.deleteKey(keyID);
    }
}
