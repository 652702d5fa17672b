/*
 * Supplies the single line of text a view shows for a bean.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

/**
 * Description: 文本内容获取类
 */

public interface IViewData {
    String getViewText();
}
