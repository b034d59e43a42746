/*
 * Eagerly created singleton that holds one IOpenService slot. getOpenService returns null until
 * setOpenService has been called, and each later call replaces the service held before.
 */
package com.pririren.component.componentlib;

public class ServiceFactory {

    private static final ServiceFactory instance = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return instance;
    }

    private ServiceFactory() {
    }


    private IOpenService openService;

    public IOpenService getOpenService() {
        return openService;
    }

    public void setOpenService(IOpenService openService) {
        this.openService = openService;
    }
}
