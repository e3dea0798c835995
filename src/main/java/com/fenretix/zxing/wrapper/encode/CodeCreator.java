/*
 * Encodes text with ZXing into a black-and-white bitmap. createQRCode asks for a square QR code
 * and createBarCode for a Code 128 bar code. Both share encode, which builds the bit matrix and
 * paints it pixel by pixel.
 */
package com.fenretix.zxing.wrapper.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws pay codes as bitmaps; ZXing does the encoding.
 */
public class CodeCreator {

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        return encode(content, BarcodeFormat.QR_CODE, size, size);
    }

    public static Bitmap createBarCode(String content, int width, int height) throws WriterException {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Asks for a narrow quiet zone around the code. The UTF-8 hint lets non-ASCII text be
        // encoded.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        // The matrix can come out larger than the requested size, so its own dimensions size the
        // pixel array.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Rows are laid end to end: in a 100-wide matrix, x 3 and y 2 is index 203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
