package com.obsalor.qunayuehui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;

/** The JSON disk cache under the home list (job 3). */
public class JsonCacheTest extends TestSupport {

    /** A second put replaces the value, which is read back in UTF-8 after the cache is reopened. */
    @Test
    public void putReplacesAndSurvivesReopen() throws Exception {
        assertNull(JsonCache.get(app, "k1"));
        JsonCache.put(app, "k1", "[\"旧\"]");
        JsonCache.put(app, "k1", "[\"新的约会\"]");
        resetStatics();
        assertEquals("[\"新的约会\"]", JsonCache.get(app, "k1"));
        assertNull(JsonCache.get(app, "k2"));
    }
}
