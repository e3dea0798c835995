/*
 * Resolves a host through the system resolver and returns all of its addresses; the call throws
 * UnknownHostException when none are found.
 */
package com.fenretix.dns;

import com.fenretix.volley.oio.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/** Resolves host names through the system resolver. */
public enum OIODnsResolver implements Dns {
    DEFAULT;

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        return Arrays.asList(InetAddress.getAllByName(host));
    }
}
