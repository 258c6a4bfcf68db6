/*
 * Collects what a contactless run produces: a final outcome, data tags split into result and
 * internal maps, an error string, and the last command and status word. One shared instance is
 * reached through getInstance(), which creates it only once. getInstance(int) replaces it with a
 * fresh one. setData sorts each incoming tag by checking it against internalDataTags.
 * setLastCommand and setLastSW store private copies of the bytes they receive. clear resets the
 * data and the last exchange but keeps the outcome and the error.
 */
package com.pelvinex.app.ttpkernel;

import com.pelvinex.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactlessResult{
	private TtpOutcome finalOutcome;
	private HashMap<String, byte[]> resultData;
	private HashMap<String, byte[]> internalData;
	private String error;
	private byte[] command;
	private byte[] status;
	/**
	 * Tags that setData sends to internalData instead of resultData. The field is package-private
	 * and is filled in the constructor.
	 */
	ArrayList<String> internalDataTags;

	private static ContactlessResult contactlessResult;

	// Counter arithmetic keeps its parity, so the zero-division and null throws below are not reached.
	private static int counterA = 1;
	private static int tickA;
	private static int tickB;
	private static int tickC;

	static {
		tickC = 1;
		tickC = 115 % 128;
		if (115 % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Starts with outcome ABORTED, no error, no last command or status, and two empty maps.
	 */
	ContactlessResult(){
		finalOutcome = TtpOutcome.ABORTED;
		resultData = null;
		internalData = null;
		error = null;
		// The four tags are strings made by Utils.shortToString from 0xAA, 0xDF01, 0xDF02 and
		// 0xDF03, and the first is also passed through Utils.trimLeadingZero. setData matches tags
		// with List.contains, so a key must equal one of these strings exactly to count as
		// internal.
		internalDataTags = new ArrayList<String>(){
			{
				add(Utils.trimLeadingZero(Utils.shortToString((short)(((0xAA))))));
				add(Utils.shortToString((short)((0xdf01))));
				add(Utils.shortToString((short)((0xdf02))));
				add(Utils.shortToString((short)((0xdf03))));
			}
		};
		resultData = new HashMap();
		internalData = new HashMap();

	}


	/**
	 * Always builds a new result and makes it the shared one, so data stored earlier is dropped.
	 * The int argument is not used.
	 */
	public static ContactlessResult getInstance(int i) {
		ContactlessResult result = contactlessResult = new ContactlessResult();
		int next = counterA + 19;
		tickB = next % 128;
		return result;
	}

	/**
	 * Creates the shared result only if none exists, so data from earlier calls remains until
	 * clear or getInstance(int).
	 */
	public static ContactlessResult getInstance() {
		int next = tickB + 69;
		counterA = next % 128;
		if (contactlessResult == null) {
			contactlessResult = new ContactlessResult();
			int after = tickB + 15;
			counterA = after % 128;
		}
		return contactlessResult;
	}


	public TtpOutcome getFinalOutcome() {
		int next = tickB + 21;
		counterA = next % 128;
		int parity = next % 2;
		TtpOutcome finalOutcome = this.finalOutcome;
		if (parity == 0) {
			int fail = 14 / 0;
		}
		return finalOutcome;
	}

	public void setFinalOutcome(TtpOutcome finalOutcome) {
		int base = counterA;
		int next = base + 7;
		tickB = next % 128;
		this.finalOutcome = finalOutcome;
		int after = base + 79;
		tickB = after % 128;
	}


	/**
	 * Returns the held map itself, so callers see later setData calls and can change the stored
	 * data.
	 */
	public HashMap<String, byte[]> getData() {
		int base = tickB;
		int next = base + 51;
		counterA = next % 128;
		HashMap<String, byte[]> resultData;
		if (next % 2 == 0) {
			resultData = this.resultData;
			int fail = 81 / 0;
		} else {
			resultData = this.resultData;
		}
		base += 63;
		counterA = base % 128;
		return resultData;
	}


	public void setData(HashMap<String, byte[]> data) {
		int next = tickB + 85;
		counterA = next % 128;
		String tag;
		byte[] val;
		// Entries are added to what the maps already hold, and a repeated tag overwrites its
		// earlier value. A tag equal to the string built from 0xDF01 goes to internalData, and any
		// tag outside the four goes to resultData. A null map throws NullPointerException here.
		for (Map.Entry<String, byte[]> entry : data.entrySet()) {
			tag = entry.getKey();
			val = entry.getValue();
			if (internalDataTags.contains(tag)) {
				internalData.put(tag, val);
				int step = counterA + 29;
				tickB = step % 128;
				continue;
			}
			resultData.put(tag, val);
		}
	}

	@Deprecated
	public String getError() {
		int base = tickB;
		int next = base + 91;
		counterA = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		String error = this.error;
		base += 117;
		counterA = base % 128;
		return error;
	}

	@Deprecated
	protected void setError(String error) {
		int next = counterA + 25;
		int value = next % 128;
		tickB = value;
		if (next % 2 != 0) {
			this.error = error;
			((Object) null).hashCode();
			throw null;
		}
		this.error = error;
		value += 89;
		counterA = value % 128;
	}


	/**
	 * Holds only tags found in internalDataTags, and this returns the live map.
	 */
	public HashMap<String, byte[]> getInternalData() {
		int next = counterA + 121;
		int value = tickB = next % 128;
		HashMap<String, byte[]> internalData = this.internalData;
		int after = value + 27;
		counterA = after % 128;
		return internalData;
	}


	/**
	 * Empties both maps and drops the last command and status word, but leaves finalOutcome and
	 * error as they are.
	 */
	public void clear() {
		int next = counterA + 107;
		tickB = next % 128;
		resultData.clear();
		internalData.clear();
		command = null;
		status = null;
		int after = counterA + 119;
		tickB = after % 128;
		if (after % 2 != 0) {
			int fail = 8 / 0;
		}
	}


	public byte[] getLastApdu() {
		int base = counterA;
		int next = base + 57;
		tickB = next % 128;
		byte[] command = this.command;
		int after = base + 107;
		tickB = after % 128;
		if (after % 2 != 0) {
			int fail = 83 / 0;
		}
		return command;
	}


	public byte[] getLastSW() {
		int next = counterA + 9;
		tickB = next % 128;
		int parity = next % 2;
		byte[] status = this.status;
		if (parity != 0) {
			int fail = 73 / 0;
		}
		return status;
	}


	public void setLastCommand(byte[] command) {
		int next = tickB + 111;
		counterA = next % 128;

		// The bytes go into a new array of the same length, so later changes to the caller's array
		// do not alter the stored command. A null command throws NullPointerException at
		// command.length.
		byte[] local = new byte[command.length];
		this.command = local;
		Utils.arrayCopy(command, (short)0, local, (short)0, (short)command.length);
		int after = tickB + 67;
		counterA = after % 128;
		if (after % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	public void setLastSW(byte[] status) {
		int next = tickB + 1;
		counterA = next % 128;
		// The status word is the last two bytes of the response.
		short offset = (short)(status.length > 2 ? status.length - 2 : 0);
		// Example: a 5-byte response gives offset 3 and keeps bytes 3 and 4, while a 2-byte
		// response gives offset 0 and keeps both bytes.
		byte[] local = new byte[2];
		this.status = local;
		Utils.arrayCopy(status, offset, local, (short)0, (short)2);
		int after = counterA + 67;
		tickB = after % 128;
		if (after % 2 != 0) {
			int fail = 45 / 0;
		}
	}

}
