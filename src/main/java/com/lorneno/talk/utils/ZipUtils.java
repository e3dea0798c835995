/*
 * Compresses a string with zlib at best compression and returns it as unpadded Base64; unzip
 * reverses both steps. Both directions convert text using the platform default charset.
 */
package com.lorneno.talk.utils;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ZipUtils {

    @Nullable
    public static String unzip(String zipString) {
        byte[] toZip = Base64.decode(zipString, Base64.NO_PADDING);
        Inflater inflater = new Inflater();
        inflater.setInput(toZip);

        int bufferSize = 256;
        byte[] buffer = new byte[bufferSize];
        ByteArrayOutputStream out = new ByteArrayOutputStream(bufferSize);
        try
        {
            while (!inflater.finished())
            {
                int count = inflater.inflate(buffer);
                // Zero output while the inflater still needs input or a dictionary means the data
                // is truncated or depends on a dictionary, so null is returned instead of looping
                // forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                {
                    return null;
                }
                out.write(buffer, 0, count);
            }
        }
        catch (DataFormatException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // end() releases the native zlib memory on every exit path.
            inflater.end();
        }

        return out.toString();
    }

    public static String zip(String unzipString) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(unzipString.getBytes());
        deflater.finish();

        int bufferSize = 256;
        byte[] buffer = new byte[bufferSize];
        ByteArrayOutputStream bos = new ByteArrayOutputStream(bufferSize);
        while (!deflater.finished())
        {
            int count = deflater.deflate(buffer);
            bos.write(buffer, 0, count);
        }
        deflater.end();

        // NO_PADDING drops the trailing '=', matching the flag that unzip decodes with.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_PADDING);
    }
}
