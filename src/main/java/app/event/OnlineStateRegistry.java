/*
 * Static, process-wide store of two independent things: the set of accounts of interest and the
 * last OnlineStatus for each account. Adding or removing accounts leaves stored states unchanged,
 * and removeStates leaves the account set alone. Only clearAll empties both.
 */
package app.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OnlineStateRegistry {
    private static Map<String, OnlineStatus> stateMap = new HashMap();
    private static Set<String> accountSet = new HashSet();

    public static void addAccount(String account) {
        accountSet.add(account);
    }

    public static void addAccounts(List<String> accounts) {
        accountSet.addAll(accounts);
    }

    public static void putState(String account, OnlineStatus state) {
        stateMap.put(account, state);
    }

    public static void clearAccounts() {
        accountSet.clear();
    }

    public static OnlineStatus getState(String account) {
        return stateMap.get(account);
    }

    public static List<String> getAccounts() {
        // Returns a copy, so callers may change the list without touching the set, and the order
        // follows HashSet iteration.
        return new ArrayList(accountSet);
    }

    public static boolean containsAccount(String account) {
        return accountSet.contains(account);
    }

    public static void removeAccounts(List<String> accounts) {
        accountSet.removeAll(accounts);
    }

    public static void removeStates(List<String> accounts) {
        // A null or empty list does nothing.
        if (accounts != null && !accounts.isEmpty()) {
            for (String account : accounts) {
                stateMap.remove(account);
            }
        }

    }

    public static void clearAll() {
        stateMap.clear();
        accountSet.clear();
    }
}
