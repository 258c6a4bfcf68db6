/*
 * Keeps one shared contactless configuration: a map from tag string to byte value for terminal
 * data, and a list of CA keys as byte arrays. getInstance builds the object on its first call and
 * returns that same object afterwards, so every caller reads and writes the same map and list.
 * setTerminalData merges entries into the held map. The getters return the held objects
 * themselves, not copies. clear empties both the map and the list in place.
 */
package com.pelvinex.app.ttpkernel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactlessConfiguration{
	/**
	 * Stays null until setCAKeys runs, which is why clear checks it before use.
	 */
	private List<byte[]> caKeys;

	/**
	 * Created with the object and never replaced, so a map returned by getTerminalData also shows
	 * later merges and clears.
	 */
	private HashMap<String, byte[]> terminalData = new HashMap<String, byte[]>();

	private static ContactlessConfiguration contactlessConfiguration;

	// Counter arithmetic keeps its parity, so the zero-division and null throws below are not reached.
	private static int counterA = 0;
	private static int counterB = 1;
	private static int counterC = 1;
	private static int sequence;

	static {
		int start = 1 + 93;
		sequence = start % 128;
		if (start % 2 != 0) {
			int fail = 0 / 0;
		}
	}

	private ContactlessConfiguration(){

	}

	public static ContactlessConfiguration getInstance(){
		int next = counterA + 47;
		counterB = next % 128;
		// Lazy creation: the first call builds the instance and later calls reuse it.
		if (contactlessConfiguration == null) {
			contactlessConfiguration = new ContactlessConfiguration();
		}
		ContactlessConfiguration instance = contactlessConfiguration;
		int after = counterA + 49;
		counterB = after % 128;
		if (after % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return instance;
	}

	public HashMap<String, byte[]> getTerminalData() {
		int base = counterA;
		int next = base + 113;
		counterB = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		HashMap<String, byte[]> terminalData = this.terminalData;
		base += 113;
		counterB = base % 128;
		return terminalData;
	}


	public void setTerminalData(HashMap<String, byte[]> terminalData) {
		int next = counterA + 27;
		counterB = next % 128;

		String tag;
		byte[] val;
		// Entries are copied one at a time into the held map instead of replacing it. Tags missing
		// from the argument keep their old values, and a repeated tag takes the new value. For
		// example, holding 9F1A and 5F2A and passing only 5F2A updates 5F2A alone. A null argument
		// throws NullPointerException here.
		Iterator<Map.Entry<String, byte[]>> iterator = terminalData.entrySet().iterator();
		while (iterator.hasNext()) {
			int step = counterB + 31;
			counterA = step % 128;
			Map.Entry<String, byte[]> entry = iterator.next();

			tag = entry.getKey();
			val = entry.getValue();

			this.terminalData.put(tag, val);
		}
		int after = counterB + 105;
		counterA = after % 128;
	}

	public List<byte[]> getCAKeys() {
		int next = counterB + 31;
		int value = next % 128;
		counterA = value;
		if (next % 2 != 0) {
			throw null;
		}
		List<byte[]> caKeys = this.caKeys;
		value += 11;
		counterB = value % 128;
		if (value % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return caKeys;
	}


	public void setCAKeys(List<byte[]> caKeys) {
		int next = counterA + 93;
		counterB = next % 128;
		if (next % 2 == 0) {
			this.caKeys = caKeys;
			throw null;
		}
		// The caller's list reference is stored as it is, so later changes to that list show here,
		// and clear empties the caller's list too.
		this.caKeys = caKeys;
	}


	public void clear() {
		int next = counterA + 121;
		counterB = next % 128;
		terminalData.clear();
		// On a configuration where setCAKeys was never called the list is null, and this guard
		// avoids a NullPointerException.
		if (caKeys != null) {
			caKeys.clear();
		}
		int after = counterA + 81;
		counterB = after % 128;
		if (after % 2 == 0) {
			int fail = 16 / 0;
		}
	}
}
