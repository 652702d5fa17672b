/*
 * Holds shared constants: int page and image sizes, a starting page index of 1, and three fixed
 * arrays of Chinese option labels.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils;

public interface RequestBeanInterface {

    int PAGE_SIZE = 20;
    int IMAGE_SIZE = 10;
    int IMAGE_SIZE2 = 4;
    int PAGE_INDEX = 1;


    String[] PARTS = {"全部配件", "未完配件", "已完配件"};
    String[] ORDER_GOODS_PARTS = {"按货位升序", "按货位降序", "按配件升序", "按配件降序"};
    String[] REPAIR_ORDER_TYPE = {"客付", "保修", "保险", "首保", "免费", "返工"};


}
