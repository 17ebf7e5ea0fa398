package com.lanriza.facestore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanriza.facestore.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

/**
 * App start: the server address comes from the backend_url setting, images come from the same
 * server, the VIP offer is still to be shown, and preferences keep what the screens store.
 */
@RunWith(AppTestRunner.class)
public class AppMainTest {

    @Test
    public void startSetsUpTheSharedState() {
        assertEquals("http://127.0.0.1:8880/", StaticData.baseUrl);
        assertEquals(StaticData.baseUrl, StaticData.baseImageUrl);
        assertTrue(StaticData.isFirstToMain);

        assertEquals("", StaticData.sharedPreferencesHelper.getSharedPreference("Historical", ""));
        StaticData.sharedPreferencesHelper.put("Historical", "a分割b");
        StaticData.sharedPreferencesHelper.put("Token", "T1");
        assertEquals("a分割b", StaticData.sharedPreferencesHelper.getSharedPreference("Historical", ""));
        assertEquals("T1", StaticData.sharedPreferencesHelper.getSharedPreference("Token", ""));
    }
}
