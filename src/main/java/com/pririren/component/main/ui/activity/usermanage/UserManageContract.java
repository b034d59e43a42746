/*
 * Defines the view callbacks and the presenter requests for the user management screen, pairing
 * each request with the callback that receives its reply.
 */
package com.pririren.component.main.ui.activity.usermanage;

import com.pririren.component.main.utils.mvp.BasePresenter;
import com.pririren.component.main.utils.mvp.BaseView;

public interface UserManageContract {

    /**
     * Every callback receives the raw response string, and the view does all parsing and status
     * checks.
     */
    interface View extends BaseView<Presenter> {

        void showUserList(String s);

        void onSetUserResult(String s);

        void onRemoveManagerResult(String s);

        void onAddManagerResult(String s);

        void onRemoveManagerPendingResult(String s);
    }

    interface Presenter extends BasePresenter {

        void loadUserList(String homeId, String token);

        void approveUser(String homeId, String token, String username);

        void removeUser(String homeId, String token, String username);

        void promoteManager(String homeId, String token, String username);

        void demoteManager(String homeId, String token, String username);
    }
}
