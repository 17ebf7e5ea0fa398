/*
 * Each test attaches a presenter to an anonymous view that appends every callback it gets to
 * shown. It then sends one request through MyApiManager to LocalServer, or to a port with no
 * listener, and drives the main looper until the expected callbacks arrive. A new server and token
 * are set before each test, and the server is stopped after it. AppTestRunner also waits for
 * in-flight requests before the next test begins.
 */
package com.lanriza.facestore.presenter;

import static org.junit.Assert.assertEquals;


import com.lanriza.facestore.LocalServer;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MainContractForResultAndContent;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.LoginInfos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The presenters' error branches against an HTTP server on 127.0.0.1: an HTTP error, a reply that is
 * not JSON, a refused connection.
 */
@RunWith(AppTestRunner.class)
public class PresentersTest {

    /**
     * A new instance per test, so baseUrl points at this test's port.
     */
    private LocalServer server;

    /** everything the view was handed, in order */
    private final List<Object> shown = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        StaticData.token = "tok";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void reply(String path, int status, String json) {
        server.reply(path, status, json);
    }

    /** runs the main looper until the view has been handed `count` things */
    private void awaitShown(int count) throws Exception {
        // Waits for at least count callbacks, and the assertEquals below then requires exactly
        // count, so one extra that arrived in time fails the test.
        LocalServer.await(() -> shown.size() >= count);
        assertEquals(count, shown.size());
    }

    @Test
    public void listPresenterReportsAnHttpError() throws Exception {
        BaseListViewPresenterImpl<KehuInfoBean> presenter = new BaseListViewPresenterImpl<>();
        presenter.attachView(new MainContractForListView.View<KehuInfoBean>() {
            @Override
            public void showList(List<KehuInfoBean> list) {
                shown.add(list);
            }

            @Override
            public void error() {
                shown.add("error");
            }
        });

        // Status 500 with a body that is not JSON.
        reply("/persons", 500, "oops");
        presenter.initListViewContent(MyApiManager.GetApiManager().persons());
        awaitShown(1);
        // The error callback is recorded as the string "error".
        assertEquals("error", shown.get(0));
    }

    @Test
    public void resultPresenterSaysNothingOnAReplyThatIsNotJson() throws Exception {
        BaseResultPresenterImpl presenter = new BaseResultPresenterImpl();
        presenter.attachView(new MainContractForResult.View() {
            @Override
            public void showResult(BaseGsonBean bean) {
                shown.add(bean);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("fcontent", "太慢");
        map.put("ffeedType", "A");

        // Status 200, but the body cannot be parsed as JSON.
        reply("/feed", 200, "not json");
        presenter.initResultContent(MyApiManager.GetApiManagerResult().postfeed(BaseRequestBody.GetRequestBody(map)));
        // No callback is expected, so awaitShown cannot be the wait. awaitHandled waits until the
        // server has answered, then idles about 200 ms more before the test checks that shown is
        // still empty.
        server.awaitHandled(1);
        assertEquals(0, shown.size());
    }

    @Test
    public void resultAndContentPresenterHandsNullWhenTheConnectionIsRefused() throws Exception {
        BaseResultAndContentPresenterImpl<LoginInfos> presenter = new BaseResultAndContentPresenterImpl<>();
        presenter.attachView(new MainContractForResultAndContent.View<LoginInfos>() {
            @Override
            public void showList(BaseGsonBean<LoginInfos> bean) {
                // A null bean is recorded as the string "null", which the last assertion looks
                // for.
                shown.add(bean == null ? "null" : bean);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", "13900001111");

        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        StaticData.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        // The client is fetched after baseUrl changes, so this request goes to the closed port.
        presenter.initListViewContent(MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(map)));
        awaitShown(1);
        assertEquals("null", shown.get(0));
    }
}
