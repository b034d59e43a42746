/*
 * Loads the hot-topic feed in two chained requests: first the SSO user info, which is cached in
 * Settings, then the posts of topic "1" for the stored phone with the caller's paging values. A
 * failure of the first request shows a toast, while a failure of the second is shown on the view.
 * The third handler of each request takes an IOException and shows a network error on the view.
 */
package com.lanmetro.gclub.ui.presenter;

import com.google.gson.JsonSyntaxException;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.CommunityModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.view.HotTopicView;
import com.lanmetro.gclub.util.ToastUtil;

import java.io.IOException;

public class HotTopicPresenter extends BasePresenter<HotTopicView>{

    public void loadHotTopics(int fromPage, int pageSize) {

        subscribeWithErrorHandlers(ApiKt.getSsoApi().userInfo(),
                ssoUser -> {onUserInfo(fromPage, pageSize, ssoUser);},
                throwable -> {showErrorToast(throwable);},
                ioException -> {showNetworkErrorOnView(ioException);}
        );

    }

    private void onUserInfo(int fromPage, int pageSize, SsoUser ssoUser) {
        Settings.get().ssoUser().set(ssoUser);
        // Posts are requested only when RequestHandler.handleUserInfoError returns non-null;
        // otherwise the chain stops after caching the user.
        if (null != RequestHandler.handleUserInfoError(ssoUser))
            loadPosts(fromPage, pageSize);

    }

    private void loadPosts(int fromPage, int pageSize) {
        subscribeWithErrorHandlers(ApiKt.getCommunityApi().getPostsByTopicId("1", Settings.get().userTel().get(), fromPage, pageSize),
                communityModel -> {onPostsLoaded(communityModel);},
                throwable -> {showErrorOnView(throwable);},
                ioException -> {showNetworkErrorOnView(ioException);});
    }

    private void onPostsLoaded(CommunityModel communityModel) {
        // A missing model or data list leaves the view unchanged.
        if (null != communityModel && null != communityModel.data)
            getView().showHotTopics(communityModel.data);
    }

    private void showErrorOnView(Throwable throwable) {
        // IOException and JsonSyntaxException get fixed texts; any other throwable shows its own
        // message.
        if (throwable instanceof IOException) {
            getView().showError("网络请求失败");
        } else if (throwable instanceof JsonSyntaxException) {
            getView().showError("请求错误，服务器数据异常");
        } else {
            getView().showError(throwable.getMessage());
        }
    }

    /**
     * Same mapping as showErrorOnView but as a toast, with ToastUtil.showError for other types.
     */
    private void showErrorToast(Throwable throwable) {
        if (throwable instanceof IOException) {
            ToastUtil.show("网络请求失败");
        } else if (throwable instanceof JsonSyntaxException) {
            ToastUtil.show("请求错误，服务器数据异常");
        } else {
            ToastUtil.showError(throwable);
        }
    }

    private void showNetworkErrorOnView(IOException e) {

        HotTopicView hotTopicView = getView();
        if (null != hotTopicView) {
            hotTopicView.showError("网络请求失败");
        }
    }

}
