/*
 * Opens each enterprise-service screen straight from an intent, or hosts ServiceFragment in a
 * container. It then checks the UI against the "serve" object in server.state, which holds orgs,
 * applies and advices. setUp starts the servers and signs in before every test. Loads are
 * asynchronous, so most checks poll with waitUntil for up to 10 seconds instead of reading the
 * screen once.
 */
package com.lanmetro.gclub.ui.service.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.base.FragmentContainerActivityKt;
import com.lanmetro.gclub.ui.main.ServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Enterprise services, which nothing in the program starts, opened by intent: home, lists, detail, applying, a service request. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServicesTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    /**
     * Builds an explicit intent on the application context; each test adds its own extras.
     */
    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Reads server.state again on every call, so assertions see what the UI has just written.
     */
    private JsonObject serve() {
        return server.state.obj("serve");
    }

    @Test
    public void homeShowsSpecialCompaniesAndACategoryListsItsCompanies() {
        FragmentContainerActivityKt.showFragmentInContainer(ServiceFragment.Companion.newInstance(), RuntimeEnvironment.getApplication(), null);
        phone.settle();
        // The home screen must show a special company before the category tap, or the tap may hit
        // an empty page.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("金陵律所"), 10000));
        phone.tap("service_action1");
        assertTrue(phone.describe(), phone.waitForActivity(ServiceListActivity.class, 10000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("金陵律师事务所"), 10000));
        phone.tapText("金陵律师事务所");
        assertTrue(phone.describe(), phone.waitForActivity(ServiceDetailActivity.class, 10000));
        // The contact label is separated from the number by a full-width space, not an ASCII one.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("联系方式：　13500001111"), 10000));
    }

    @Test
    public void detailCountsTheViewAndNamesTheCommunities() {
        phone.open(intent(ServiceDetailActivity.class).putExtra("companyId", "so2"));
        // The detail names the communities joined by ", ".
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("G空间·新街口, G家园·仙林"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("启航财税服务有限公司"));
        // The second org's view count is read after this single opening and must be 4.
        assertEquals(4, serve().getAsJsonArray("orgs").get(1).getAsJsonObject().get("viewTimes").getAsInt());
    }

    @Test
    public void applicationCarriesTheChosenCategory() {
        phone.open(intent(ServiceApplyActivity.class));
        phone.type("et_company_name", "南京小鹿科技有限公司").type("et_company_name_short", "小鹿科技").type("et_desc", "软件开发")
                .type("et_website", "http://deer.example").type("et_name", "陈经理").type("et_phone", "13600006666");
        phone.tap("tv_label_choose");
        assertTrue(phone.describe(), phone.waitForActivity(ServiceTagChooseActivity.class, 10000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("财税代理"), 10000));
        // Choosing a category and tapping 完成 returns to the apply screen with the choice.
        phone.tapText("财税代理").tapText("完成");
        assertTrue(phone.describe(), phone.waitForActivity(ServiceApplyActivity.class, 10000));
        // The chosen label is shown followed by " >>".
        assertTrue(phone.describe(), phone.describe().contains("财税代理 >>"));
        phone.tap("btn_next");
        assertTrue(phone.describe(), phone.waitUntil(() -> serve().getAsJsonArray("applies").size() == 1, 10000));
        JsonObject apply = serve().getAsJsonArray("applies").get(0).getAsJsonObject();
        assertEquals("小鹿科技", apply.get("shortName").getAsString());
        // The apply carries the category's id, st2, not its label text.
        assertEquals("st2", apply.getAsJsonArray("tips").get(0).getAsString());
        // The applicant is the signed-in account, 13812345678, not the contact phone typed into
        // the form (13600006666).
        assertEquals("13812345678", apply.get("applicant").getAsString());
    }

    @Test
    public void applicationNeedsACategory() {
        phone.open(intent(ServiceApplyActivity.class));
        phone.type("et_company_name", "南京小鹿科技有限公司").type("et_company_name_short", "小鹿科技").type("et_desc", "软件开发");
        phone.tap("btn_next");
        // Without a category the form stops at a toast, and no apply row is written.
        assertEquals("请选择企业分类", phone.newToast());
        assertEquals(0, serve().getAsJsonArray("applies").size());
    }

    @Test
    public void serviceRequestSendsTitleAndDescription() {
        phone.open(intent(ServiceCustomActivity.class));
        phone.type("et_title", "找会计").type("et_desc", "每月代理记账").tap("btn_submit");
        assertTrue(phone.describe(), phone.waitUntil(() -> serve().getAsJsonArray("advices").size() == 1, 10000));
        // The request joins "标题：" with the title, a newline and the description into one
        // adviceContent.
        assertEquals("标题：找会计\n每月代理记账", serve().getAsJsonArray("advices").get(0).getAsJsonObject().get("adviceContent").getAsString());
        // The toast comes after the server row, so the test waits a little before reading it.
        phone.waitFor(500);
        assertEquals("提交成功", phone.newToast());
    }
}
