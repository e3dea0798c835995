package com.selbelia.mpImSdk.Mqtt;

/**
 * Time-ordered 64-bit ids: milliseconds since 2020-01-01 UTC in the high bits, then a 10-bit worker
 * id and a 12-bit counter for ids made in the same millisecond.
 */
public class SnowflakeIdWorker {
    private static final long EPOCH = 1577836800000L;
    private static final long SEQUENCE_BITS = 12L;
    private static final long WORKER_BITS = 10L;
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);
    private static SnowflakeIdWorker instance;
    private final long workerId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public SnowflakeIdWorker(long workerId) {
        this.workerId = workerId & ~(-1L << WORKER_BITS);
    }

    public static synchronized SnowflakeIdWorker getInstance() {
        if (instance == null) {
            instance = new SnowflakeIdWorker(0);
        }
        return instance;
    }

    public synchronized long generateId() {
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp);
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                timestamp++;
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << (WORKER_BITS + SEQUENCE_BITS)) | (workerId << SEQUENCE_BITS) | sequence;
    }
}
