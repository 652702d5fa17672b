/*
 * An empty interface: implementing it requires no methods and adds no behaviour.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

public interface OutPutStorageInterface {
}
