/*
 * Looks up payment ids by plugin type. Each public getter passes one of four fixed type names to
 * filterIdByName, which scans the private payment list.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class PaymentList {

    private static final String ALIPAY_PLUGIN_NAME = "alipayMobilePlugin";
    private static final String WECHAT_PLUGIN_NAME = "wechatMobilePlugin";
    private static final String ALIPAY_PINGPP_PLUGIN_NAME = "pingPPAlipayMobilePlugin";
    private static final String WECHAT_PINGPP_PLUGIN_NAME = "pingPPWechatMobilePlugin";

    private List<Payment> payment;

    public String getAliPayId() {
        return filterIdByName(ALIPAY_PLUGIN_NAME);
    }

    public String getWeChatId() {
        return filterIdByName(WECHAT_PLUGIN_NAME);
    }

    public String getAlipayPingId() {
        return filterIdByName(ALIPAY_PINGPP_PLUGIN_NAME);
    }

    public String getWechatPingId() {
        return filterIdByName(WECHAT_PINGPP_PLUGIN_NAME);
    }

    /**
     * Returns the id of the first entry whose type equals the given name exactly, and returns null
     * for a null or empty list or when nothing matches. The constant is the receiver of equals, so
     * an entry with a null type is skipped instead of throwing. For example, with entries typed
     * wechatMobilePlugin and then alipayMobilePlugin, getAliPayId returns the second entry's id.
     */
    private String filterIdByName(String type) {
        if (this.payment != null && this.payment.size() > 0) {
            for (Payment p : this.payment) {
                if (type.equals(p.type)) {
                    return p.id;
                }
            }
        }
        return null;
    }

    /**
     * Private nested entry; only id and type are read in this class.
     */
    private static class Payment {
        public String id;
        public Object pay_fee;
        public String config;
        public String biref;
        public String name;
        public String type;
    }
}
