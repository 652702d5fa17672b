package project.sirui.newsrapp.my.view.popview;

/**
 *  添加遮罩层接口
 */
public interface ICoveringLayer {
    /**
     * 添加遮罩层
     */
    void showCoveringLayer();

    /**
     * 去除添加遮罩层
     */
    void hideCoveringLayer();
}
