package project.sirui.newsrapp.utils;

import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;

/**
 * EventBus event carrying either a text message (a command or a search text) or a SearchBean.
 */
public class MyEvent {
    private String msg;
    private SearchBean msgSearchBean;

    public MyEvent(String msg) {
        this.msg = msg;
    }

    public MyEvent(SearchBean msgSearchBean) {
        this.msgSearchBean = msgSearchBean;
    }

    public String getMsg() {
        return msg;
    }

    public SearchBean getMsgSearchBean() {
        return msgSearchBean;
    }
}
