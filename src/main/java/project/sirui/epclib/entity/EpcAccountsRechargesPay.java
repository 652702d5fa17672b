/*
 * Carries the pay reply as four plain fields: order number, channel, the channel's payment data as
 * text, and a paid flag.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * Reply of accounts/recharges/pay: the order and the channel's payment data. The stand-in service answers unpaid.
 */
public class EpcAccountsRechargesPay implements Serializable {
    private String orderNo;
    private String channel;
    /**
     * Opaque text; this class neither parses nor checks it.
     */
    private String payInfo;
    /**
     * A primitive boolean, so a reply that leaves it out reads as false.
     */
    private boolean paid;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

}
