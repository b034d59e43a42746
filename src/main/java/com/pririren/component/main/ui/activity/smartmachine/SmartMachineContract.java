/*
 * Contract between the gateway screen and its presenter: the presenter issues the list, bind,
 * rename and unbind requests, and the View receives each answer as a raw string.
 */
package com.pririren.component.main.ui.activity.smartmachine;

import com.pririren.component.main.utils.mvp.BasePresenter;
import com.pririren.component.main.utils.mvp.BaseView;

public interface SmartMachineContract {
    interface View extends BaseView<Presenter> {
        /**
         * Receives the gateway list as JSON array text, which the view parses itself.
         */
        void showGateways(String json);
        /**
         * The three results are status strings, where "1" means success in the activity.
         */
        void onBindResult(String result);
        void onModifyResult(String result);
        void onUnbindResult(String result);
    }
    
    interface Presenter extends BasePresenter {
        void loadGateways(String macId, String homeId);
        void bindGateway(String token, String macId, String zigbeeId);
        void modifyGatewayName(String token, String zigbeeId, String name);
        void unbindGateway(String token, String zigbeeId, String macId);
    }
}
