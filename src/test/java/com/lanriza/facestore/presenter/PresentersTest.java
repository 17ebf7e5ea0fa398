package com.lanriza.facestore.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lanriza.facestore.LocalServer;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MainContractForResultAndContent;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.LoginInfos;
import com.lanriza.facestore.model.VipBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The presenters against an HTTP server on 127.0.0.1: what each hands its view for a reply, for a
 * reply with success "false", and for a failed request.
 */
@RunWith(AppTestRunner.class)
public class PresentersTest {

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
        LocalServer.await(() -> shown.size() >= count);
        assertEquals(count, shown.size());
    }

    @Test
    public void listPresenterHandsTheItemsOrReportsAnError() throws Exception {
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

        reply("/persons", 200, "{\"success\":\"true\",\"msg\":\"\",\"code\":0,"
                + "\"items\":[{\"fpersonId\":\"7\",\"fpersonName\":\"张三\",\"ftype\":\"A\"}]}");
        presenter.initListViewContent(MyApiManager.GetApiManager().persons());
        awaitShown(1);
        List<?> list = (List<?>) shown.get(0);
        assertEquals(1, list.size());
        assertEquals("张三", ((KehuInfoBean) list.get(0)).getFpersonName());
        assertEquals("Bearer tok", server.lastAuthorization);

        reply("/persons", 500, "oops");
        presenter.initListViewContent(MyApiManager.GetApiManager().persons());
        awaitShown(2);
        assertEquals("error", shown.get(1));
    }

    @Test
    public void textPresenterHandsTheFirstItemOrNullWhenThereIsNone() throws Exception {
        BaseTextViewPresenterImpl<VipBean> presenter = new BaseTextViewPresenterImpl<>();
        presenter.attachView(new MainContractForTextView.View<VipBean>() {
            @Override
            public void showText(VipBean bean) {
                shown.add(bean == null ? "null" : bean);
            }

            @Override
            public void ShowToast(String msg) {
            }
        });

        reply("/judgeVip", 200, "{\"success\":\"true\",\"msg\":\"\",\"code\":0,"
                + "\"items\":[{\"isVip\":\"Y\",\"fendDate\":\"2030-01-01\"},{\"isVip\":\"N\"}]}");
        presenter.initTextViewContent(MyApiManager.GetApiManagerResult().getJudgeVip());
        awaitShown(1);
        assertEquals("Y", ((VipBean) shown.get(0)).getIsVip());

        reply("/judgeVip", 200, "{\"success\":\"true\",\"msg\":\"\",\"code\":0,\"items\":[]}");
        presenter.initTextViewContent(MyApiManager.GetApiManagerResult().getJudgeVip());
        awaitShown(2);
        assertEquals("null", shown.get(1));
    }

    @Test
    public void resultPresenterHandsTheReplyAndSaysNothingOnFailure() throws Exception {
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

        reply("/feed", 200, "{\"success\":\"false\",\"msg\":\"内容过短\",\"code\":0,\"items\":[]}");
        presenter.initResultContent(MyApiManager.GetApiManagerResult().postfeed(BaseRequestBody.GetRequestBody(map)));
        awaitShown(1);
        BaseGsonBean bean = (BaseGsonBean) shown.get(0);
        assertEquals("false", bean.getSuccess());
        assertEquals("内容过短", bean.getMsg());
        assertTrue(server.lastContentType, server.lastContentType.startsWith("application/json"));
        assertEquals(map, new com.google.gson.Gson().fromJson(server.lastBody, HashMap.class));

        reply("/feed", 200, "not json");
        presenter.initResultContent(MyApiManager.GetApiManagerResult().postfeed(BaseRequestBody.GetRequestBody(map)));
        server.awaitHandled(2);
        assertEquals(1, shown.size());
    }

    @Test
    public void resultAndContentPresenterHandsTheWholeReplyOrNull() throws Exception {
        BaseResultAndContentPresenterImpl<LoginInfos> presenter = new BaseResultAndContentPresenterImpl<>();
        presenter.attachView(new MainContractForResultAndContent.View<LoginInfos>() {
            @Override
            public void showList(BaseGsonBean<LoginInfos> bean) {
                shown.add(bean == null ? "null" : bean);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", "13900001111");

        reply("/loginApp", 200, "{\"success\":\"true\",\"msg\":\"\",\"code\":0,"
                + "\"items\":[{\"token\":\"T1\",\"fuserId\":\"9\"}]}");
        presenter.initListViewContent(MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(map)));
        awaitShown(1);
        LoginInfos login = ((BaseGsonBean<LoginInfos>) shown.get(0)).getItems().get(0);
        assertEquals("T1", login.getToken());
        assertEquals("9", login.getFuserId());

        reply("/loginApp", 200, "{\"success\":\"false\",\"msg\":\"验证码已发送\",\"code\":100,\"items\":[]}");
        presenter.initListViewContent(MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(map)));
        awaitShown(2);
        assertEquals(100, ((BaseGsonBean<?>) shown.get(1)).getCode());

        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        StaticData.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        presenter.initListViewContent(MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(map)));
        awaitShown(3);
        assertEquals("null", shown.get(2));
    }
}
