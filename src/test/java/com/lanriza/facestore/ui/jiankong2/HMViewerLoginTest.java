package com.lanriza.facestore.ui.jiankong2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.constant.HmError;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The camera SDK starts through the app's HMViewerHelperImpl, loading its native libraries (the
 * stand-in in stubs/native), and a phone registration and login are answered through
 * onCommonRequestResult.
 */
@RunWith(AppTestRunner.class)
public class HMViewerLoginTest {

    private final LinkedBlockingQueue<Object[]> results = new LinkedBlockingQueue<>();

    /** The answer to one request; answers come from the SDK's own thread. */
    private HmError answerTo(int requestId) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] r = results.poll(50, TimeUnit.MILLISECONDS);
            if (r != null && (Integer) r[0] == requestId) {
                return (HmError) r[1];
            }
        }
        throw new AssertionError("no answer to request " + requestId);
    }

    @Test
    public void phoneLoginIsAnsweredAfterTheSdkStarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HMViewerHelperImpl.getInstance(app).start(app);
        HMViewerUser user = HMViewer.getInstance().getHmViewerUser();
        CommonRequestCallback callback = new CommonRequestCallback() {
            @Override
            public void onCommonRequestResult(int reqId, HmError error) {
                results.add(new Object[]{reqId, error});
            }
        };
        HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(callback);
        try {
            // as LoginActivity and RegisterActivity pass them: phone, area code, password (, code)
            int register = user.registerByPhoneNumber("13800000601", "86", "secret6", "1234");
            assertTrue(register > 0);
            assertEquals(HmError.HM_OK, answerTo(register));
            assertFalse(user.isLogin());

            int login = user.loginByPhoneNumber("13800000601", "86", "secret6");
            assertTrue(login > register);
            assertEquals(HmError.HM_OK, answerTo(login));
            assertTrue(user.isLogin());
            assertFalse(TextUtils.isEmpty(user.getUsrId()));

            answerTo(user.logout());
        } finally {
            HMViewer.getInstance().getHmViewerDevice().removeCommonRequestCallback(callback);
        }
    }
}
