/*
 * Binary trie keyed by strings of bits. insert walks one character at a time, sending '0' to
 * zeroChild and any other character to oneChild, creates nodes on the way, and stores the value at
 * the final node. getChild lets callers step down the same path.
 */
package text;

public class TrieNode {
    private Object value;
    private TrieNode zeroChild;
    private TrieNode oneChild;

    public TrieNode() {
    }

    public void insert(String remaining, Object itsValue) {
        if (remaining.length() == 0) {
            this.value = itsValue;
            return;
        }
        TrieNode child = null;
        if (remaining.charAt(0) == '0') {
            if (zeroChild == null) {
                zeroChild = new TrieNode();
            }
            child = zeroChild;
        } else {
            if (oneChild == null) {
                oneChild = new TrieNode();
            }
            child = oneChild;
        }
        child.insert(remaining.substring(1), itsValue);
    }

    /**
     * Any input other than 0 selects oneChild. Returns null where that branch was never created.
     */
    public TrieNode getChild(int input) {
        if (input == 0) {
            return zeroChild;
        }
        return oneChild;
    }

    public Object getValue() {
        return value;
    }
}
