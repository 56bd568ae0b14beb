// Stand-in for the Umeng update SDK's UmengUpdateListener (com.umeng.update); not the real SDK.
package com.umeng.update;

/** Gets the result of an update check; status 1 means no update. */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
