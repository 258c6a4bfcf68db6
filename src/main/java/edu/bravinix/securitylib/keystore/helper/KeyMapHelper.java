/*
 * Thread-safe in-memory table of keys indexed by each key's getKeyId, which KeyStoreHelper and
 * through it every key manager builds on. getAllKeys returns the map itself and getKeyIdSet a live
 * key view, so later changes show through both.
 */
package edu.bravinix.securitylib.keystore.helper;

import edu.bravinix.securitylib.keystore.mode.BaseKey;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KeyMapHelper<T extends BaseKey> {
    private ConcurrentHashMap<String, T> mKeyMap = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, T> getAllKeys() {
        return mKeyMap;
    }

    public T getKey(String keyId) {
        return (null == keyId) ? null : mKeyMap.get(keyId);
    }

    public T addKey(T key) {
        // put replaces any key with the same ID and returns the replaced one, or null for a new
        // ID; a key whose getKeyId is null makes ConcurrentHashMap throw NullPointerException.
        return (null == key) ? null : mKeyMap.put(key.getKeyId(), key);
    }

    public boolean deleteKey(String keyID){
        if (null == keyID){
            return false;
        }else {
            mKeyMap.remove(keyID);
            // Reports true even when no key had this ID; only a null ID gives false.
            return true;
        }
    }

    public boolean deleteKey(T key){
        if (null == key){
            return false;
        }else {
            deleteKey(key.getKeyId());
            return true;
        }
    }

    public void deleteAllKeys(){
        mKeyMap.clear();
    }

    public boolean updateKey(T key){
        if (null == key){
            return false;
        }else {
            // replace changes only an existing entry, so an unknown ID adds nothing, though true
            // is still returned.
            mKeyMap.replace(key.getKeyId(),key);
            return true;
        }
    }

    public boolean hasKey(){
        return !mKeyMap.isEmpty();
    }

    public Set<String> getKeyIdSet(){
        return mKeyMap.keySet();
    }
}
