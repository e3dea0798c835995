/*
 * Fixed-size character buffer that drops input beyond its capacity. reset() only rewinds the write
 * position and leaves the old characters in place.
 */
package text;

public class TextBuffer {

    private char[] buffer;
    private int position;

    public TextBuffer(int size) {
        buffer = new char[size];
    }

    public void appendChar(char c) {
        // Stops one slot short of capacity, so appendChar never writes the last char of the
        // buffer.
        if (position < buffer.length - 1) {
            buffer[position++] = c;
        }
    }

    public void appendString(String s) {
        char[] s_tem = s.toCharArray();
        // Copies only what fits, so a size-4 buffer at position 2 takes "xy" from "xyz".
        int count = buffer.length - position;
        if (s_tem.length < count) {
            count = s_tem.length;
        }
        System.arraycopy(s_tem, 0, buffer, position, count);
        position += count;
    }

    public void reset() {
        position = 0;
    }

    public int length() {
        return position;
    }

    @Override
    public String toString() {
        return new String(buffer, 0, position);
    }
}
