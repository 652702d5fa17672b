package project.sirui.newsrapp.inventorykeeper.picking.adapter;

/**
 * 自定义RecyclerView  CheckBox的点击接口
 */

public interface TestRecyclerInterface {
    /**
     * 带复选框的回调事件
     */
    void setOnCheckBoxListen(int position, boolean isChecked);

    /**
     * 点击监听
     * @param position 点击项目的位置
     */
    void setOnClickListener(int position);
}
