/*
 * Reports upload progress as a percentage; -1 with a null url means failure.
 */
package com.obsalor.qunayuehui.support;

public interface UploadProgressListener
{
	void onProgress(double progress, String url);
}
