// Stand-in for the Umeng update SDK's UpdateResponse (com.umeng.update); not the real SDK.
package com.umeng.update;

/** Details of an available update; never filled, since no update is ever found. */
public class UpdateResponse {
}
