/*
 * Turns the upload client's callbacks into UploadProgressListener calls on the owning
 * ImageUploader. It reports percentages while sending, 100 with the returned image URL on success,
 * and -1 with null on any failure.
 */
package com.obsalor.qunayuehui.support;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obsalor.qunayuehui.bean.UploadImgResult;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

class ImageUploadHandler extends AsyncHttpResponseHandler
{
    final ImageUploader uploader;
    
    ImageUploadHandler(ImageUploader uploader)
    {
        this.uploader = uploader;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error)
    {
        uploader.callback.onProgress(-1, null);
    }
    
    @Override
    public void onProgress(long bytesWritten, long totalSize)
    {
        // progress stays -1 when the total size is unknown (0 or less).
        double progress = -1;
        if (totalSize > 0)
        {
            progress = bytesWritten * 1.0 / totalSize * 100;
        }
        // Reports only values below 100; for example, 512 of 2048 bytes gives 25.0. The final 100
        // comes from onSuccess together with the URL.
        if (!(progress >= 100.0))
        {
            uploader.callback.onProgress(progress, null);
            super.onProgress(bytesWritten, totalSize);
        }
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers,
            byte[] responseBody)
    {
        String response;
        try
        {
            response = new String(responseBody, "utf-8");
            UploadImgResult result = AppHelper.fromJson(response,
                    UploadImgResult.class);
            // Only a parsed result with code 1 counts as success. An unparsable body or any other
            // code reports -1.
            if (result != null && result.getCode() == 1)
            {
                uploader.callback.onProgress(100, result.getImg_url());
            }
            else
            {
                uploader.callback.onProgress(-1, null);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            uploader.callback.onProgress(-1, null);
        }
    }
}
