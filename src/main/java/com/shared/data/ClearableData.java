package com.shared.data;

import com.s.ds.ClearableSerializable;

/** Content that serializes to bytes and can be wiped (com.s.ds.ClearableSerializable). */
public interface ClearableData extends ClearableSerializable {
}
