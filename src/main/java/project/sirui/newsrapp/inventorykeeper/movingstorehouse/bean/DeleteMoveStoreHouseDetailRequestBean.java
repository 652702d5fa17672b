/*
 * Carries the move-order ID, the detail-row ID and the operator's staff number for deleting one
 * detail row; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

import lombok.Data;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;

@Data
public class DeleteMoveStoreHouseDetailRequestBean implements RequestBeanInterface {

    //移库单ID
    String PurchaseID;
    //移库单明细ID
    String PKID;
    //操作员工号
    String Operator;
}
