package network3;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Handshake;
import okhttp3.Response;

/**
 * Certificate pins per host, checked against the TLS session of each reply.
 */
public final class AppConstants {

    private final Set<PinEntry> pins;

    public AppConstants(Set<PinEntry> pins) {
        this.pins = pins;
    }

    /**
     * Throws when the reply came over TLS and the server certificate's SHA-256 SPKI pin matches no pin for the host.
     * A reply with no TLS session (plain HTTP) or a host with no pins passes.
     */
    public void validate(String host, Response response) throws Exception {
        Handshake handshake = response.handshake();
        if (handshake == null) {
            return;
        }
        Set<String> hostPins = new HashSet<>();
        for (PinEntry entry : pins) {
            if (entry.host.equalsIgnoreCase(host)) {
                hostPins.add(entry.pin);
            }
        }
        if (hostPins.isEmpty()) {
            return;
        }
        if (!handshake.peerCertificates().isEmpty()) {
            Certificate server = handshake.peerCertificates().get(0);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(server.getPublicKey().getEncoded());
            if (hostPins.contains("sha256/" + Base64.encodeToString(digest, Base64.NO_WRAP))) {
                return;
            }
        }
        throw new javax.net.ssl.SSLPeerUnverifiedException("Certificate pinning failure for " + host);
    }

    public static final class PinEntry {
        public final String host;
        public final String pin;

        public PinEntry(String host, String pin) {
            this.host = host;
            this.pin = pin;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PinEntry)) {
                return false;
            }
            PinEntry other = (PinEntry) o;
            return host.equals(other.host) && pin.equals(other.pin);
        }

        @Override
        public int hashCode() {
            return host.hashCode() * 31 + pin.hashCode();
        }
    }
}
