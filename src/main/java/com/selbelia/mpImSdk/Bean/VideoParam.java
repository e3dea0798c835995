/*
 * Fields are behind getter and setter pairs with no checks, so width, height and duration accept
 * zero or negative values. An unset field reads as 0.
 */
package com.selbelia.mpImSdk.Bean;

/** A video's frame size and its duration in milliseconds. */
public class VideoParam {
    private int width;
    private int height;
    private long duration;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
