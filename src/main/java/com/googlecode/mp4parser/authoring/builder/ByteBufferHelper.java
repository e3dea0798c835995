/*
 * Packs ByteBuffers into fewer ones by comparing each with the last output buffer: back-to-back
 * heap buffers become one slice, a fitting mapped buffer widens the previous one's limit, and the
 * rest are reset and appended.
 */
package com.googlecode.mp4parser.authoring.builder;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ByteBufferHelper {
    // Merges adjacent buffers that share a backing array or continue a mapped region.
    public static List<ByteBuffer> mergeAdjacentBuffers(List<ByteBuffer> buffers) {
        List<ByteBuffer> mdats2 = new ArrayList<>(buffers.size());
        for (ByteBuffer buffer : buffers) {
            final int lastIndex = mdats2.size() - 1;
            if (lastIndex >= 0 && buffer.hasArray() && mdats2.get(lastIndex).hasArray() && buffer.array() == mdats2.get(lastIndex).array()
                    && mdats2.get(lastIndex).arrayOffset() + mdats2.get(lastIndex).limit() == buffer.arrayOffset()) {
                ByteBuffer lastBuffer = mdats2.remove(lastIndex);
                // Example: 100 bytes at array offset 0 followed by 50 bytes at offset 100 give one
                // 150-byte slice starting at offset 0.
                ByteBuffer replacement = ByteBuffer.wrap(buffer.array(), lastBuffer.arrayOffset(), lastBuffer.limit() + buffer.limit()).slice();
                mdats2.add(replacement);
            } else if(lastIndex >= 0 && buffer instanceof MappedByteBuffer && mdats2.get(lastIndex) instanceof  MappedByteBuffer && mdats2.get(lastIndex).limit() == mdats2.get(lastIndex).capacity() - buffer.capacity()) {
                ByteBuffer lastBuffer = mdats2.get(lastIndex);
                // Changes that input buffer in place; the new buffer itself is not added.
                lastBuffer.limit(buffer.limit() + lastBuffer.limit());
            } else {
                buffer.reset();
                mdats2.add(buffer);
            }
        }
        return mdats2;
    }
}
