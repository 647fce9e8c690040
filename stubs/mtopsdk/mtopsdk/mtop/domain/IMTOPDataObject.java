/*
 * Stand-in for the Alibaba mtopsdk (MTOP gateway client), which no registry serves and whose
 * gateway is not reachable from here: every request is answered, asynchronously, with a
 * network-error response.
 */
package mtopsdk.mtop.domain;

import java.io.Serializable;

/** A request or response data object of the gateway. */
public interface IMTOPDataObject extends Serializable {
}
