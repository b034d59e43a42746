package com.lanmetro.gclub.ui.parking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.ui.base.FragmentContainerActivity;
import com.lanmetro.gclub.ui.base.FragmentContainerActivityKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;

/** Parking records (screens nothing starts, opened by intent): the user's records, one record's detail, the records fragment. */
@RunWith(RobolectricTestRunner.class)
public class ParkRecordTest {

    @Test
    public void recordsListAndAFailedPaymentsDetail() throws Exception {
        Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ParkRecordActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("支付失败"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("支付成功"));
        phone.tapText("支付失败");
        assertTrue(phone.describe(), phone.waitForActivity(ParkDetailActivity.class, 10000));
        String detail = phone.describe();
        assertTrue(detail, detail.contains("P20261202001") && detail.contains("支付宝支付") && detail.contains("5.00元"));
        assertFalse(detail, detail.contains("2026-12-01 10:30:00"));
        // The records fragment loads the same list in a container screen.
        FragmentContainerActivityKt.showFragmentInContainer(new ParkingRecordFragment(), phone.top(), "停车记录");
        assertTrue(phone.describe(), phone.waitForActivity(FragmentContainerActivity.class, 10000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("支付成功"), 10000));
        // A rotation recreates the container: the title stays with the restored list.
        phone.recreate();
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("停车记录") && phone.describe().contains("支付成功"), 10000));
    }
}
