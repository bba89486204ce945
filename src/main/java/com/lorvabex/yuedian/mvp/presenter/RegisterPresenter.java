/*
 * Collects the phone number and sex from the attached register view and passes them to a Register
 * model; the reply comes back through this presenter's OnRegisterListener methods, which forward
 * it to the view only while one is attached.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.register.OnRegisterListener;
import com.lorvabex.yuedian.mvp.modle.register.Register;
import com.lorvabex.yuedian.mvp.view.IRegisterView;

public class RegisterPresenter extends BasePresenter<IRegisterView> implements OnRegisterListener {

    private final Register mRegister;

    public RegisterPresenter() {
        mRegister = new Register();
    }

    public void register() {
        checkViewAttached();
        IRegisterView mvpView = getMvpView();
        // This presenter is the listener, so registerSuccess or registerFailed below receives the
        // outcome.
        mRegister.register(mvpView.getUserPhone(),mvpView.getUserSex(),this);

    }

    @Override
    public void registerSuccess(String result) {
        if(isViewAttached()){
            IRegisterView mvpView = getMvpView();
            mvpView.jump2Home(result);
        }
    }

    @Override
    public void registerFailed(String err) {
        if(isViewAttached()){
            IRegisterView mvpView = getMvpView();
            mvpView.showFailed(err);
        }
    }
}
