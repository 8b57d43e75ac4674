/*
 * Supplies Universal Image Loader with image streams fetched over HttpURLConnection, using a 5
 * second connect timeout and a 20 second read timeout by default. Network URIs go through
 * getStreamFromNetwork, which opens an HTTPS or plain connection according to the scheme and wraps
 * the response body for decoding.
 */
package com.peltavan.android.full.user.publics.network;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AuthImageDownloader extends BaseImageDownloader{
    private static final String TAG = AuthImageDownloader.class.getName();
    public AuthImageDownloader(Context context)
    {
        this(context, 5 * 1000, 20 * 1000);
    }

    /**
     * Private, so callers can only use the default timeouts.
     */
    private AuthImageDownloader(Context context, int connectTimeout,
                                int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra)
            throws IOException {
        URL url = null;
        try {
            url = new URL(imageUri);
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(),e);
        }
        HttpURLConnection conn;
        // HTTPS connections are connected explicitly here after their timeouts are set; plain HTTP
        // connects only when getInputStream is called below.
        if(ImageDownloader.Scheme.ofUri(imageUri) == ImageDownloader.Scheme.HTTPS){
            HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
            httpsConn.setConnectTimeout(connectTimeout);
            httpsConn.setReadTimeout(readTimeout);
            httpsConn.connect();
            conn = httpsConn;
        }else{
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // The body is buffered and wrapped in FlushedInputStream, whose skip keeps reading until
        // the requested number of bytes has been skipped.
        return new FlushedInputStream(new BufferedInputStream(conn.getInputStream()));
    }
}
