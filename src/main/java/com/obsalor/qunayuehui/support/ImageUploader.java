/*
 * Uploads one image from a file URI to the server as a multipart post with the session cookie.
 * Progress and the resulting URL go to an UploadProgressListener through ImageUploadHandler.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;

public class ImageUploader
{
	private Context context;
	private Uri uri;
	
	/**
	 * Package-private so that ImageUploadHandler can report to it.
	 */
	UploadProgressListener callback;
	
	public ImageUploader(Context context, Uri uri, UploadProgressListener callback)
	{
	    this.context = context;
	    this.uri = uri;
	    this.callback = callback;
	}
	
	public void upload()
	{
	    AsyncHttpClient client = new AsyncHttpClient();
	    client.addHeader("cookie", QuNaYueHuiApp.getInstance().getSessionId());
        RequestParams params = new RequestParams();
        try
        {
            // The Uri is reparsed as a java.net.URI to build a File, so it must be a file URI. A
            // missing file makes put throw FileNotFoundException, and the callback then gets -1.
            File file = new File(new URI(this.uri.toString()));
            params.put("upload_img", file, "image/jpeg");
        }
        catch (FileNotFoundException e)
        {
            callback.onProgress(-1, null);
            return;
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
            callback.onProgress(-1, null);
            return;
        }
        client.post("http://www.datingapp.example/index.php?m=Home&c=Api&a=uploadImg",
                params, new ImageUploadHandler(this));
	}
}
