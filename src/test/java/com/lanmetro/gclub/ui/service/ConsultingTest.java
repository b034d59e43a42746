/*
 * Drives a signed-in phone through the legal-consulting screen, which it reaches by a deep link.
 * It checks that the list shows only the answered question for its label. An empty submit is
 * refused and leaves the server's consults list at 2. A typed question raises that list to 3 and
 * shows on screen.
 */
package com.lanmetro.gclub.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.lanmetro.gclub.service.PushDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Legal consulting lists its label's answered questions; a question is posted; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingTest {
    @Test
    public void postQuestionAndListByLabel() throws Exception {
        StandInServer server = Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());

        // The Office+ page's legal-service icon links here.
        PushDispatcher.openLink(phone.top(), "lvdi:///officePlus/lawService");
        assertTrue(phone.describe(), phone.waitForActivity(ServiceConsultingActivity.class, 3000));
        // The activity appears before its list loads, so a fixed wait comes before the screen is
        // read.
        phone.waitFor(1000);
        String screen = phone.describe();
        assertTrue(screen, screen.contains("租赁合同到期后押金多久退还？") && screen.contains("明理律师事务所 已回复"));
        // Only this label's questions are listed, so the other question must be absent.
        assertFalse(screen, screen.contains("小微企业如何申请增值税减免？"));

        phone.tap("tv_submit").waitFor(800);
        assertEquals("请输入咨询内容", phone.newToast());
        // The count is still 2, so the empty submit never reached the server.
        assertEquals(2, server.state.list("consults").size());

        phone.type("et_consulting", "公司注册地址可以用住宅吗？").tap("tv_submit").waitFor(1000);
        assertEquals("发布成功", phone.newToast());
        // The new question adds one record: 2 becomes 3.
        assertEquals(3, server.state.list("consults").size());
        assertTrue(phone.describe(), phone.describe().contains("公司注册地址可以用住宅吗？"));
    }
}
