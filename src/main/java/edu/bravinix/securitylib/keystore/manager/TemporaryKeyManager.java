/*
 * Key manager for temporary keys in the shared key map; it mirrors AppKeyManager except that save
 * commits every key in the map, temporary ones included, along with keys of every other type.
 */
package edu.bravinix.securitylib.keystore.manager;

import android.content.Context;

import edu.bravinix.securitylib.keystore.mode.TemporaryKey;

public class TemporaryKeyManager extends BaseKeyManager<TemporaryKey> {

    public TemporaryKeyManager(Context context) {
        super(context);
    }

    @Override
    protected TemporaryKey generate(String keyId) {
        TemporaryKey temKey = new TemporaryKey();
        temKey.setKeyId(keyId);
        return temKey;
    }

    @Override
    public boolean importKey(TemporaryKey key) {
        if (null == key || null == key.getKeyId() || null == key.getKeyValue()){
            return false;
        }else {
            addKey(key);
            return true;
        }
    }

    @Override
    public boolean save() {
        // SAVE_TYPE_ALL commits the whole shared map, so this also writes user keys that
        // UserKeyManager.save would have removed first because they have no PIN yet.
        return super.save(SAVE_TYPE_ALL);
    }
    @Override
    public byte[] getExecuteKeyValue(String keyId) {
        TemporaryKey temporaryKey = super.getKey(keyId);
        return (null == temporaryKey || temporaryKey.getKeyValue().isEmpty()) ? null : temporaryKey.getKeyValueByByte();
    }

    @Override
    public byte[] getExecuteKeyValue(byte[] keyId) {
        // The ID bytes are decoded with the platform default charset before the lookup.
        return getExecuteKeyValue(new String(keyId));
    }

    @Override
    public final boolean upDateKey(TemporaryKey key) {
        return super.upDateKey(key);
    }

    @Override
    public final TemporaryKey getKey(String keyID) {
        return super.getKey(keyID);
    }

    @Override
    public final boolean deleteKey(String keyID) {
        return super.deleteKey(keyID);
    }

}
