package project.sirui.newsrapp.home.base;

/**
 * Root presenter contract. BaseActivity calls start() from onCreate, right after the presenter is
 * created.
 */
interface BasePresenter {

    /**
     * Method that control the lifecycle of the view. It should be called int he view's
     * (Activity or Fragment) onCreate() method.
     */
    void start();

}
