/*
 * Minimal presenter for BaseActivity: its constructor hands itself to the view before storing it,
 * start() only runs preLoadData(), and every other hook is empty.
 */
package project.sirui.newsrapp.home.base;

public class ActivityPresenter implements BaseContract.Presenter {

    private BaseContract.View view;

    ActivityPresenter(BaseContract.View view) {
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {
        preLoadData();
    }

    @Override
    public void loadingData() {
    }

    @Override
    public void postLoadingData() {
    }

    @Override
    public void preLoadData() {
    }

}
