/*
 * Forwards each user management request to HttpInterface and passes the raw string reply to one
 * fixed view callback. Apart from the view and the HTTP interface it keeps no state, and its
 * arguments are passed on in the order they arrive. Note the pairings: approveUser reports to
 * onSetUserResult, removeUser to onRemoveManagerResult, promoteManager to onAddManagerResult and
 * demoteManager to onRemoveManagerPendingResult.
 */
package com.pririren.component.main.ui.activity.usermanage;

import com.pririren.component.main.utils.mvp.resource.HttpInterface;

public class UserManagePresenter implements UserManageContract.Presenter {

    private UserManageContract.View view;

    private HttpInterface httpInterface;

    public UserManagePresenter(UserManageContract.View view, HttpInterface httpInterface) {
        this.view = view;
        this.httpInterface = httpInterface;
    }

    @Override
    public void cancelRequest(Object o) {
        // Cancellation is delegated entirely to the HTTP interface using the given tag object.
        httpInterface.cancelRequest(o);
    }

    @Override
    public void loadUserList(String token, String homeId) {
        httpInterface.getGateUsers(token, homeId, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String s) {
                view.showUserList(s);
            }
        });
    }

    @Override
    public void approveUser(String token, String homeId, String username) {
        httpInterface.approveGateUser(token, homeId, username, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String s) {
                view.onSetUserResult(s);
            }
        });
    }

    @Override
    public void removeUser(String token, String homeId, String username) {
        // The member-removal reply is routed to onRemoveManagerResult.
        httpInterface.removeGateUser(token, homeId, username, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String s) {
                view.onRemoveManagerResult(s);
            }
        });
    }

    @Override
    public void promoteManager(String token, String homeId, String username) {
        httpInterface.addGateManager(token, homeId, username, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String s) {
                view.onAddManagerResult(s);
            }
        });
    }

    @Override
    public void demoteManager(String token, String homeId, String username) {
        // The demote reply goes to the pending-aware callback, which also handles the "0" reply.
        httpInterface.removeGateManager(token, homeId, username, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String s) {
                view.onRemoveManagerPendingResult(s);
            }
        });
    }
}
