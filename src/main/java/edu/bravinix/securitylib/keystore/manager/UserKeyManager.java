/*
 * Key manager for PIN-protected user keys. For each of the execute and export PINs a key holds two
 * values derived with JniUtil.sm3BufferDigest: a PIN value, digest of digest of keyId plus PIN,
 * used to check a PIN, and a key value, the single digest, used as key material. Two per-instance
 * sets record IDs whose PINs were set or verified here; they gate getKey, getExecuteKeyValue,
 * deleteKey and the setting of PINs on keys that already have one. IDs generated but never given a
 * PIN are removed from the shared map by save before it writes.
 */
package edu.bravinix.securitylib.keystore.manager;

import android.content.Context;

import edu.bravinix.securitylib.jnis.JniUtil;
import edu.bravinix.securitylib.keystore.mode.UserKey;
import edu.bravinix.securitylib.keystore.util.CommonUtil;

import java.util.HashSet;
import java.util.Set;

public class UserKeyManager extends BaseKeyManager<UserKey> {


    /**
     * IDs made by generate that have not yet gone through a setNew...Pin call; held per instance
     * in a plain HashSet, so other instances never see it.
     */
    private Set<String> mTempKeySet = new HashSet<>();

    @Override
    protected UserKey generate(String keyId) {
        UserKey userKey = new UserKey();
        userKey.setKeyId(keyId);
        // The new key has no PIN values yet, so save will delete it unless a setNew...Pin call
        // removes the ID from this set first.
        mTempKeySet.add(keyId);
        return userKey;
    }

    @Override
    public byte[] getExecuteKeyValue(byte[] keyId) {
        return getExecuteKeyValue(new String(keyId));
    }

    @Override
    public boolean importKey(UserKey key) {
        // The export PIN value is not required, so an imported key may carry only an execute PIN;
        // importing does not mark the ID as verified.
        if (null == key || null == key.getKeyId() || null == key.getExecutePinValue() || null == key.getKeyValue()){
            return false;
        }else {
            addKey(key);
            return true;
        }
    }

    /**
     * IDs whose execute PIN was set or verified through this instance; kept only in memory, so
     * after a restart or on a new instance each key must be verified again.
     */
    private Set<String> mVerifyExecuteKeySet = new HashSet<>();
    /**
     * The same for the export PIN; deleteKey needs this set, and getKey needs both.
     */
    private Set<String> mVerifyExportKeySet = new HashSet<>();

    public UserKeyManager(Context context) {
        super(context);
    }

    /**
     * 初次生成时，需要执行密钥、导出密钥的导出口令和执行口令
     *
     * @param keyId      密钥ID
     * @param executePin 使用该密钥的口令
     * @param exportPin  导出该密钥的口令
     * @return
     */
    public boolean setNewKeyPin(String keyId, String executePin, String exportPin) {
        if (null == exportPin || null == executePin) {
            return false;
        } else {
            // The ID leaves mTempKeySet before any other check, so save keeps this key even when a
            // later step here returns false.
            mTempKeySet.remove(keyId);
            UserKey key = super.getKey(keyId);
            if (null == key) {
                return false;
            } else if (!mVerifyExecuteKeySet.contains(keyId) && null != key.getExecutePinValue()
                    && !key.getExecutePinValue().isEmpty() || !mVerifyExportKeySet.contains(keyId)
                    && null != key.getExportPinValue() && !key.getExportPinValue().isEmpty()) {
                return false;
            } else {
                // Each PIN yields both its stored PIN value and the key value derived from the
                // same keyId and PIN, so setting a PIN also sets the key material.
                key.setExecutePinValue(generatePinValue(keyId, executePin));
                key.setKeyValue(generateKeyValue(keyId, executePin));
                key.setExportPinValue(generatePinValue(keyId, exportPin));
                key.setExportKeyValue(generateKeyValue(keyId, exportPin));
                // updateKey returns true for any non-null key, and key was just found in the map,
                // so both sets are updated here.
                boolean updated = super.upDateKey(key);
                if (updated) {
                    mVerifyExecuteKeySet.add(keyId);
                    mVerifyExportKeySet.add(keyId);
                }
                return updated;

            }
        }
    }

    /**
     * 设置新密钥的使用口令
     *
     * @param keyId      密钥ID
     * @param executePin 使用密钥的口令
     * @return
     */
    public boolean setNewKeyExecutePin(String keyId, String executePin) {
        if (null == executePin) {
            return false;
        } else {
            mTempKeySet.remove(keyId);
            UserKey key = super.getKey(keyId);
            if (null == key) {
                return false;
            } else if (!mVerifyExecuteKeySet.contains(keyId) && null != key.getExecutePinValue()
                    && !key.getExecutePinValue().isEmpty()) {
                return false;
            } else {
                key.setExecutePinValue(generatePinValue(keyId, executePin));
                key.setKeyValue(generateKeyValue(keyId, executePin));
                boolean updated = super.upDateKey(key);
                if (updated) {
                    mVerifyExecuteKeySet.add(keyId);
                }
                return updated;
            }
        }

    }

    /**
     * 设置新密钥的导出口令
     *
     * @param keyId     密钥ID
     * @param exportPIN 导出密钥的口令
     * @return
     */
    public boolean setNewKeyExportPin(String keyId, String exportPIN) {
        if (null == exportPIN) {
            return false;
        } else {
            mTempKeySet.remove(keyId);
            UserKey key = super.getKey(keyId);
            if (null == key) {
                return false;
            } else if (!mVerifyExportKeySet.contains(keyId) && null != key.getExportPinValue()
                    && !key.getExportPinValue().isEmpty()) {
                return false;
            } else {
                // Only the export pair changes; the execute PIN value and key value stay as they
                // were.
                key.setExportPinValue(generatePinValue(keyId, exportPIN));
                key.setExportKeyValue(generateKeyValue(keyId, exportPIN));
                boolean updated = super.upDateKey(key);
                if (updated) {
                    mVerifyExportKeySet.add(keyId);
                }
                return updated;
            }
        }
    }


    /**
     * 用于已保存的密钥临时更新已使用口令，本身就需要已校验该使用口令已满足
     *
     * @param keyId
     * @param oldPIN
     * @param newPIN 只能单独更新一个，执行和导出口令需要校验
     * @return
     */
    public boolean updateExecutePin(String keyId, String oldPIN, String newPIN) {
        // oldPIN must verify first, which also marks the ID as execute-verified on this instance.
        if (null == newPIN || !verifyExecutePin(keyId, oldPIN)) {
            return false;
        } else {
            UserKey key = super.getKey(keyId);
            if (null == key) {
                return false;
            } else {
                key.setExecutePinValue(generatePinValue(keyId, newPIN));
                key.setKeyValue(generateKeyValue(keyId, newPIN));
                //这里肯定能够更新，因为之前验证了这个key的存在，且也验证了使用口令的输入是正确的
                return super.upDateKey(key);

            }
        }
    }


    /**
     * 用于更新已保存的密钥的导出口令，本身就需要已校验该导出口令已满足
     *
     * @param keyId
     * @param oldPin
     * @param newPin 只能单独更新一个，执行和导出口令需要校验
     * @return
     */
    public boolean updateExportPin(String keyId, String oldPin, String newPin) {
        if (null != newPin && verifyExportPin(keyId, oldPin)) {
            UserKey key = super.getKey(keyId);
            if (null == key) {
                return false;
            } else {
                // A new export PIN replaces the export key value as well, so material derived from
                // the old export PIN no longer matches.
                key.setExportPinValue(generatePinValue(keyId, newPin));
                key.setExportKeyValue(generateKeyValue(keyId, newPin));
                //这里肯定能够更新，因为之前验证了这个key的存在，且也验证了导出口令的输入是正确的
                return super.upDateKey(key);
            }
        } else {
            return false;
        }
    }


    /**
     * 校验本地的使用密钥口令值跟本地一致及代表通过could
     *
     * @param keyId 密钥ID
     * @param pin
     * @return
     */
    public boolean verifyExecutePin(String keyId, String pin) {
        UserKey userKey = super.getKey(keyId);
        if (null == userKey) {
            return false;
        } else {
            String executePinValue = userKey.getExecutePinValue();
            // A key whose execute PIN value is empty can never be verified, whatever PIN is given.
            if (executePinValue.isEmpty()) {
                return false;
            } else {
                // The recomputed digest is compared as the hex string from
                // CommonUtil.bytesToHexString, so it matches only if the stored value uses that
                // same format.
                String generatePinValue = CommonUtil.bytesToHexString(generatePinValue(keyId, pin));
                if (executePinValue.equals(generatePinValue)) {
                    mVerifyExecuteKeySet.add(keyId);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public boolean verifyExecutePin(byte[] keyId, byte[] pin) {
        // Both arrays are decoded with the platform default charset, so a PIN must arrive as the
        // same bytes each time to verify.
        return verifyExecutePin(new String(keyId), new String(pin));
    }

    /**
     * 校验本地的导出口令值跟本地一致及代表通过could
     *
     * @param keyId
     * @param pin
     * @return
     */
    public boolean verifyExportPin(String keyId, String pin) {
        UserKey userKey = super.getKey(keyId);
        if (null == userKey) {
            return false;
        } else {
            String exportPinValue = userKey.getExportPinValue();
            // An empty export PIN value fails here, so a key imported without one cannot pass
            // export verification.
            if (exportPinValue.isEmpty()) {
                return false;
            } else {
                String generatePinValue = CommonUtil.bytesToHexString(generatePinValue(keyId, pin));
                if (exportPinValue.equals(generatePinValue)) {
                    mVerifyExportKeySet.add(keyId);
                    return true;
                } else {
                    return false;

                }
            }
        }
    }

    @Override
    public byte[] getExecuteKeyValue(String keyId) {
        // Key material is released only after the execute PIN was set or verified on this
        // instance.
        if (mVerifyExecuteKeySet.contains(keyId)) {
            UserKey userKey = super.getKey(keyId);
            if (null == userKey || userKey.getKeyValue().isEmpty()) {
                return null;
            } else {
                return userKey.getKeyValueByByte();
            }

        } else {
            return null;
        }
    }

    @Override
    public final UserKey getKey(String keyID) {
        // The whole key object carries the key value, export key value and both PIN values, so it
        // is returned only once both PINs were set or verified here.
        return (mVerifyExecuteKeySet.contains(keyID) && mVerifyExportKeySet.contains(keyID))
                ? super.getKey(keyID) : null;
    }

    @Override
    public final boolean deleteKey(String keyId) {
        // Deletion needs only export verification; the && skips the map entirely otherwise.
        return mVerifyExportKeySet.contains(keyId) && super.deleteKey(keyId);
    }

    @Override
    public final boolean save() {
        for (String keyId :
                mTempKeySet) {
            // super.deleteKey skips this class's export check; the set is never cleared, so later
            // saves repeat these removals, which then find nothing.
            super.deleteKey(keyId);
        }
        return super.save(SAVE_TYPE_NOT_TEMPORARY);
    }

    private byte[] generatePinValue(String keyId, String pin) {
        // PIN value is digest of digest of keyId plus PIN; with keyId k1 and pin 1234 the bytes of
        // k11234 are hashed and that result hashed again, so the same PIN under another ID gives
        // another value.
        return JniUtil.sm3BufferDigest(generateKeyCatPinSm3(keyId, pin));
    }

    private byte[] generateKeyCatPinSm3(String keyId, String pin) {
        // getBytes uses the platform default charset, and a null pin is concatenated as the text
        // null.
        return JniUtil.sm3BufferDigest((keyId + pin).getBytes());
    }

    private byte[] generateKeyValue(String keyId, String pin) {
        // The key value is the inner digest alone; the stored PIN value is the digest of this
        // value.
        return generateKeyCatPinSm3(keyId, pin);
    }
}
