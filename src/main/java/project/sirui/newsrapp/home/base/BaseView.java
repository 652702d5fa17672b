/*
 * Lets a presenter hand itself to its view through setPresenter.
 */
package project.sirui.newsrapp.home.base;

interface BaseView<T> {

    void setPresenter(T Presenter);

}
