// Stands in for the NPCI common library's connection callback (org.npci.upi.security.services).
package org.npci.upi.security.services;

public interface ServiceConnectionStatusNotifier {
    void serviceConnected(CLServices clServices);

    void serviceDisconnected();
}
