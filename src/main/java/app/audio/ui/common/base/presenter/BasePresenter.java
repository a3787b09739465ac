/*
 * Base for MVP presenters: the constructor fetches the shared model and data-manager singletons
 * into several alias fields, attachView stores the view and builds res from it, and detachView
 * drops the view and clears every disposable registered through the add, register or subscribe
 * methods.
 */
package app.audio.ui.common.base.presenter;

import res.provider.audio.AppRes;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends app.audio.core.base.mvp.view.BaseView> implements app.audio.ui.mvp.base.presenter.IBasePresenter<T>{

    public  String tag = "打印--Presenter";

    public T view;

    /** The same view as {@link #view}, under the name some presenters use. */
    public T mView;

    //Model
    public app.audio.ui.common.model.AppModel instance;

    //Res
    public AppRes res;

    //Dispose
    public CompositeDisposable disposables;

    /** The model ({@link #instance}) under the names some presenters use. */
    public app.audio.ui.common.model.AppModel model;
    public app.audio.ui.common.model.AppModel mModel;

    /** The data manager (the app's HTTP calls), under the names the presenters use. */
    public app.proxy.BasePresenter api;
    public app.proxy.BasePresenter apiCall;
    public app.proxy.BasePresenter mApi;
    public app.proxy.BasePresenter apiService;
    public app.proxy.BasePresenter mDataManager;


    /**
     * Every alias is set once here from a single getInstance() result, so reassigning one field
     * later does not update its siblings.
     */
    public BasePresenter(){

        instance = app.audio.ui.common.model.AppModel.getInstance();
        model = instance;
        mModel = instance;
        api = app.proxy.BasePresenter.getInstance();
        apiCall = api;
        mApi = api;
        apiService = api;
        mDataManager = api;

    }

    /**
     * The composite is created lazily on first use, so a presenter that never subscribes never
     * allocates one.
     */
    public void addDisposable(Disposable disposable){

        if(disposables == null)
            disposables = new CompositeDisposable();

        disposables.add(disposable);

    }

    //获得view接口
    @Override
    public void attachView(T view) {

        this.view = view;
        this.mView = view;
        // Calls view.getRes(), so a null view throws here; res keeps its value after detachView.
        this.res =  new AppRes(view.getRes());

    }

    //自动销毁
    @Override
    public void detachView() {

        this.view = null;
        this.mView = null;

        // clear() disposes each entry but leaves the composite usable, so attaching again and
        // adding new disposables still works.
        if(disposables != null)
            disposables.clear();

    }


    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    public void register(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void subscribe(Disposable disposable) {

        addDisposable(disposable);

    }


    public String TAG = "打印--Presenter";
}
