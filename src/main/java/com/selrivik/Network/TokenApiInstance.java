/*
 * Mutable holder through which an authenticator reaches its refresh service, set after the client
 * it serves is built.
 */
package com.selrivik.Network;

public class TokenApiInstance {

    private GetSmarteNetworkService getSmarteNetworkService;

    public GetSmarteNetworkService getGetSmarteNetworkService() {
        return getSmarteNetworkService;
    }

    public void setGetSmarteNetworkService(GetSmarteNetworkService getSmarteNetworkService) {
        this.getSmarteNetworkService = getSmarteNetworkService;
    }
}
