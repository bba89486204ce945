/*
 * Publishes a friend-circle post, optionally with pictures. Each picture is uploaded separately
 * through postPicture. Every accepted upload adds its image URL to mMaps and increments count, and
 * once count equals the view's getPostNum the post goes out with the text and the collected
 * images, after which the counter and list start over. sendCircle sends a text-only post.
 * SendSuccess parses the reply with fastjson, while SendFaild reports the error and resets the
 * picture state.
 */
package com.lorvabex.yuedian.mvp.presenter;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.bean.PictureBean;
import com.lorvabex.yuedian.mvp.modle.friendCricle.SendCircleListener;
import com.lorvabex.yuedian.mvp.modle.friendCricle.SendCircleModel;
import com.lorvabex.yuedian.mvp.view.ISendCircleView;
import com.lorvabex.yuedian.setting.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendCirclePresenter extends BasePresenter<ISendCircleView> implements SendCircleListener {

    private final SendCircleModel mSendCircleModel;
    /**
     * Collected image entries, each a map holding one "Image" URL; a fresh list is made after each
     * send, so later uploads don't touch the one handed to the model.
     */
    private List<HashMap> mMaps;
    /**
     * Successful uploads for the current post, compared with getPostNum to decide when to send.
     */
    private int count = 0;

    public SendCirclePresenter() {
        mMaps = new ArrayList<>();
        mSendCircleModel = new SendCircleModel();
    }

    public void sendCircle() {
        checkViewAttached();
        ISendCircleView mvpView = getMvpView();
        // Drops any collected images first, so this path posts text only.
        mMaps.clear();
        mSendCircleModel.sendCircle("http://api.sample-host.example/Activity/AddFCircle", mvpView.getUserNO(),
                mvpView.getEtContent(), mMaps, this);
    }

    public void postPicture(String img64) {
        checkViewAttached();
        mSendCircleModel.postPicture("http://api.sample-host.example/Upload/UploadImage", img64, this);
    }

    @Override
    public void SendSuccess(String result) {
        if (isViewAttached()) {
            ISendCircleView mvpView = getMvpView();
            mvpView.hideProgressBar();
            JSONObject jsonObject = null;
            try {
                jsonObject = JSONObject.parseObject(result);
                // State "1" means success; any other state shows the server's msg as a toast. A
                // reply that can't be parsed is only logged, with the progress bar already hidden.
                if ("1".equals(jsonObject.getString("state"))) {
                    mvpView.setData(result);
                } else {
                    Toast.makeText(BaseApplication.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d(e.toString());
            }
        }
    }

    @Override
    public void SendFaild(String err) {
        if (isViewAttached()) {
            ISendCircleView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
        // Runs even with no view attached, so the next post counts pictures from zero again.
        count = 0;
        mMaps = new ArrayList<>();
    }

    @Override
    public void postPicSuccess(String result) {
        if (isViewAttached()) {
            ISendCircleView mvpView = getMvpView();
            try {
                PictureBean pictureBean = OtherUtils.getGson().fromJson(result, PictureBean.class);
                if ("1".equals(pictureBean.getState())) {
                    // Example: with getPostNum() of 3, the first two uploads only collect URLs,
                    // and the third makes count 3 and sends the post.
                    count++;
                    HashMap<String, String> m = new HashMap<>();
                    m.put("Image", pictureBean.getData().getImageUrl());
                    mMaps.add(m);
                    // Post the circle once every picture has been uploaded
                    if (mvpView.getPostNum() == count) {
                        mSendCircleModel.sendCircle("http://api.sample-host.example/Activity/AddFCircle", mvpView.getUserNO(),
                                mvpView.getEtContent(), mMaps, this);
                        count = 0;
                        mMaps = new ArrayList<>();
                    }
                } else {
                    mvpView.hideProgressBar();
                    Toast.makeText(BaseApplication.getContext(), pictureBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                mvpView.hideProgressBar();
                e.printStackTrace();
                Logger.d(e.toString());
            }
        }
    }
}
