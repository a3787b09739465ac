package app.audio.ui.common.base.presenter;

import cn.calnotec.speechtotext.R;

import io.audio.disposable.Disposable;

public class BasePresenter<T extends app.audio.ui.mvp.base.view.BaseView> implements app.audio.ui.mvp.base.presenter.IBasePresenter<T>{

    public  String tag = "打印--Presenter";

    public T view;

    //Model
    public app.audio.ui.common.model.AppModel instance;

    //Res
    public AppRes res;

    //Dispose
    public io.audio.disposable.DisposableGroup disposables;


    public BasePresenter(){

        instance = app.audio.ui.common.model.AppModel.getInstance();

    }

    public void addDisposable(Disposable disposable){

        // The group is created on first use, so a presenter that never subscribes holds no group
        // and detachView skips clearing.
        if(disposables == null)
            disposables = new io.audio.disposable.DisposableGroup();

        disposables.addDisposable(disposable);

    }

    //获得view接口
    @Override
    public void attachView(T view) {

        this.view = view;
        // Calling this with a null view throws here, because the resources wrapper is built from
        // the view. Any later use of res depends on attachView having run first.
        this.res =  new AppRes(view.getRes());

    }

    //自动销毁
    @Override
    public void detachView() {

        // The view is dropped before the subscriptions are cleared. The group itself is kept, so
        // subscriptions added after a detach go into the same group.
        this.view = null;

        if(disposables != null)
            disposables.clear();

    }


    @Override
    public void subscribe(Disposable disposable) {

        addDisposable(disposable);

    }

}
