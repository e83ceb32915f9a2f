/* Stand-in for the AMap track SDK (com.amap.api.track.query.model): a request to create a terminal. Not the vendor's code. */
package com.amap.api.track.query.model;

public class AddTerminalRequest {

    private final String terminal;
    private final long serviceId;

    public AddTerminalRequest(String terminal, long serviceId) {
        this.terminal = terminal;
        this.serviceId = serviceId;
    }

    public String getTerminal() {
        return terminal;
    }

    public long getServiceId() {
        return serviceId;
    }
}
