/*
 * Presenter that forwards each gateway request to HttpInterface and passes the raw string result
 * straight to the matching View callback, without parsing or changing it. The view is held from
 * construction, and requests can be cancelled by tag.
 */
package com.pririren.component.main.ui.activity.smartmachine;

import com.pririren.component.main.utils.mvp.resource.HttpInterface;

public class SmartMachinePresenter implements SmartMachineContract.Presenter {

    private SmartMachineContract.View view;
    private HttpInterface api;

    public SmartMachinePresenter(SmartMachineContract.View view, HttpInterface api) {
        // The view stays referenced for the presenter's lifetime; callbacks reach it unless
        // detachView cancelled the requests first.
        this.view = view;
        this.api = api;
    }

    @Override
    public void detachView(Object tag) {
        // Cancels pending requests under the given tag; the activity passes itself from onDestroy,
        // and the presenter itself does nothing else on detach.
        api.cancelRequests(tag);
    }

    @Override
    public void loadGateways(String macId, String homeId) {
        api.getGatewayList(macId, homeId, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String result) {
                // The JSON text goes to the view unparsed, and the activity builds the rows from
                // it.
                view.showGateways(result);
            }
        });
    }

    @Override
    public void bindGateway(String token, String macId, String zigbeeId) {
        // The argument order here is token, machine id, zigbee id, which differs from
        // unbindGateway's zigbee id then machine id.
        api.bindGateway(token, macId, zigbeeId, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String result) {
                view.onBindResult(result);
            }
        });
    }

    @Override
    public void modifyGatewayName(String token, String zigbeeId, String name) {
        api.modifyGatewayName(token, zigbeeId, name, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String result) {
                view.onModifyResult(result);
            }
        });
    }

    @Override
    public void unbindGateway(String token, String zigbeeId, String macId) {
        api.unbindGateway(token, zigbeeId, macId, new HttpInterface.PublicCallBack<String>() {
            @Override
            public void onResult(String result) {
                view.onUnbindResult(result);
            }
        });
    }

}
