/*
 * Serves bytes from the app's bundled assets: encode treats its argument as an asset path and
 * returns that file's contents. An empty path, or an IOException while opening or reading, yields
 * an empty array instead of an exception. It reads through the application context, so the
 * application must already exist.
 */
package net.torvalio;

import android.content.Context;

import app.sysinfo.StringUtils;

import com.jalmezo.aslauncher.application.ASApplication;

import data.codec.Encoder;

import java.io.IOException;
import java.io.InputStream;

public class AssetDataReader implements Encoder {

    private byte[] readAsset(Context context, String assetPath) {
        try {
            if(!StringUtils.isEmpty(assetPath)) {
                InputStream inputStream = context.getAssets().open(assetPath);
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                return buffer;
            }
        } catch (IOException e) {

        }
        // The empty array is passed on as the body, so callers get empty data instead of an error.
        return new byte[0];
    }

    @Override
    public byte[] encode(String filePath) {
        return readAsset(ASApplication.getInstance().getApplicationContext(), filePath);
    }
}
