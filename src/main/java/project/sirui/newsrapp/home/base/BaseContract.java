/*
 * Pairs a screen view that shows and closes a loading dialog with a presenter exposing three
 * load-stage hooks.
 */
package project.sirui.newsrapp.home.base;

interface BaseContract {
    interface View extends BaseView<Presenter> {

        void showDialog();

        void closeDialog();
    }

    interface Presenter extends BasePresenter {

        void preLoadData();

        void loadingData();

        void postLoadingData();
    }
}
