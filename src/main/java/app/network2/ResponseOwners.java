/*
 * Empty marker interfaces typing the owners that response callbacks notify.
 */
package app.network2;

public final class ResponseOwners {

    public interface PayeeResultOwner {}

    public interface BioResultOwner {}
}
