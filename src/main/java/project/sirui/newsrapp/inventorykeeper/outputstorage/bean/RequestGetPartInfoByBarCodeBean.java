package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

/**
 * GetPartInfoByBarCode values; RequestNeedJsonObject.getPartInfoByBarCode puts each under its
 * server key (BarCode, Depot, bWare).
 */
@Data
public class RequestGetPartInfoByBarCodeBean {

    String BarCode;
    String bWare;
    String Depot;

    public RequestGetPartInfoByBarCodeBean() {
    }
}
