/*
 * Turns the semicolon-separated "name" field of a JSON object into a list of actions. Each action
 * holds its segment text, the ActionType that segment maps to, and any arguments written in
 * parentheses. parseActions drives the flow: it splits the names, drops segments whose type is
 * ActionType.None, and fills args through parseArgs. executeAction handles a tid action by storing
 * its two values on the Tid singleton and saving them with device identifiers through TidDbHelper.
 */
package protocol;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sdk.SdkContext;

public final class ProtocolAction {

	public String[] args;
	private String name;
	public com.alipay.sdk.protocol.ActionType protocol;

	private ProtocolAction(String name) {
		this.name = name;
	}

	private String getName() {
		return this.name;
	}

	/**
	 * Returns an empty list, never null, when the object is null or its name is missing or empty.
	 */
	public static List<ProtocolAction> parseActions(JSONObject json) {
		List<ProtocolAction> actions = new ArrayList<ProtocolAction>();
		if (json == null) {
			return actions;
		}
		String names = json.optString("name", "");
		String[] splitNames = !TextUtils.isEmpty(names)
				? names.split(";")
				: null;
		if (splitNames == null) {
			return actions;
		}
		for (int i = 0; i < splitNames.length; i++) {
			com.alipay.sdk.protocol.ActionType actionType = com.alipay.sdk.protocol.ActionType.fromName(splitNames[i]);
			if (actionType != com.alipay.sdk.protocol.ActionType.None) {
				ProtocolAction protocolAction = new ProtocolAction(
						splitNames[i], actionType);
				// args is null when the segment has no well-formed parentheses, so any code that
				// reads it must check for that.
				protocolAction.args = parseArgs(splitNames[i]);
				actions.add(protocolAction);
			}
		}
		return actions;
	}

	// Stores and persists the two values carried by a "tid" action with three arguments
	private static void executeAction(ProtocolAction protocolAction) {
		if (protocolAction.args.length != 3) {
			return;
		}

		if (TextUtils.equals("tid", protocolAction.args[0])) {

			Context context = SdkContext.getInstance().context;
			com.alipay.sdk.tid.Tid tid = com.alipay.sdk.tid.Tid.getInstance();
			if (!TextUtils.isEmpty(protocolAction.args[1])
					&& !TextUtils.isEmpty(protocolAction.args[2])) {
				tid.tid = protocolAction.args[1];
				tid.tidKey = protocolAction.args[2];
				com.alipay.sdk.tid.TidDbHelper tidUtils = new com.alipay.sdk.tid.TidDbHelper(context);
				// Failures from saveTid() are ignored, and close() still runs.
				try {
					tidUtils.saveTid(com.alipay.sdk.util.DeviceInfo
							.getInstance(context).getImei(), com.alipay.sdk.util.DeviceInfo
							.getInstance(context).getImsi(), tid.tid, tid.tidKey);
				} catch (Exception ex) {
				} finally {
					tidUtils.close();
				}
			}
		}
	}

	/**
	 * Takes the text between the first '(' (char 40) and the last ')' (char 41), splits it on
	 * commas, and trims each piece and strips its quote marks, so f('a', "b") gives ["a", "b"].
	 * Emptiness is tested before trimming, so the blank piece in f(1, ,2) survives as "". Returns
	 * null if either bracket is missing or ')' does not come after '('.
	 */
	private static String[] parseArgs(String name) {
		List<String> arr = new ArrayList<String>();
		int openIndex = name.indexOf(40);
		int closeIndex = name.lastIndexOf(41);
		if (openIndex == -1 || closeIndex == -1) {
			return null;
		}
		if (closeIndex <= openIndex) {
			return null;
		}
		for (String str : name.substring(openIndex + 1, closeIndex).split(",")) {
			if (!TextUtils.isEmpty(str)) {
				arr.add(
						str.trim().replaceAll("'", "").replaceAll("\"", ""));
			}
		}

		return arr.toArray(new String[0]);
	}

	private com.alipay.sdk.protocol.ActionType getProtocol() {
		return this.protocol;
	}

	/**
	 * Returns null for a null or empty string, otherwise the segments between semicolons.
	 */
	private static String[] splitNames(String names) {
		return (!TextUtils.isEmpty(names)) ? names.split(";")
				: null;
	}

	private ProtocolAction(String name, com.alipay.sdk.protocol.ActionType protocol) {
		this.name = name;
		this.protocol = protocol;
	}

	private String[] getArgs() {
		return this.args;
	}
}
