/*
 * Generic single-method interface through which code hands one value of type T back to whoever
 * supplied the callback.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

public interface ICallback<T> {
    void callback(T t);
}
