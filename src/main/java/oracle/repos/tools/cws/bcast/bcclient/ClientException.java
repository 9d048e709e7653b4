/*
 * Unchecked exception Client throws when connecting or sending fails.
 */
package oracle.repos.tools.cws.bcast.bcclient;

class ClientException extends RuntimeException {

    ClientException(String message) {
        super(message);
    }
}
