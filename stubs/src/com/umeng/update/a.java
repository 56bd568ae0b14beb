// Stand-in for the Umeng update SDK's update-dialog listener (com.umeng.update.a, the name the
// app uses); not the real SDK.
package com.umeng.update;

/** Told which button the user pressed in the update dialog. */
public interface a {

    void a(int status);
}
